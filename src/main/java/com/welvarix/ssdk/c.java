package com.welvarix.ssdk;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class c {

    /**
     * The SDK's one background thread: tasks run one at a time, in the order given.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ssdk");
        t.setDaemon(true);
        return t;
    });

    public static void a(Runnable task) {
        executor.execute(task);
    }

    /**
     * 应用版本名，未知时为 ""
     */
    public static String a(Context ctx) {
        String name = null;
        try {
            name = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Throwable igone) {
        }
        return name == null ? "" : name;
    }
}
