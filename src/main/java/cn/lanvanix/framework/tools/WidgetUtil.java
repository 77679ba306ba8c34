/*
 * Scales by the screen density, rounding only toward pixels.
 */
package cn.lanvanix.framework.tools;

import android.content.Context;

/**
 * Converts between dp and pixels.
 */
public class WidgetUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: density 2.0 and 10.3 dp give 21.1, so 21 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
