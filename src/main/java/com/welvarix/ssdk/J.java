package com.welvarix.ssdk;

import android.content.Context;

import java.io.File;

public class J {

    /**
     * Failure of the folder's preparation. The code is never 0, 1 or 4, which c uses itself.
     */
    public static class a {
        public final int a;

        a(int code) {
            a = code;
        }
    }

    /**
     * 准备 SDK 私有目录；成功返回 null
     */
    public static a a(Context ctx, String name) {
        try {
            File dir = ctx.getDir(name, Context.MODE_PRIVATE);
            if (dir.isDirectory() && dir.canWrite()) {
                return null;
            }
        } catch (Throwable igone) {
        }
        return new a(2);
    }
}
