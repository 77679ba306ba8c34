/*
 * Extends ScrollView only to pass each onScrollChanged call, with the view and its new and old
 * offsets, to one optional listener.
 */
package cn.lanvanix.exam.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.lanvanix.exam.tools.ScrollViewListener;

/**
 * A ScrollView that reports every scroll change to its listener.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener = null;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The parent call runs first, so the view's own scroll handling is done before the
        // listener hears of it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
