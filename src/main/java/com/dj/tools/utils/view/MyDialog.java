/*
 * Dialog built from a ready-made view and a style resource id.
 */
package com.dj.tools.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定的view为内容、给定style的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, View contentView, int styleResId) {
        super(context, styleResId);
        // The view must not already have a parent; Android throws when a view with a parent is
        // added again.
        setContentView(contentView);
    }
}
