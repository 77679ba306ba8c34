package cn.lanvanix.exam.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the given spacing between the items of a list; with includeEdge the first item gets it
 * before itself too.
 */
public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;

    public ListSpacingDecoration(int spacing, boolean includeEdge) {
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = mSpacing / 2;
        outRect.set(half, half, half, half);
        if (mIncludeEdge && parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpacing;
        }
    }
}
