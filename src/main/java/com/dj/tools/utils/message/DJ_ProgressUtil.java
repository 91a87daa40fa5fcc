/*
 * Shows and hides the waiting dialog used during server requests; the caller keeps the dialog
 * showByString returns and passes it back to dismiss.
 */
package com.dj.tools.utils.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 请求服务器时的等待框
 */
public class DJ_ProgressUtil {

    /**
     * Shown immediately; cancelListener runs if the user cancels it, for example with the back
     * key.
     */
    public static ProgressDialog showByString(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    public static void dismiss(ProgressDialog dialog) {
        // Both checks let a caller dismiss a null or already-closed dialog without an error.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
