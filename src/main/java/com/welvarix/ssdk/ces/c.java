/*
 * Keeps one process-wide session that collects app, device and user details and sends them as
 * numbered entries through a.meta. The static a(Context, …) builds that instance once under
 * double-checked locking. It records an init status, sends base metadata, reuses or creates a
 * stored install id, and only then publishes the instance. Afterwards, the user setters forward
 * changed values and call Q.c(), while a(String, String, String, String) sends the user fields and
 * starts reporting. a(int, Object) answers numbered queries about the device and package, and some
 * of its answers depend on the static extras map set through a(Map).
 */
package com.welvarix.ssdk.ces;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.welvarix.ssdk.A;
import com.welvarix.ssdk.B;
import com.welvarix.ssdk.C;
import com.welvarix.ssdk.E;
import com.welvarix.ssdk.G;
import com.welvarix.ssdk.J;
import com.welvarix.ssdk.K;
import com.welvarix.ssdk.L;
import com.welvarix.ssdk.Q;
import com.welvarix.ssdk.q;
import com.welvarix.ssdk.v;
import com.welvarix.ssdk.x;
import com.welvarix.ssdk.y;
import com.welvarix.ssdk.z;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

public class c {

    /**
     * This is the caller's context, or the application context obtained by reflection when the
     * caller passed null. The query cases and the reporting tasks read it.
     */
    public Context a_4;
    private String appKey;
    private String userId = null;
    private String userName = null;
    private String accountId = null;

    private int channelId;
    private int mode;

    /**
     * The constructor is private, so the static factory is the only place a session is made, and
     * it sets channelId and mode right after.
     */
    private c(Context ctx, String appKey) {
        a_4 = ctx;
        this.appKey = appKey;
    }

    /**
     * The field is volatile because the first null check runs outside the lock; without it another
     * thread could see a partly built object.
     */
    private static volatile c instance;
    /**
     * Starts at 1 and changes only inside the factory: 0 on success, 4 when no context is
     * available, or the code from the J.a result.
     */
    private static int status = 1;
    /**
     * Holds the J.a result that stopped init, so g() can report it; it stays null when init
     * succeeds or ends without a context.
     */
    private static J.a error;

    /**
     * 创建单例并初始化；失败时返回 null
     */
    public static c a(Context context, String appKey,
                      int env, int channelId, int mode) {
        // A failed attempt leaves instance null, so the next call repeats the whole init and may
        // overwrite status and error.
        if (instance == null) {
            synchronized (c.class) {
                if (instance == null) {
                    // 防止context为null
                    if (context == null) {
                        Application app = null;
                        try {
                            // ActivityThread.currentApplication is called by reflection. Any
                            // failure is swallowed and leaves app null, which leads to status 4.
                            app = (Application) Class.forName("android.app.ActivityThread")
                                    .getMethod("currentApplication").invoke(null, (Object[]) null);
                        } catch (Throwable igone) {
                        }
                        if (app != null) {
                            context = app.getApplicationContext();
                        }
                    }
                    if (context == null) {
                        // Without a context nothing is initialised, so status 4 is returned and
                        // instance stays null.
                        status = 4;
                        return null;
                    }
                    // E.a is set before the J.a check, so it keeps env even when init stops there.
                    E.a=env;
                    // A non-null result ends init at once: its field a becomes the status, the
                    // result is stored in error, and no instance is created.
                    J.a result = J.a(context,"nms");
                    if (result != null) {
                        status = result.a;
                        error = result;
                        return null;
                    }
                    c session = new c(context, appKey);
                    session.channelId = channelId;
                    session.mode = mode;
                    // Sends the base metadata. The static baseMetaSent flag makes this happen at
                    // most once per process.
                    session.a(context);

                    // The install id is read from preferences, and when missing or empty a random
                    // UUID is made and committed, so it stays the same across launches. If K.a
                    // returns null, a new UUID is used for this run only and is not stored.
                    String iid="";
                    SharedPreferences sp= K.a(context);
                    if(sp!=null){
                        iid=sp.getString("iid","");
                    }
                    if(TextUtils.isEmpty(iid)){
                        iid= UUID.randomUUID().toString();
                        SharedPreferences spEditor= K.a(context);
                        if(spEditor!=null){
                            spEditor.edit().putString("iid",iid).commit();
                        }
                    }
                    if(session!=null && !TextUtils.isEmpty(iid)){
                        a.meta(104,null,iid);
                    }

                    v.b(context);
                    // Status 0 is set, and then the instance is published, before the background
                    // task is queued, so no other thread finds it before its init is done.
                    status = 0;
                    instance = session;
                        com.welvarix.ssdk.c.a(new Runnable() {
                                @Override
                                public void run() {
                                    v.a(v.b());
                                }
                            }
                        );
                }
            }
        }
        return instance;
    }

