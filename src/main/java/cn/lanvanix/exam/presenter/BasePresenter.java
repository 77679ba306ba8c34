/*
 * Holds the view given at construction for subclasses through getPlusView; start and stop do
 * nothing here, so subclasses override what they need.
 */
package cn.lanvanix.exam.presenter;

import cn.lanvanix.exam.PlusPresenter;
import cn.lanvanix.exam.PlusView;

/**
 * 模块presenter
 *
 */
public class BasePresenter<T extends PlusView> implements PlusPresenter {

    private T mPlusView = null;

    public BasePresenter(T plusView) {

        mPlusView = plusView;
    }

    public T getPlusView() {

        return mPlusView;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
