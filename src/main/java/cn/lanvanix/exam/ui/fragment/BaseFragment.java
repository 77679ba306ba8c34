/*
 * Base fragment that logs view creation and fragment destruction with the class name. It forwards
 * background and UI runnables to the hosting BaseActivity.
 */
package cn.lanvanix.exam.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.framework.tools.DLog;

public class BaseFragment extends Fragment {

    /**
     * Casts the host, so the fragment must be attached to a BaseActivity; it returns null when
     * detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Empty here, like scroll2Top; subclasses override it to react.
     */
    public void setRefreshEnable(boolean enable) {

    }
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DLog.i("onCreateView..." + this.getClass().getCanonicalName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DLog.i("onDestroy..." + this.getClass().getCanonicalName());
    }

    /**
     * A delay of 0 posts the worker without waiting.
     */
    public void postWorker(Runnable runnable) {
        postWorkerAtTime(runnable, 0);
    }

    public void postWorkerAtTime(Runnable runnable, long delayMillis) {
        // When no activity is attached, the runnable is dropped without running.
        if (getBaseActivity() != null) {
            getBaseActivity().postWorkerAtTime(runnable, delayMillis);
        }
    }

    public void postUI(Runnable runnable) {
        postUIAtTime(runnable, 0);
    }

    public void postUIAtTime(Runnable runnable, long delayMillis) {
        if (getBaseActivity() != null) {
            getBaseActivity().postUIAtTime(runnable, delayMillis);
        }
    }

    public void scroll2Top() {

    }
}
