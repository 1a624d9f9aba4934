// Stand-in for the ad and analytics SDK: no ad service is reached. Each call logs what it was
// asked under one tag, a plain placeholder shows where the banner would be, and a rewarded video
// counts as watched to the end.
package com.perfectgames.mysdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Keeps the last constructed SDK for getInstance; init stores the activity and adds a full-width
 * banner at the container's bottom, showRewardAd calls any set callback at once, and esc finishes
 * init's activity, so init must come first.
 */
public class SDK {
    public static final String TAG = "SDK";

    public interface VideoCallBack {
        void onReward();
    }

    private static SDK instance;
    private Activity activity;
    private VideoCallBack videoCallBack;

    public SDK(Application application, String[] adIds) {
        instance = this;
        Log.i(TAG, "new " + Arrays.toString(adIds));
    }

    public static SDK getInstance() {
        return instance;
    }

    public void init(Activity activity, RelativeLayout container) {
        this.activity = activity;
        TextView banner = new TextView(activity);
        banner.setText("Ad banner");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(banner, lp);
        Log.i(TAG, "init");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onEvent(String event, String value) {
        Log.i(TAG, "onEvent " + event + "=" + value);
    }

    public void initAd() {
        Log.i(TAG, "initAd");
    }

    public void showInterAd() {
        Log.i(TAG, "showInterAd");
    }

    public void setVideoCallBack(VideoCallBack callBack) {
        videoCallBack = callBack;
    }

    public void showRewardAd() {
        Log.i(TAG, "showRewardAd");
        if (videoCallBack != null) videoCallBack.onReward();
    }

    public void esc() {
        Log.i(TAG, "esc");
        activity.finish();
    }
}
