/*
 * Stand-in for the WeChat SDK (a sign-in and share service, not served by any registry). It
 * behaves as an installed WeChat whose user agrees: see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
