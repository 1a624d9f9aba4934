/*
 * Robolectric tests that start MainActivity through the manifest and check which calls the game
 * code makes. They read the log lines of the SDK stub and the script-bridge stub. Each test gets a
 * freshly set-up activity from start(). Setup itself logs SDK lines, so most tests clear ShadowLog
 * before acting.
 */
package com.garronex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.perfectgames.mysdk.SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the SDK stub has already logged its
        // construction, init and onResume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Collects just the message text of each entry under the tag, in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startsFromTheManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Two children are expected: another view at index 0 and MainActivity.layout at index 1.
        assertEquals(2, content.getChildCount());
        assertSame(MainActivity.layout, content.getChildAt(1));
        // One child, matching the single banner view the stub's init adds to its container.
        assertEquals(1, MainActivity.layout.getChildCount());
        controller.pause();
        // The placeholder ad IDs, one of them empty, are passed in this order. onPause appears
        // only after controller.pause().
        assertEquals(List.of("new [YOUR_AD_ID_1, YOUR_AD_APP_KEY, , YOUR_AD_ID_2, YOUR_AD_ID_3]",
                "init", "onResume", "onPause"), logs(SDK.TAG));
        // A back press is expected not to finish the activity, unlike esc in the last test.
        controller.get().onBackPressed();
        assertTrue(!controller.get().isFinishing());
    }

    @Test
    public void stageEventsAskForAnInterstitial() {
        ShadowLog.clear();
        MainActivity.gamePause(MainActivity.GAME_PASS, "3");
        MainActivity.gamePause(MainActivity.GAME_PAUSE, "4");
        MainActivity.gamePause(MainActivity.GAME_FAIL, "5");
        // Type 7 is not one of the three stage constants and is expected to log nothing.
        MainActivity.gamePause(7, "6");
        assertEquals(List.of("onEvent pass_level=3", "showInterAd", "onEvent pause_level=4", "showInterAd",
                "onEvent fail_level=5", "showInterAd"), logs(SDK.TAG));
    }

    @Test
    public void bannerShowsAndHides() {
        MainActivity.hideBanner();
        // Idling the main looper runs anything the call posted there before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, MainActivity.layout.getVisibility());
        MainActivity.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, MainActivity.layout.getVisibility());
    }

    @Test
    public void rewardedVideoRewardsByType() {
        // The stub's showRewardAd rewards at once through the callback set on it, so each bridge
        // script is expected within the same call.
        MainActivity.initAd();
        int[] types = {MainActivity.VIDEO_REPLAY, MainActivity.VIDEO_ADD_HOLE, MainActivity.VIDEO_ADD_TIME};
        String[] calls = {"useProp", "addHole", "addTime"};
        for (int i = 0; i < types.length; i++) {
            ShadowLog.clear();
            MainActivity.playVideoAd(types[i]);
            // The event value is the video type's number; the reward's script is checked under the
            // bridge's own tag.
            assertEquals(List.of("showRewardAd", "onEvent video=" + types[i]), logs(SDK.TAG));
            assertEquals(List.of("cc.find(\"Canvas\").getComponent(\"StageGame\")." + calls[i] + "();"),
                    logs(CocosJavascriptJavaBridge.TAG));
        }
    }

    @Test
    public void eventsPassAndEscEnds() {
        ShadowLog.clear();
        MainActivity.onEvent("shop", "open");
        MainActivity.esc();
        assertEquals(List.of("onEvent shop=open", "esc"), logs(SDK.TAG));
        // esc reaches the stub's esc, which finishes the activity it was given in init.
        assertTrue(controller.get().isFinishing());
    }
}
