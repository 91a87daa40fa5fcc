/*
 * Short toast helper with a public switch that turns all messages off.
 */
package com.dj.tools.utils.message;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具，isShow为false时不提示
 */
public class DJ_ToastUtils {
    public static boolean isShow = true;

    public static void show(Context context, String msg) {
        // A null context is skipped quietly instead of failing in makeText.
        if (isShow && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
