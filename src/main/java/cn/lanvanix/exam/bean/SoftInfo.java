package cn.lanvanix.exam.bean;

public class SoftInfo {

    /**
     * versionCode : 8
     * version : 1.2.0
     * url :
     * intro : 新增以下功能：
     * <p>
     * 1.我的勋章
     * 2.新增情路/仕途类型测试
     * 3.我的故事:寻找那些暖心的小故事
     * 4.我的积分+签到
     * 5.每日测试
     * <p>
     * 目前迭代以下bug:
     * <p>
     * 1.问题
     */

    public String versionCode;
    /**
     * versionCode is a String. Parse it before comparing, since as strings "10" sorts before "8".
     */
    public String version;
    public String url;
    public String intro;
    public String mastbe;
    public String page_url;
    public String plist;

}
