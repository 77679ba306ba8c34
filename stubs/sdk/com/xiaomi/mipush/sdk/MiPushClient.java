/*
 * Stand-in for Xiaomi push (a push service, not served by any registry): sends nothing.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
    }
}
