/*
 * Stand-in for MiPushRegistar, the Xiaomi channel of Umeng push (agoo), which no registry here
 * serves. The Xiaomi push service is not reached, so nothing is registered.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
