package com.welvarix.ssdk.ces;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class a {

    /**
     * The latest meta value of each key, null values too. Reports read them all.
     */
    public static final Map<Integer, Object> values = Collections.synchronizedMap(new TreeMap<Integer, Object>());

    /**
     * 记录 meta 值，同一 key 只保留最新值
     */
    public static void meta(int key, Object unused, Object value) {
        values.put(key, value);
    }
}
