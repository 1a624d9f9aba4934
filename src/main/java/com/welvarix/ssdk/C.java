/*
 * Keeps a context and reports the type name of the active network, trimmed. It returns "" when
 * there is no active network or the lookup throws.
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class C {

    private final Context context;

    private C(Context ctx) {
        context = ctx;
    }

    public static C a(Context ctx) {
        return new C(ctx);
    }

    /**
     * 当前网络类型名
     */
    public String b() {
        String type = null;
        try {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network gives null info, which ends as "" just like a failure.
            type = info == null ? null : info.getTypeName();
        } catch (Throwable igone) {
        }
        return type == null ? "" : type.trim();
    }
}
