/*
 * Constructs the SDK with a fixed array of ad identifiers when the application process starts,
 * before any activity runs.
 */
package com.garronex.game;

import android.app.Application;

import com.perfectgames.mysdk.SDK;

public class MyApplication extends Application {
    String[] ad_ids = {"YOUR_AD_ID_1","YOUR_AD_APP_KEY","","YOUR_AD_ID_2","YOUR_AD_ID_3"};
    @Override
    public void onCreate() {
        super.onCreate();
        new SDK(this,ad_ids);
    }
}
