/*
 * Stores reports as files in the SDK's private folder and uploads them to a URL read from the
 * manifest. b(Context) must run first. Until it binds the outbox, a(String) drops reports and b()
 * returns an empty list. Without a URL, a(List) sends nothing. a() queues the upload on the SDK's
 * single thread, where it runs behind any report tasks queued before it. Uploads go oldest first
 * and stop at the first failure, so unsent files stay for the next upload.
 */
package com.welvarix.ssdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class v {

    /**
     * The outbox: the SDK's folder that J prepares, one file a report, named by its time.
     */
    private static File outbox;
    /**
     * The report server's address, from the manifest's meta-data; null sends nothing.
     */
    private static String url;
    /**
     * Starts at 0 in each process, so after a restart the wall clock alone sets the first name.
     */
    private static long lastStamp;

    /**
     * 绑定发件箱并读取上报地址
     */
    public static void b(Context ctx) {
        outbox = ctx.getDir("nms", Context.MODE_PRIVATE);
        try {
            Bundle meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // A missing key or absent meta-data leaves url null; a throw leaves it at its previous
            // value.
            url = meta == null ? null : meta.getString("com.welvarix.ssdk.URL");
        } catch (Throwable igone) {
        }
    }

    /**
     * 把一条上报放入发件箱
     */
    public static synchronized void a(String report) {
        // Before b(Context) the report is dropped, not kept in memory.
        if (outbox == null) {
            return;
        }
        // Names keep the order of the reports, also across runs.
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        try (OutputStream out = new FileOutputStream(new File(outbox, lastStamp + ".json"))) {
            out.write(report.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable igone) {
        }
    }

    /**
     * 发件箱中等待的上报，最旧的在前
     */
    public static List<File> b() {
        File[] files = outbox == null ? null : outbox.listFiles((dir, name) -> name.endsWith(".json"));
        List<File> list = new ArrayList<File>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        // Sorting compares path strings, so the order follows time while stamps have the same
        // number of digits; 1000.json comes before 1001.json.
        Collections.sort(list);
        return list;
    }

    /**
     * 逐条上报；服务器接受的删除，第一次失败即停止，其余的等下一次
     */
    public static void a(List<File> reports) {
        if (url == null) {
            return;
        }
        for (File report : reports) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(Files.readAllBytes(report.toPath()));
                }
                int code = conn.getResponseCode();
                conn.disconnect();
                // Any non-2xx status stops the run with this file kept: 500 gives 500/100 = 5 and
                // stops, while 204 gives 2 and passes.
                if (code / 100 != 2) {
                    return;
                }
                // Deleted only after the server accepted it, so a crash before this line means the
                // file is sent again next time.
                report.delete();
            } catch (Throwable igone) {
                // A connection or read failure likewise stops the run, leaving this file and every
                // later one.
                return;
            }
        }
    }

    /**
     * 在后台线程上传发件箱，排在之前的任务之后
     */
    public static void a() {
        // b() lists the files when the task runs, not now, so reports queued ahead of it are
        // included.
        c.a(() -> a(b()));
    }
}
