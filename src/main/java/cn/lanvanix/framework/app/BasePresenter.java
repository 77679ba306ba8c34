package cn.lanvanix.framework.app;

/**
 * Presenter side of a screen.
 */
public interface BasePresenter {

    void start();

    void stop();
}
