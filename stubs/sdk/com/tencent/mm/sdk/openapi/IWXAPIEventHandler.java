/*
 * Stand-in for the WeChat SDK (a sign-in and share service, not served by any registry). It
 * behaves as an installed WeChat whose user agrees: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
