/*
 * Holds avatar and avatar_url strings, both null until assigned.
 */
package cn.lanvanix.exam.bean;

public class UploadImg {

    /**
     * avatar : "/avatar/153617158563832.jpg"
     * avatar_url : ""
     */

    public String avatar;
    public String avatar_url;

}
