/*
 * Static helpers shared across the SDK: settings from a bundled assets JSON file, application
 * meta-data, key/value storage in one private SharedPreferences file, text files at the external
 * storage root, resource lookups by name, and small screen and error-text helpers. getConfig,
 * getManifestMeta and saveFile catch their failures, log through DJ_Log and return "" or nothing,
 * while getFile passes read errors to its caller.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * SDK工具类：配置、清单meta-data、本地存储、文件与资源id
 */
public class DJ_Utils {
    /**
     * Every getData and storageData call reads and writes this one preferences file.
     */
    private static final String SP_NAME = "dj_data";
    /**
     * assets/dj_params.json, read once on the first getConfig call.
     */
    static JSONObject config;

    /**
     * 读取assets下dj_params.json的配置项，没有则返回""
     */
    public static String getConfig(Context context, String key) {
        // The parsed file is cached, so only the first successful call reads assets; edits to the
        // file are not seen afterwards.
        if (config == null) {
            try {
                config = new JSONObject(readText(context.getAssets().open(DJ_Constants.DJ_GAME_CONFIG)));
            } catch (Exception e) {
                DJ_Log.e("读取" + DJ_Constants.DJ_GAME_CONFIG + "失败:" + e.toString());
                // config stays null after a failure, so every later call tries the read again and
                // returns "" until it succeeds.
                return "";
            }
        }
        // optString returns "" for a missing key and turns a number or boolean into text, so a
        // stored 5 comes back as "5".
        return config.optString(key);
    }

    /**
     * 读取application的meta-data，数字值也以文本返回，没有则返回""
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            // GET_META_DATA is required, or metaData is not filled in.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(key) != null) {
                // String.valueOf keeps numeric meta-data as text, so an integer value 1001 returns
                // "1001".
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            DJ_Log.e("meta-data " + key + "获取失败:" + e.toString());
        }
        // Reached for a missing key, a null metaData bundle or a caught exception; all three look
        // alike to the caller.
        return "";
    }

    public static String getAppId(Context context) {
        return getManifestMeta(context, "DJ_APP_ID");
    }

    public static String getChannelId(Context context) {
        return getManifestMeta(context, "DJ_CHANNEL_ID");
    }

    public static String getChannelCode(Context context) {
        return getManifestMeta(context, "DJ_CHANNEL_CODE");
    }

    public static String getPlanId(Context context) {
        return getManifestMeta(context, "DJ_PLAN_ID");
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getData(Context context, String key, boolean defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning defValue.
        return getSp(context).getBoolean(key, defValue);
    }

    public static String getData(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void storageData(Context context, String key, boolean value) {
        // apply writes to disk in the background, but an immediate getData in the same process
        // already sees the new value.
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static void storageData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 读取外部存储根目录下的文本文件，不随应用数据清除；文件不存在返回""
     */
    public static String getFile(String fileName) throws Exception {
        // Resolved against the external storage root, not app storage, so the file remains after
        // the app's data is cleared.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        if (!file.exists()) {
            return "";
        }
        // Unlike the missing-file case, a read failure here is thrown to the caller, not turned
        // into "".
        return readText(new FileInputStream(file));
    }

    public static void saveFile(String fileName, String content) {
        // The file is truncated and rewritten each time; failures are only logged, so the caller
        // cannot tell a save failed.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            DJ_Log.e(fileName + "写入失败:" + e.toString());
        }
    }

    /**
     * Closes the stream it is given, so callers must not reuse it.
     */
    private static String readText(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoded once at the end, not per chunk, so a multibyte UTF-8 character split across
            // two 1024-byte reads stays intact.
            return out.toString("UTF-8");
        }
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, and the wrappers above
        // pass that 0 on unchanged.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, giving 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's own dimension; 0 when the resource id is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean screenOriatationIsPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getExceptionAllinformation(Exception e) {
        StringWriter writer = new StringWriter();
        // The full stack trace, including causes, is captured as text instead of printed.
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
