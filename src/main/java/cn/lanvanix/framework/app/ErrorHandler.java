package cn.lanvanix.framework.app;

import android.content.Context;

import cn.lanvanix.framework.net.PaserError;

/**
 * Handles the errors every request shares: a reply saying the user is not signed in goes to
 * toLogin(), which the screens override.
 */
public class ErrorHandler {

    protected Context mContext;

    public ErrorHandler(Context context) {
        mContext = context;
    }

    public void handle(PaserError error) {
        if (error.status == PaserError.STATUS_NOT_LOGIN) {
            toLogin();
        }
    }

    protected void toLogin() {
    }
}
