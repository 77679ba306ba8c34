package cn.lanvanix.exam;

import cn.lanvanix.framework.app.BasePresenter;

/**
 * 加号
 */

public interface PlusPresenter extends BasePresenter {

}
