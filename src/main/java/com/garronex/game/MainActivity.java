/*
 * Hosts the game activity, lays a full-screen RelativeLayout over its content for the SDK, and
 * offers static methods for ads, analytics events and level results. The static sdk field is set
 * in onCreate, and every SDK-backed static method dereferences it, so onCreate has to run before
 * them. Banner show and hide go through mHandler messages that toggle the layout's visibility. For
 * rewarded video, playVideoAd stores the static videoType, and the callback registered in initAd
 * later reads it to choose which script runs on the game thread.
 */
package com.garronex.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.perfectgames.mysdk.SDK;

public class MainActivity extends AppActivity {
    static SDK sdk;
    /**
     * Each counter starts from a COUNT constant, and both are 0. The first check in gamePause
     * therefore finds the counter at 0 and shows an interstitial.
     */
    static int pause_count = MainActivity.COUNT_3;
    static int fail_count = MainActivity.COUNT_2;
    static int pass_count = MainActivity.COUNT_3;
    public static final int COUNT_2 = 0;
    public static final int COUNT_3 = 0;

    static final int GAME_PAUSE = 0;
    static final int GAME_PASS = 1;
    static final int GAME_FAIL = 2;

    static final int SHOW_AD = 1;
    static final int HIDE_AD = 2;
    static final int SHARE = 3;
    static final int RATE = 0;
    static RelativeLayout layout;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is kept in a static field so that the static mHandler can change its
        // visibility. It is also handed to sdk.init.
        layout = new RelativeLayout(MainActivity.this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addContentView(layout, lp);
        sdk = SDK.getInstance();
        sdk.init(this, layout);
    }

    /**
     * super is not called, so the back key neither closes nor finishes the activity.
     */
    @Override
    public void onBackPressed(){

    }

    @Override
    protected void onResume(){
        super.onResume();
        sdk.onResume();
    }
    @Override
    protected void onPause(){
        super.onPause();
        sdk.onPause();
    }

    /**
     * Each level outcome logs an event with the stage id and then checks its own counter. Trace:
     * pass_count is 0, so the check passes, showFullAd requests an interstitial and the counter is
     * set back to 0. The fail branch resets its counter whatever showFullAd returns; the pass and
     * pause branches reset only when it returns true. Type values other than 0, 1 and 2 do
     * nothing.
     */
    public static void gamePause(int type, String stageId){
        switch (type){
            case GAME_PASS:{
                sdk.onEvent("pass_level", ""+stageId);
                if(pass_count >= 0){
                    if(showFullAd())pass_count = 0;
                }
                else pass_count++;
            }
            break;
            case GAME_PAUSE:{
                sdk.onEvent("pause_level", ""+stageId);
                if(pause_count >= 0){
                    if(showFullAd())pause_count = 0;
                }
                else pause_count++;
            }
            break;
            case GAME_FAIL:{
                sdk.onEvent("fail_level", ""+stageId);
                if(fail_count >= 0){
                    showFullAd();
                    fail_count = 0;
                }
                else fail_count++;
            }
            break;
        }
    }

    /**
     * Requests the interstitial and then returns true whatever the request does, so callers always
     * see success.
     */
    private static boolean showFullAd(){
        sdk.showInterAd();
        return true;
    }
    public static boolean isAdOpen() {
        return true;
    }

    /**
     * SHOW_AD makes the overlay layout visible and HIDE_AD removes it with GONE. Any other message
     * code reaches default and is ignored.
     */
    static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SHOW_AD:
                    layout.setVisibility(View.VISIBLE);
                    break;
                case HIDE_AD:
                    layout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * isAdOpen always returns true, so this always posts SHOW_AD.
     */
    public static void showBanner() {
        if (isAdOpen()) mHandler.sendEmptyMessage(SHOW_AD);
    }

    public static void showPrivacy(final int type) {

    }

    public static boolean isSignIn() {
        return true;
    }

    public static boolean isBigBanner() {
        return false;
    }

    public static String getChannel() {
        return "google";
    }

    public static void hideBanner() {
        mHandler.sendEmptyMessage(HIDE_AD);
    }

    public static boolean hasRewardVideo() {
        return true;
    }

    /**
     * The registered callback first logs a "video" event carrying the current videoType and then
     * applies the reward through videoCallback.
     */
    public static void initAd() {
        sdk.initAd();
        sdk.setVideoCallBack(()->{
            sdk.onEvent("video",videoType+"");
            videoCallback();
        });
    }

    /**
     * Evaluates a script on the game thread according to videoType: 0, 1 and 2 call useProp, 3
     * calls addHole and 4 calls addTime. Any other value evaluates nothing.
     */
    static void videoCallback() {
        CocosHelper.runOnGameThread(() -> {
            if (videoType == VIDEO_BACK || videoType == VIDEO_BREAK || videoType == VIDEO_REPLAY)
                CocosJavascriptJavaBridge.evalString("cc.find(\"Canvas\").getComponent(\"StageGame\").useProp();");
            else if (videoType == VIDEO_ADD_HOLE)
                CocosJavascriptJavaBridge.evalString("cc.find(\"Canvas\").getComponent(\"StageGame\").addHole();");
            else if (videoType == VIDEO_ADD_TIME)
                CocosJavascriptJavaBridge.evalString("cc.find(\"Canvas\").getComponent(\"StageGame\").addTime();");

        });
    }

    /**
     * Static and shared by all calls. A second playVideoAd before the first reward callback
     * arrives overwrites it, so the earlier request gets the later reward.
     */
    static int videoType;

    public static int VIDEO_BACK = 0;
    public static int VIDEO_BREAK = 1;
    public static int VIDEO_REPLAY = 2;
    public static int VIDEO_ADD_HOLE = 3;
    public static int VIDEO_ADD_TIME = 4;

    /**
     * The type is stored before the ad is requested so that the reward callback can read it.
     * Because isAdOpen returns true, showRewardAd is the path taken.
     */
    public static void playVideoAd(int type) {
        videoType = type;
        if (isAdOpen()) {
            sdk.showRewardAd();
        } else {
            videoCallback();
        }
    }

    public static void onEvent(final String event, final String value) {
        sdk.onEvent(event,value);
    }

    public static void esc() {
        sdk.esc();
    }

    public static boolean isTest(){
        return false;
    }

    public static void hideFeed(){

    }
}
