/*
 * Default empty listener for Tencent SDK UI callbacks: subclasses override doComplete to get a
 * successful result, which onComplete casts to JSONObject, throwing ClassCastException if the
 * response is another type.
 */
package cn.lanvanix.exam.tools;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        doComplete((JSONObject) response);
    }

    protected void doComplete(JSONObject values) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
