/*
 * Each start call routes the view once, to its main page when it reports a login and to its login
 * page otherwise.
 */
package cn.lanvanix.exam.presenter;

import cn.lanvanix.exam.view.SplashView;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView activity) {

        super(activity);
    }

    @Override
    public void start() {

        super.start();
        toPage();
    }

    private void toPage() {

        if (getPlusView().isLogin()) {
            getPlusView().toMain();
        } else {
            getPlusView().toLogin();
        }
    }
}
