package com.garronex.game;

import com.cocos.lib.CocosActivity;

/**
 * The project's engine activity, as the engine's project template names it.
 */
public class AppActivity extends CocosActivity {
}
