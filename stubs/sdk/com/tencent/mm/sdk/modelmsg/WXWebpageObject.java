/*
 * Stand-in for the WeChat SDK (a sign-in and share service, not served by any registry). It
 * behaves as an installed WeChat whose user agrees: see WXAPIFactory.
 */
package com.tencent.mm.sdk.modelmsg;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
