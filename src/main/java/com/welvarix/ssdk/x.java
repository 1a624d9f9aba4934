/*
 * Gives the milliseconds since boot, counting deep sleep, as a decimal string.
 */
package com.welvarix.ssdk;

import android.os.SystemClock;

public class x {
    /**
     * 开机以来的时间 (ms)
     */
    public static String b() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }
}
