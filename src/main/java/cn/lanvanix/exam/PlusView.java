/*
 * Callbacks a presenter drives on its screen: login check, text messages, a cover view with title,
 * message and type, loading state and login navigation.
 */
package cn.lanvanix.exam;

import cn.lanvanix.framework.app.BaseView;

/**
 * 加号
 */

public interface PlusView<T> extends BaseView<T> {
    boolean isLogin();

    void showMessage(String content);

    void showCoverView(String title, String message, int plusType);

    void hideCoverView();

    void showLoading();

    void hideLoading();

    void toLogin();
}
