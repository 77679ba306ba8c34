/*
 * Writes to Android's log under one fixed tag; String.valueOf logs a null message as "null".
 */
package cn.lanvanix.framework.tools;

import android.util.Log;

/**
 * The app's log.
 */
public class DLog {

    private static final String TAG = "exam";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
