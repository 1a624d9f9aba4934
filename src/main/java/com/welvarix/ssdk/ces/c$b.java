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
    private static final int[] e = {120, 121, 122, 123, 124, 125, 126, 128, 129, 130, 131, 133, 134,
            135, 140, 141, 142, 143, 144, 145, 146, 201, 202};

    private final c a_1;
    private final String b;

    public c$b(c instance) {
        this(instance, null);
    }

    public c$b(c instance, String reportId) {
        a_1 = instance;
        b = reportId;
    }

    /**
     * 生成一条上报 (meta 值、环境、会话开始、设备信息) 并放入发件箱
     */
    @Override
    public void run() {
        try {
            JSONObject js = new JSONObject();
            synchronized (a.b) {
                for (Map.Entry<Integer, Object> entry : a.b.entrySet()) {
                    js.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            js.put("env", E.a);
            js.put("start", G.a);
            for (int key : e) {
                js.putOpt(String.valueOf(key), a_1.a(key, null));
            }
            js.putOpt("rid", b);
            v.a(js.toString());
        } catch (Throwable igone) {
        }
    }
}
