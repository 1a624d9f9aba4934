// Stand-in for the Cocos engine's activity: the engine is not rebuilt here. Its content is a plain
// placeholder where the engine would show the game's view.
package com.cocos.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setContentView(gameView);
    }
}
