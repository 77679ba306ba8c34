/*
 * Stand-in for the WeChat SDK (a sign-in and share service, not served by any registry). It
 * behaves as an installed WeChat whose user agrees: see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
