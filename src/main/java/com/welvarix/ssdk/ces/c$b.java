/*
 * Builds one JSON report on whatever thread runs it and hands it to v's outbox. The report holds
 * every stored meta value keyed by its number, the env value, the session start, the instance's
 * values for a fixed list of keys, and an optional report ID. Any failure drops the report
 * silently.
 */
package com.welvarix.ssdk.ces;

import com.welvarix.ssdk.E;
import com.welvarix.ssdk.G;
import com.welvarix.ssdk.v;

import org.json.JSONObject;

import java.util.Map;

public class c$b implements Runnable {

    /**
     * The keys of c.a(int, Object) that need no argument and do not report themselves.
     */
    private static final int[] INFO_KEYS = {120, 121, 122, 123, 124, 125, 126, 128, 129, 130, 131, 133, 134,
            135, 140, 141, 142, 143, 144, 145, 146, 201, 202};

    private final c instance;
    private final String reportId;

    public c$b(c instance) {
        this(instance, null);
    }

    public c$b(c instance, String reportId) {
        this.instance = instance;
        this.reportId = reportId;
    }

    /**
     * 生成一条上报 (meta 值、环境、会话开始、设备信息) 并放入发件箱
     */
    @Override
    public void run() {
        try {
            JSONObject js = new JSONObject();
            // Iterating a synchronized map needs its lock held; otherwise a concurrent meta call
            // could throw ConcurrentModificationException.
            synchronized (a.values) {
                for (Map.Entry<Integer, Object> entry : a.values.entrySet()) {
                    // Null meta values become "", because JSONObject.put with null would remove
                    // the key.
                    js.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            js.put("env", E.a);
            js.put("start", G.a);
            for (int key : INFO_KEYS) {
                // putOpt leaves out keys whose value is null, so a key with no answer is absent. A
                // non-null answer overwrites a meta value stored under the same number.
                js.putOpt(String.valueOf(key), instance.a(key, null));
            }
            // Only the follow-up built by d carries "rid"; the one-argument constructor leaves it
            // out.
            js.putOpt("rid", reportId);
            v.a(js.toString());
        } catch (Throwable igone) {
        }
    }
}
