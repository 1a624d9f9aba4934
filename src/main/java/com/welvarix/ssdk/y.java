/*
 * Reads the network operator's name from the telephony service, trimmed. A missing service, a
 * throw or a null name gives "".
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class y {
    /**
     * 运营商名称
     */
    public static String a(Context ctx) {
        String name = null;
        try {
            name = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Throwable igone) {
        }
        return name == null ? "" : name.trim();
    }
}
