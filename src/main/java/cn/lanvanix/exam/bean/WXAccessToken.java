package cn.lanvanix.exam.bean;

public class WXAccessToken {

    /**
     * access_token : <ACCESS_TOKEN>
     * expires_in : 7200
     * refresh_token : <REFRESH_TOKEN>
     * openid : <OPENID>
     * scope : snsapi_userinfo
     * unionid : <UNIONID>
     */

    public String access_token;
    /**
     * The only numeric field; the sample 7200 is two hours when read as seconds.
     */
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;

}
