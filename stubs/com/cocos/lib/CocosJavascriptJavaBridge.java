// Stand-in for the Cocos engine's script bridge: it runs no script, it logs the script it was
// given, so a run can read what the game would have evaluated.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static final String TAG = "CocosJs";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
