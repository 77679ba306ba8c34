package cn.lanvanix.exam.tools;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Adapter with empty callbacks; subclasses override doComplete to get the result as a JSONObject.
 */
public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object arg0) {
        // Any result that is not a JSONObject throws ClassCastException here.
        doComplete((JSONObject) arg0);
    }

    protected void doComplete(JSONObject values) {
    }

    @Override
    public void onError(UiError arg0) {
    }

    @Override
    public void onCancel() {
    }
}
