package com.welvarix.ssdk;

import android.os.Handler;
import android.os.HandlerThread;

public class L {

    private static L a;
    private final Handler b;

    private L() {
        HandlerThread thread = new HandlerThread("ssdk-l");
        thread.start();
        b = new Handler(thread.getLooper());
    }

    /**
     * SDK 唯一的 looper 线程，首次使用时创建
     */
    public static synchronized L a() {
        if (a == null) {
            a = new L();
        }
        return a;
    }

    public Handler c() {
        return b;
    }
}
