/*
 * Stand-in for Xiaomi statistics (an analytics service, not served by any registry): records
 * nothing.
 */
package com.xiaomi.mistatistic.sdk;

import android.content.Context;

public class MiStatInterface {

    public static void recordPageStart(Context context, String pageName) {
    }

    public static void recordPageEnd() {
    }
}
