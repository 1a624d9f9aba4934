/*
 * Takes one read of the sticky battery-changed broadcast when a(Context) builds the object, and
 * answers later questions from that snapshot. A failed or empty read makes b() give "0" and c()
 * give -1.
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class B {

    /**
     * The sticky battery intent, null when it can't be read.
     */
    private final Intent battery;

    private B(Intent battery) {
        this.battery = battery;
    }

    public static B a(Context ctx) {
        Intent battery = null;
        try {
            // Registering a null receiver only returns the last sticky intent, so nothing needs
            // unregistering later.
            battery = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable igone) {
        }
        return new B(battery);
    }

    /**
     * 是否充电中 "1"/"0"
     */
    public String b() {
        // Only BATTERY_STATUS_CHARGING counts; full, discharging or a missing extra all give "0".
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                == BatteryManager.BATTERY_STATUS_CHARGING ? "1" : "0";
    }

    /**
     * 电量百分比，未知时为 -1
     */
    public int c() {
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer percentage: level 37 of scale 50 gives 37*100/50 = 74. A missing extra (-1) or a
        // scale of 0 gives -1, which also avoids dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }
}
