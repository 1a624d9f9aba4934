package com.welvarix.ssdk;

import android.content.Context;

import java.util.UUID;

public class Q {

    private static String sessionId;
    private static String appKey;

    /**
     * 开始会话
     */
    public static void a(Context ctx, String appKey) {
        Q.appKey = appKey;
        sessionId = appKey + "-" + UUID.randomUUID();
    }

    /**
     * 当前会话ID，未开始时为 null
     */
    public static String a() {
        return sessionId;
    }

    /**
     * Starts a new session when one exists: the user, account or name has changed.
     */
    public static void c() {
        if (sessionId != null) {
            a(null, appKey);
            G.b();
        }
    }
}
