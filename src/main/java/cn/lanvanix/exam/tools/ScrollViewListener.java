/*
 * Callback receiving a scroll view's new (x, y) and previous (oldx, oldy) scroll offsets.
 */
package cn.lanvanix.exam.tools;

import cn.lanvanix.exam.widget.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
