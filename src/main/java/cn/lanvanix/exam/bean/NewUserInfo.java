/*
 * Wrapper that holds one nested UserInfo under the field user.
 */
package cn.lanvanix.exam.bean;

public class NewUserInfo {

    public UserInfo user;

}
