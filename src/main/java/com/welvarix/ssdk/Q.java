package com.welvarix.ssdk;

import android.content.Context;

import java.util.UUID;

public class Q {

    private static String a;
    private static String b;

    /**
     * 开始会话
     */
    public static void a(Context ctx, String appKey) {
        b = appKey;
        a = appKey + "-" + UUID.randomUUID();
    }

    /**
     * 当前会话ID，未开始时为 null
     */
    public static String a() {
        return a;
    }

    /**
     * Starts a new session when one exists: the user, account or name has changed.
     */
    public static void c() {
        if (a != null) {
            a(null, b);
            G.b();
        }
    }
}