    /**
     * 返回创建时传入的 appKey
     */
    public static String c() {
        if (instance != null) {
            return instance.appKey;
        }
        return null;
    }

    /**
     * 返回当前用户ID
     */
    public static String d() {
        if (instance != null) {
            return instance.userId;
        }
        return null;
    }

    /**
     * 获取初始化状态
     */
    public static int e() {
        return status;
    }

    /**
     * 获取当前实例
     */
    public static c f() {
        return instance;
    }

    /**
     * 获取初始化错误信息
     */
    public static J.a g() {
        return error;
    }

    /**
     * This map is static and starts null. Only a(Map) sets it, and both b() and query case 133
     * read it.
     */
    private static Map<String, Object> extras;

    /**
     * Reads the "check_clz" string, splits it on "//", and keeps each name that Class.forName can
     * resolve. Example: "x.Y//p.Q" with only x.Y present sends "[x.Y]", in ArrayList.toString
     * format, as meta 159. If no name resolves, nothing is sent.
     */
    public void b(){
        if (extras != null) {
            Object object = extras.get("check_clz");
            if (object != null && object instanceof String) {
                String checkClz = (String) object;
                String[] arr = TextUtils.isEmpty(checkClz) ? null : checkClz.split("//");
                ArrayList<String> loaded = new ArrayList<String>();
                if (arr != null && arr.length > 0) {
                    for (String c : arr) {
                        try {
                            Class.forName(c);
                            loaded.add(c);
                        } catch (ClassNotFoundException igrone) {
                        }
                    }
                }
                String loadedNames = loaded.isEmpty() ? null : loaded.toString();
                if (!TextUtils.isEmpty(loadedNames)) {
                    a.meta(159,null,loadedNames);
                }
            }
        }
    }

    /**
     * 设置账号ID
     */
    public synchronized void c(String accountId) {
        // Empty values and values equal to the stored one are skipped, so a repeated call sends
        // nothing and does not call Q.c(). The setters are synchronized, so the compare and the
        // store happen as one step.
        if (!TextUtils.isEmpty(accountId) && !accountId.equals(this.accountId)) {
            a.meta(111,null,accountId);
            this.accountId = accountId;
            Q.c();
        }
    }

    /**
     * 设置用户名
     */
    public synchronized void d(String userName) {
        if (!TextUtils.isEmpty(userName) && !userName.equals(this.userName)) {
            a.meta(112,null,userName);
            this.userName = userName;
            Q.c();
        }
    }

    /**
     * 设置用户ID
     */
    public synchronized void b(String userId) {

        if (!TextUtils.isEmpty(userId) && !userId.equals(this.userId)) {
            a.meta(103,null,userId);
            // Here Q.c() runs before userId is stored, so while it runs d() still returns the
            // previous id.
            Q.c();
            this.userId = userId;
        }
    }

    /**
     * The flag is static and is set only when every send in the block completes. A throw part-way
     * leaves it false.
     */
    private static boolean baseMetaSent;

