/*
 * Lazily starts one named HandlerThread and hands out a Handler bound to its looper. Nothing here
 * ever quits that thread.
 */
package com.welvarix.ssdk;

import android.os.Handler;
import android.os.HandlerThread;

public class L {

    private static L instance;
    private final Handler handler;

    private L() {
        HandlerThread thread = new HandlerThread("ssdk-l");
        thread.start();
        // getLooper blocks until the started thread has a looper, so thread.start() must come
        // first.
        handler = new Handler(thread.getLooper());
    }

    /**
     * SDK 唯一的 looper 线程，首次使用时创建
     */
    public static synchronized L a() {
        if (instance == null) {
            instance = new L();
        }
        return instance;
    }

    public Handler c() {
        return handler;
    }
}
