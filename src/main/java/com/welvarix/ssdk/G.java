/*
 * Stamps a session start in wall-clock ms. Q.c restamps it, and c$b reports it as "start".
 */
package com.welvarix.ssdk;

public class G {
    /**
     * 会话开始时间 (ms)
     */
    public static long a;

    public static void b() {
        a = System.currentTimeMillis();
    }
}
