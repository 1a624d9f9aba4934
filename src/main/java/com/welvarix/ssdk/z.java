/*
 * Looks up which package installed this app and returns its name, trimmed. It returns "" when none
 * is recorded or the lookup throws.
 */
package com.welvarix.ssdk;

import android.content.Context;

public class z {
    /**
     * 安装来源包名
     */
    public static String b(Context ctx) {
        String installer = null;
        try {
            installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        } catch (Throwable igone) {
        }
        return installer == null ? "" : installer.trim();
    }
}
