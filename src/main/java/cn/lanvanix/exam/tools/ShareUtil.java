package cn.lanvanix.exam.tools;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * WeChat sign-in and sharing. WeChat answers through wxapi.WXEntryActivity.
 */
public class ShareUtil {

    /**
     * Asks WeChat for an auth code that may read the user's profile.
     */
    public static void getAuthCode(IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "exam_login";
        api.sendReq(req);
    }

    /**
     * Sends a web page to a WeChat chat; the bitmap, when there is one, is its thumbnail.
     */
    public static void send2WX(IWXAPI api, String title, String description, String url, Bitmap thumb) {
        sendWebpage(api, title, description, url, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Sends a web page to WeChat Moments.
     */
    public static void send2WXCircle(IWXAPI api, String title, String description, String url, Bitmap thumb) {
        sendWebpage(api, title, description, url, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void sendWebpage(IWXAPI api, String title, String description, String url, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
