/*
 * Stand-in for HuaWeiRegister, the Huawei channel of Umeng push (agoo), which no registry here
 * serves. The Huawei push service is not reached, so nothing is registered.
 */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static void register(Application application) {
    }
}
