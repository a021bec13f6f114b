/*
 * Stand-in for the Xiaomi market update SDK (com.xiaomi.market.sdk), which no registry serves.
 * There is no app market here: a check always answers "no update", so no prompt is shown and
 * there is nothing to install. The app's own update check (version/update) is separate.
 */
package com.xiaomi.market.sdk;

import android.content.Context;
import android.util.Log;

public class XiaomiUpdateAgent {

    private static final String TAG = "XiaomiUpdateAgent";

    public static void update(Context context) {
        Log.i(TAG, "update check: no update");
    }

    /** Starts installing the update found; the stand-in never finds one. */
    public static void arrange() {
        Log.i(TAG, "arrange: no update to install");
    }
}
