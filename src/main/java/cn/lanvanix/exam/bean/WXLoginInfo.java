/*
 * Login response that holds an int status, a session_id string and the nested UserInfo. status
 * defaults to 0 and both references to null until assigned.
 */
package cn.lanvanix.exam.bean;

public class WXLoginInfo {
    /**
     * status : 0
     * status : 1
     * session_id : <SESSION_ID>
     * user : {"id":79,"usertype":0,"login_time":null,"avatar":null,"branch":"","proid":0,"cityid":0,"person_id":0,"qr_wx":"","qr_wz":"","qr_wz_title":"","qr_sample":"","qr_info":"","qr_ali":"","app_ali":"","app_ali_title":"","app_info":"","union_id":"","drp_id":0,"drp_code":"","area":""}
     */

    public int status;
    public String session_id;
    public UserInfo user;

}