    private void a(Context ctx) {
        if (ctx != null) {
            if (!baseMetaSent) {
                try {
                    a.meta(101,null,"1");
                    a.meta(102,null,appKey);
                    a.meta(114,null,channelId);
                    a.meta(105,null,""+com.welvarix.ssdk.c.a(ctx));

                    String packageName = null;
                    try {
                        // Each path lookup has its own try. A failing lookup sends "" for its key
                        // and does not skip the keys after it.
                        packageName = ctx.getPackageName();
                    } catch (Throwable igore) {}
                    a.meta(106,null,""+(packageName == null ? "" : packageName.trim()));
                    String filesDir = null;
                    try {
                        filesDir = ctx.getFilesDir().getAbsolutePath();
                    } catch (Throwable igore) {
                    }
                    a.meta(107,null,""+(filesDir == null ? "" : filesDir.trim()));
                    String sourceDir = null;
                    try {
                        sourceDir = ctx.getApplicationInfo().sourceDir;
                    } catch (Throwable igore) {
                    }
                    a.meta(108,null,""+(sourceDir == null ? "" : sourceDir.trim()));
                    String externalStorageDir = null;
                    try {
                        externalStorageDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
                    } catch (Throwable igore) {
                    }
                    a.meta(109,null,""+(externalStorageDir == null ? "" : externalStorageDir.trim()));
                    String dataDir = null;
                    try {
                        dataDir = android.os.Environment.getDataDirectory().getPath();
                    } catch (Throwable igore) {
                    }
                    a.meta(110,null,""+(dataDir == null ? "" : dataDir.trim()));
                    baseMetaSent = true;
                } catch (Throwable igore1) {
                }
            }

        }
    }

    public void a(String sdkver, String userId,
                  String userName,String accountId) {
        // This overwrites the user fields with no equality check and sends the values even when
        // null. accountId is sent but not stored.
        this.userId = userId;
        this.userName = userName;
        a.meta(113,null,sdkver);
        a.meta(112,null,userName);
        a.meta(103,null,userId);
        a.meta(111,null,accountId);
        // The four meta calls above are outside this try, so only failures from G.b, Q.a and the
        // report start are swallowed.
        try{
            G.b();
            Q.a(a_4,appKey);
            a("CZL-L1st");
        }catch (Throwable igore1){

        }
    }

    /**
     * Only the id "CZL-L1st" schedules a d task, posted 10000 ms (10 s) later on the handler from
     * L.a().c(), and it is skipped when that handler is null. Every id, that one included, queues
     * a c$b task and calls v.a(). All failures are swallowed.
     */
    public void a(String reportId) {

        try {
            if ("CZL-L1st".equals(reportId)) {
                Handler handler = L.a().c();
                if (handler != null) {
                    handler.postDelayed(new d(a_4, reportId), 10000);
                }
            }
            com.welvarix.ssdk.c.a(new c$b(this));
            v.a();
        } catch (Throwable igore) {
        }
    }


