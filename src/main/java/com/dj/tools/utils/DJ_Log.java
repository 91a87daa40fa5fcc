/*
 * Logging wrapper under the fixed "DJ" tag, except d(tag, msg), which takes its own tag.
 */
package com.dj.tools.utils;

import android.util.Log;

/**
 * SDK日志，isDebug为false时只输出错误日志
 */
public class DJ_Log {
    private static final String TAG = "DJ";
    /**
     * Public and mutable; setting it false silences d, i and w at once, while e always logs.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        // The one-argument d uses the "DJ" tag; only this debug level allows a custom tag.
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        // Not gated by isDebug, so errors still appear when debug output is off.
        Log.e(TAG, msg);
    }
}
