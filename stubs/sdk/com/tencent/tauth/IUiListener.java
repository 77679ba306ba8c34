/*
 * Stand-in for the QQ SDK (a sign-in and share service, not served by any registry): the
 * listener QQ hands its result to.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