    /**
     * Maps a numeric info code to a value. Unknown codes return null, and several cases turn a
     * missing value into "" after trimming.
     */
    public Object a (int infoType, Object arg){
        switch (infoType) {
            case 120: {
                return x.b();
            }
            case 121:
                // 获取系统语言
                return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        LocaleList.getDefault().get(0) : Locale.getDefault()).getLanguage();
            case 122:
            {   // 获取系统时区
                String display = null;
                try {
                    // Asks for the short standard-time name (daylight false). For the
                    // America/Los_Angeles zone this gives "PST".
                    display = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                } catch (Throwable igone) {
                }
                return display == null ? "" : display.trim();
            }
            case 123: {
                return A.a(a_4);
            }
            case 124:
                return "[]";
            case 125:
                return "";
            case 126: {
                return y.a(a_4);
            }
            case 128:
                return "";
            case 129:
            {
                return z.b(a_4);
            }
            case 130:
                return null;
            case 131:
            {
                return Q.a();
            }
            case 132:
            {
                // The cast is outside any try, so a non-String arg throws ClassCastException to
                // the caller. After the call the case returns null.
                a((String) arg);
            }
            return null;
            case 133:// 附加参数转为 JSON
            {
                String param = null;
                try {
                    JSONObject js = new JSONObject();
                    // Case 133 depends on extras set through a(Map). If extras is null, the loop
                    // throws, and the catch makes the result "{}". Null values are written as "".
                    for (Map.Entry<String, Object> entry : extras.entrySet()) {
                        if (entry.getValue() == null) {
                            js.put(entry.getKey(), "");
                        } else {
                            js.put(entry.getKey(), entry.getValue());
                        }
                    }
                    param = js.toString();
                } catch (Throwable igone) {
                }
                return param == null ? "{}" : param.trim();
            }
            case 134:
            {
                return C.a(a_4).b();
            }
            case 135://获取包签名Hash
            {
                try {
                    PackageInfo info = a_4
                            .getPackageManager()
                            .getPackageInfo(a_4.getPackageName(),
                                    PackageManager.GET_SIGNATURES);
                    // Only the first signer's certificate is read, and its SHA1 digest is
                    // formatted below.
                    byte[] cert = info.signatures[0].toByteArray();
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        byte[] publicKey = md.digest(cert);
                        StringBuilder hexString = new StringBuilder();
                        for (byte b : publicKey) {
                            // Adding 0x100 guarantees three hex digits, and substring(1, 3) keeps
                            // the low two. Byte 0x0A gives "10a", which becomes "0A". A 20-byte
                            // SHA1 gives 20 pairs joined by colons, 59 characters once the
                            // trailing colon is cut.
                            String appendString = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3).toUpperCase();
                            hexString.append(appendString).append(":");
                        }
                        return hexString.substring(0, hexString.length() - 1);
                    }
                } catch (Throwable igone) {
                }
                return null;
            }
            case 136:// 获取包签名
            {
                try {
                    PackageInfo info = a_4
                            .getPackageManager()
                            .getPackageInfo(a_4.getPackageName(),
                                    PackageManager.GET_SIGNATURES);
                    // Returns the raw encoded bytes of the first signer's certificate, or null on
                    // any failure.
                    return info.signatures[0].toByteArray();
                } catch (Throwable igone) {
                }
                return null;
            }
            case 202:
            {
                return "";
            }
            case 201://获取安卓ID
            {
                String androidId = null;
                try {
                    androidId = Settings.Secure.getString(this.a_4.getContentResolver(), "android_id");
                } catch (Throwable igone) {
                }
                return androidId == null ? "" : androidId.trim();
            }
            case 236: // android.os.SystemProperties.get(String)
            {
                String property = null;
                try {
                    // A non-String arg fails the cast inside the try, so the result is null. A
                    // non-String result from get is also null.
                    String key = (String) arg;
                    Class<?> clz = Class.forName("android.os.SystemProperties");
                    Method method = clz.getDeclaredMethod("get", String.class);
                    if (method != null) {
                        Object value = method.invoke(null, key);
                        if (value instanceof String) {
                            property = (String) value;
                        }
                    }
                } catch (Throwable igone) {
                }
                return property;
            }
            case 140: {
                return B.a(a_4).c();
            }
            case 142: {
                String param = null;
                try {
                    param = a_4.getPackageResourcePath();
                } catch (Throwable igone) {
                }
                return param == null ? "" : param.trim();
            }
            case 141: {
                // -1 stands when the context is null or the setting cannot be read. A readable
                // value such as 128 is returned as the string "128".
                int brightness = -1;
                try {
                    if (a_4 != null) {
                        brightness = Settings.System.getInt(a_4.getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS, -1);
                    }
                } catch (Throwable igone) {
                }
                return String.valueOf(brightness);

            }
            case 143: {
                return A.b(a_4);
            }
            case 144: {
                return B.a(a_4).b();
            }
            case 145: // WIFI 与 SIM 状态
            {
                // Builds two digits, first for Wi-Fi enabled and second for the SIM in READY
                // state. With Wi-Fi on and no SIM, the result is "10". Unlike most cases, this one
                // has no try, so exceptions reach the caller.
                Context context = this.a_4;
                WifiManager wm = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);
                boolean isWifiEnable = wm != null && wm.isWifiEnabled();
                String isWifiEnabledStatus = isWifiEnable ? "1" : "0";
                String isSimEnabledStatus = "0";
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    boolean isSimEnabled = tm.getSimState() == TelephonyManager.SIM_STATE_READY;
                    isSimEnabledStatus = isSimEnabled ? "1" : "0";
                }

                return isWifiEnabledStatus + isSimEnabledStatus;
            }
            case 146: {
                try {
                    return q.b();
                } catch (Throwable thr) {

                }
                return null;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * 设置附加参数
     */
    public void a(Map<String, Object> extras) {
        // A null map is ignored, so earlier extras stay. extras is static, so it is shared by all
        // instances.
        if (extras != null) {
            c.extras = extras;
        }
    }

    /**
     * Queues the same c$b task as a(String), but it neither schedules a d task nor calls v.a().
     */
    public void a() {
        com.welvarix.ssdk.c.a(new c$b(this));
    }
}
