package com.welvarix.ssdk.ces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.welvarix.ssdk.K;
import com.welvarix.ssdk.L;
import com.welvarix.ssdk.v;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import reportserver.ReportServer;

/**
 * c's instance lives for the whole process, so its jobs run here in order, each reaching the
 * state the next one needs.
 */
@RunWith(RobolectricTestRunner.class)
public class cTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initUserInfoAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Init fails while a plain file stands where the SDK's folder should be.
        File folder = new File(app.getDataDir(), "app_nms");
        assertTrue(folder.createNewFile());
        assertNull(c.a(null, "key-1", 2, 7, 0));
        assertNotNull(c.g());
        assertEquals(c.g().a, c.e());
        assertFalse(List.of(0, 1, 4).contains(c.e()));
        assertTrue(folder.delete());

        // Init with the report server down: its reports wait in the SDK's folder. A thread that
        // finds the instance meanwhile finds its init done.
        int[] seen = {-1};
        Thread watcher = new Thread(() -> {
            long end = System.nanoTime() + 10_000_000_000L;
            while (c.f() == null && System.nanoTime() < end) ;
            seen[0] = c.e();
        });
        watcher.start();
        c sdk = c.a(app, "key-1", 2, 7, 0);
        watcher.join();
        assertEquals(0, seen[0]);
        assertNotNull(sdk);
        assertEquals(sdk, c.f());
        assertEquals(0, c.e());
        assertEquals("key-1", c.c());
        String iid = K.a(app).getString("iid", "");
        assertFalse(iid.isEmpty());
        assertEquals(sdk, c.a(app, "key-2", 2, 7, 0));
        assertEquals(iid, K.a(app).getString("iid", ""));

        // Device info and extras.
        Map<String, Object> extras = new HashMap<>();
        extras.put("check_clz", "java.lang.String//no.such.Cls");
        extras.put("none", null);
        sdk.a(extras);
        sdk.a((Map<String, Object>) null);
        JSONObject asJson = new JSONObject((String) sdk.a(133, null));
        assertEquals(2, asJson.length());
        assertEquals("java.lang.String//no.such.Cls", asJson.getString("check_clz"));
        assertEquals("", asJson.getString("none"));
        assertEquals(Locale.getDefault().getLanguage(), sdk.a(121, null));
        assertTrue(((String) sdk.a(145, null)).matches("[01][01]"));
        assertNull(sdk.a(999, null));

        // The user and the first report, made while the server is down.
        assertNull(sdk.a(131, null));
        sdk.a("1.0", "user-1", "name-1", "account-1");
        Object session = sdk.a(131, null);
        assertNotNull(session);
        waitFor(() -> !v.b().isEmpty());

        // An equal or empty user changes nothing; a new one renews the session.
        sdk.b("user-1");
        sdk.b("");
        assertEquals("user-1", c.d());
        assertEquals(session, sdk.a(131, null));
        sdk.b("user-2");
        assertEquals("user-2", c.d());
        assertNotEquals(session, sdk.a(131, null));

        ReportServer server = new ReportServer(8765);
        try {
            // The next upload takes the waiting report along with the new one.
            sdk.b();
            sdk.a("r-2");
            waitFor(() -> server.reports.size() == 2);
            JSONObject first = new JSONObject(server.reports.get(0));
            assertEquals("key-1", first.getString("102"));
            assertEquals(iid, first.getString("104"));
            assertEquals("user-1", first.getString("103"));
            assertEquals(Locale.getDefault().getLanguage(), first.getString("121"));
            assertFalse(first.has("159"));
            JSONObject second = new JSONObject(server.reports.get(1));
            assertEquals("user-2", second.getString("103"));
            assertEquals("[java.lang.String]", second.getString("159"));
            assertTrue(v.b().isEmpty());

            // The first report's follow-up comes once the clock has gone 10 s on.
            assertFalse(second.has("rid"));
            shadowOf(L.a().c().getLooper()).idleFor(Duration.ofSeconds(10));
            waitFor(() -> server.reports.size() == 3);
            assertEquals("CZL-L1st", new JSONObject(server.reports.get(2)).getString("rid"));
        } finally {
            server.stop();
        }
    }
}
