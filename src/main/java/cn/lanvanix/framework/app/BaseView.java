package cn.lanvanix.framework.app;

/**
 * View side of a screen, paired with its presenter.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    T getPresenter();
}
