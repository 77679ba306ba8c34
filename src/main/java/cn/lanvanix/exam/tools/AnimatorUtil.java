/*
 * Wraps NineOldAndroids ObjectAnimator.ofFloat so callers get a ValueAnimator for one named float
 * property of any target object, plus a pass-through to AnimationUtils for XML view animations.
 * Each getter only builds the animator; the caller sets the duration and calls start.
 */
package cn.lanvanix.exam.tools;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 动画工具类
 */
public class AnimatorUtil {

    /**
     * With one value the animator runs from the target's current translationY to that value; with
     * several, they are keyframes in the given order.
     */
    public static ValueAnimator getTranslationY(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "translationY", values);
    }

    public static ValueAnimator getTranslationX(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "translationX", values);
    }

    public static ValueAnimator getAlpha(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "alpha", values);
    }

    public static ValueAnimator getRotation(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "rotation", values);
    }

    public static ValueAnimator getScaleX(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "scaleX", values);
    }

    public static ValueAnimator getScaleY(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "scaleY", values);
    }

    public static ValueAnimator getRotationX(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "rotationX", values);
    }

    public static ValueAnimator getRotationY(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "rotationY", values);
    }

    /**
     * Pivot values are pixels relative to the target and move the point that rotation and scale
     * turn or grow around.
     */
    public static ValueAnimator getPivotX(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "pivotX", values);
    }

    public static ValueAnimator getPivotY(Object targetObject, float... values) {
        return ObjectAnimator.ofFloat(targetObject, "pivotY", values);
    }

    /**
     * animId must be an anim resource id; AnimationUtils throws if the resource does not exist.
     */
    public static Animation loadAnimation(Context context, int animId){
        return AnimationUtils.loadAnimation(context, animId);
    }

}
