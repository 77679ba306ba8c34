package cn.lanvanix.exam.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that sits inside a scroll view: it takes the full height of its items and leaves the
 * scrolling to the page.
 */
public class ScrollbleRecyclerView extends RecyclerView {

    public ScrollbleRecyclerView(Context context) {
        super(context);
    }

    public ScrollbleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
