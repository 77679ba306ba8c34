/*
 * Splash screen view, driven by a SplashPresenter, whose one step is toMain.
 */
package cn.lanvanix.exam.view;

import cn.lanvanix.exam.PlusView;
import cn.lanvanix.exam.presenter.SplashPresenter;

public interface SplashView extends PlusView<SplashPresenter>{
   void toMain();
}
