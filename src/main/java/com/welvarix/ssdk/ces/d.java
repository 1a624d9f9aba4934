/*
 * Runs a follow-up. If an instance exists, it queues one more report carrying the report ID on the
 * SDK thread, then queues an upload behind it.
 */
package com.welvarix.ssdk.ces;

import android.content.Context;

import com.welvarix.ssdk.v;

public class d implements Runnable {

    private final String reportId;

    public d(Context ctx, String reportId) {
        this.reportId = reportId;
    }

    /**
     * 10 秒后的跟进：当前实例再上报一次，带上报ID，然后上传
     */
    @Override
    public void run() {
        c instance = c.f();
        if (instance != null) {
            com.welvarix.ssdk.c.a(new c$b(instance, reportId));
            // v.a queues on the same single thread, so the upload runs after the report above is
            // written.
            v.a();
        }
    }
}
