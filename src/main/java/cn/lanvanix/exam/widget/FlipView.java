package cn.lanvanix.exam.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.lanvanix.exam.R;

/**
 * Flips a card open: the card's snapshot (front_view) grows from its place to the whole area
 * while it turns, and the back (back_view, with its pager back_view_vp) turns into view. close()
 * runs the same the other way.
 */
public class FlipView extends FrameLayout {

    private static final long ANIMA_TIME = 500;

    private View mFrontView;
    private View mBackView;
    private OnCallBack mOnCallBack;
    private int mWidth, mHeight, mX, mY;
    private int mAllWidth = 1, mAllHeight = 1;

    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFrontView = findViewById(R.id.front_view);
        mBackView = findViewById(R.id.back_view);
        ((ViewPager) findViewById(R.id.back_view_vp)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnCallBack != null) {
                    mOnCallBack.onPageSelected(position);
                }
            }
        });
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        mOnCallBack = onCallBack;
    }

    /**
     * Size and place of the card that opens.
     */
    public void setPositiveViewAttr(int width, int height, int x, int y) {
        mWidth = width;
        mHeight = height;
        mX = x;
        mY = y;
    }

    /**
     * Size of the area the card opens to.
     */
    public void setAllWidthHeight(int width, int height) {
        mAllWidth = Math.max(width, 1);
        mAllHeight = Math.max(height, 1);
    }

    public void open() {
        setVisibility(VISIBLE);
        flip(true);
    }

    public void close() {
        flip(false);
    }

    private void flip(final boolean opening) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMA_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                setOpenFraction(opening ? fraction : 1 - fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mOnCallBack != null) {
                    if (opening) {
                        mOnCallBack.onOpen();
                    } else {
                        mOnCallBack.onClose();
                    }
                }
            }
        });
        animator.start();
    }

    /**
     * 0 is the card at its place, 1 the back over the whole area. The front turns through the
     * first half, the back through the second.
     */
    private void setOpenFraction(float fraction) {
        View shown = fraction < 0.5f ? mFrontView : mBackView;
        View hidden = shown == mFrontView ? mBackView : mFrontView;
        hidden.setVisibility(INVISIBLE);
        shown.setVisibility(VISIBLE);
        shown.setPivotX(0);
        shown.setPivotY(0);
        shown.setScaleX((mWidth + (mAllWidth - mWidth) * fraction) / mAllWidth);
        shown.setScaleY((mHeight + (mAllHeight - mHeight) * fraction) / mAllHeight);
        shown.setTranslationX(mX * (1 - fraction));
        shown.setTranslationY(mY * (1 - fraction));
        shown.setRotationY(fraction < 0.5f ? 180 * fraction : 180 * fraction - 180);
    }

    public interface OnCallBack {
        void onOpen();

        void onClose();

        void onPageSelected(int position);
    }
}
