/*
 * Opens the SDK's private preferences file. A null context gives null instead of throwing.
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.content.SharedPreferences;

public class K {
    /**
     * SDK 自己的 SharedPreferences
     */
    public static SharedPreferences a(Context ctx) {
        return ctx == null ? null : ctx.getSharedPreferences("nms", Context.MODE_PRIVATE);
    }
}
