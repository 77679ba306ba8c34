/*
 * Draws an ImageView clipped to a rectangle with 8 dp rounded corners over its full size.
 */
package cn.lanvanix.exam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lanvanix.framework.tools.WidgetUtil;

/**
 * An image with rounded corners.
 */
public class RoundImageView extends ImageView {

    private final Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius and path are rebuilt on every draw, so a change of size is picked up at the
        // next draw.
        float radius = WidgetUtil.dp2px(getContext(), 8);
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw is what rounds the image's corners; a clip set afterwards
        // would not affect the image.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
