/*
 * Receives callbacks from the WeChat SDK. onCreate builds an IWXAPI and passes it the launching
 * intent, and onNewIntent does the same for later intents, so the SDK calls onReq or onResp on
 * this activity. onResp broadcasts a successful auth code, sends a system-wide broadcast and a
 * toast for a success without a code, toasts on cancel or denial, and finishes the activity for
 * every result.
 */
package cn.lanvanix.exam.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.lanvanix.exam.R;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.ShowMessage;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    /**
     * Null until onCreate; onNewIntent dereferences it, relying on onCreate having run first.
     */
    private IWXAPI api = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Log.e("wxactivity", "oncreate");
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        DLog.i("req : "+req.getType());
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the intent just
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        String code = "";
        DLog.e( "resp:" + resp.getType() + " code :" + resp.errCode);
        int result = 0;
        switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			
            // Only auth responses carry a code; any other response type leaves it empty and takes
            // the else branch.
            if (resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                code = sendResp.code;
            }

            if (!TextUtils.isEmpty(code)) {
                Intent intent=new Intent("cn.crzlink.feili.emoji.weixin");
                intent.putExtra("code", code);
                DLog.e(code);
                // Reaches only receivers registered with LocalBroadcastManager in this process,
                // unlike the sendBroadcast in the else branch.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }else{
            	Intent intent=new Intent("cn.crzlink.lanvanix.emoji.weixin_share");
                sendBroadcast(intent);
				ShowMessage.toastMsg(getApplicationContext(), result);
            }
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			ShowMessage.toastMsg(getApplicationContext(), result);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			ShowMessage.toastMsg(getApplicationContext(), result);
			break;
		// Other error codes show no toast but still reach finish below.
		default:
			break;
		}
        finish();
    }}
