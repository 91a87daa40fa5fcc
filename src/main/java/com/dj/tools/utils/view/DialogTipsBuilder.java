/*
 * Builds a tips dialog from an inflated layout holding a title, a message and positive and
 * negative buttons. init() finds the four views and hides them all, so each part appears only once
 * its setter runs; setters act on the views at once and can be chained. create() wraps the same
 * root view in a MyDialog with the DJ_Dialog style and applies the cancel settings, which are read
 * only at that point. Button clicks report the dialog stored by the latest create() call.
 */
package com.dj.tools.utils.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dj.tools.manager.DJ_Utils;

public class DialogTipsBuilder {
    private Context                     mContext;
    /**
     * Unlike the loading builder, tips dialogs are cancelable unless setCancelable(false) is
     * called.
     */
    private boolean                     mCancelable   = true;


    private View                        rootView;
    private TextView                    tipsTitleTv;
    private TextView                    tipsContentTv;
    private Button                      positiveButton;
    private Button                      negativeButton;
    private MyDialog                    myDialog;
    private DialogInterface.OnCancelListener mCancelListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public DialogTipsBuilder(Context context) {
        this.mContext    = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so layout_ attributes on the root element are ignored; layout
        // and view ids are resolved by name through DJ_Utils.
        rootView = inflater.inflate(DJ_Utils.getLayoutId(mContext, "dj_dialog_tips_layout"), null);
        tipsTitleTv = rootView.findViewById(DJ_Utils.getId(mContext, "dj_dialog_tips_title_tv"));
        tipsContentTv = rootView.findViewById(DJ_Utils.getId(mContext, "dj_dialog_tips_content_tv"));
        positiveButton = rootView.findViewById(DJ_Utils.getId(mContext, "dj_dialog_tips_positive_btn"));
        negativeButton = rootView.findViewById(DJ_Utils.getId(mContext, "dj_dialog_tips_negative_btn"));

        // Every part starts hidden; setTitle, setMsgContent, setPositiveButton and
        // setNegativeButton each reveal one, so a dialog built with none of them shows nothing.
        tipsTitleTv.setVisibility(View.GONE);
        tipsContentTv.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }


    /**
     * 设置标题内容
     */
    public DialogTipsBuilder setTitle(String title) {
        tipsTitleTv.setVisibility(View.VISIBLE);

        // 设置提示信息
        if(!TextUtils.isEmpty(title)){
            tipsTitleTv.setText(title);
        }else {
            tipsTitleTv.setText("温馨提示");
        }
        return this;
    }
    /**
     * 设置标题文本色
     */
    public DialogTipsBuilder setTitleTextColor(String color) {
        // There is no check here: a null, empty or malformed colour string makes Color.parseColor
        // throw, unlike the loading builder, which skips empty colours. The other colour setters
        // behave the same.
        tipsTitleTv.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * 设置标题文本大小
     */
    public DialogTipsBuilder setTitleTextSize(float size) {
        // TextView.setTextSize(float) takes sp, and any value, zero included, is applied.
        tipsTitleTv.setTextSize(size);
        return this;
    }
    /**
     * 设置提示内容
     */
    public DialogTipsBuilder setMsgContent(String contentMsg) {
        tipsContentTv.setVisibility(View.VISIBLE);

        // 设置提示信息
        if(!TextUtils.isEmpty(contentMsg)){
            tipsContentTv.setText(contentMsg);
        }
        return this;
    }
    /**
     * 设置提示文本色
     */
    public DialogTipsBuilder setMsgTextColor(String color) {
        tipsContentTv.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * 设置提示文本大小
     */
    public DialogTipsBuilder setMsgTextSize(float size) {
        tipsContentTv.setTextSize(size);
        return this;
    }
    /**
     * 确认
     */
    public DialogTipsBuilder setPositiveButton(String text, final DialogInterface.OnClickListener listener) {
        positiveButton.setVisibility(View.VISIBLE);
        // 设置确认按钮
        if(!TextUtils.isEmpty(text)){
            positiveButton.setText(text);
        }else {
            positiveButton.setText("确定");
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // myDialog is read when the button is clicked, not when the listener is set, so
                // the callback gets the dialog from create(), or null if create() was not called.
                // The listener is called without a null check, so a null listener throws on click.
                listener.onClick(myDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        return this;
    }
    /**
     * 取消
     */
    public DialogTipsBuilder setNegativeButton(String text, final DialogInterface.OnClickListener listener) {
        negativeButton.setVisibility(View.VISIBLE);
        // 设置取消按钮
        if(!TextUtils.isEmpty(text)){
            // As with the positive button, empty text gets a fixed default label.
            negativeButton.setText(text);
        }else {
            negativeButton.setText("取消");
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same deferred dialog reference as the positive button: the dialog is null before
                // create().
                listener.onClick(myDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        return this;
    }

    /**
     * 设置按钮字体大小
     * @param textSize ：0则使用默认值
     */
    public DialogTipsBuilder setButtonTextSize(float textSize){
        // The size goes to both buttons, shown or hidden; 0 or less keeps the sizes from the
        // layout.
        if(textSize > 0){
            positiveButton.setTextSize(textSize);
            negativeButton.setTextSize(textSize);
        }
        return this;
    }
    /**
     * 确认 按钮 背景（ResId）
     */
    public DialogTipsBuilder setPositiveBtnBackground(int resId) {
        // A resId of 0 removes the button's background.
        positiveButton.setBackgroundResource(resId);
        return this;
    }
    /**
     * 确认 按钮 文本色
     */
    public DialogTipsBuilder setPositiveBtnTextColor(String color) {
        positiveButton.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * 取消 按钮 背景（ResId）
     */
    public DialogTipsBuilder setNegativeBtnBackground(int resId) {
        negativeButton.setBackgroundResource(resId);
        return this;
    }
    /**
     * 取消 按钮 文本色
     */
    public DialogTipsBuilder setNegativeBtnTextColor(String color) {
        negativeButton.setTextColor(Color.parseColor(color));
        return this;
    }
    /**
     * 点击对话框外(点击其他地方或者屏幕后面)是否可以取消
     */
    public DialogTipsBuilder setCancelable(boolean cancelable){
        this.mCancelable = cancelable;
        return this;
    }
    /**
     * 用户点击返回键时调用cancel()方法，
     * 如果用户按了BACK键，会触发onCancelListener监听器
     */
    public DialogTipsBuilder setOnCancelListener(DialogInterface.OnCancelListener mCancelListener){
        // Setting a cancel listener forces the dialog cancelable; call setCancelable(false)
        // afterwards to override it.
        this.mCancelable = true;
        this.mCancelListener = mCancelListener;
        return this;
    }
    /**
     * 用户点击返回键时调用cancel()方法，然后再调用dismiss()
     * 在onCancel()方法中会触发onDismissListener监听器
     * 这里的onDismiss()方法在dialog被解散时调用，不论是cancel或是dismiss，都会调用这个方法
     */
    public DialogTipsBuilder setOnDismissListener(DialogInterface.OnDismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
        return this;
    }

    public MyDialog create() {
        // There is no style setter, so the DJ_Dialog style is the only one used.
        myDialog = new MyDialog(mContext, rootView, DJ_Utils.getId(mContext, "DJ_Dialog", "style"));
        myDialog.setCancelable(mCancelable);
        // Null listeners are skipped, so only those registered before create() are attached.
        if(mCancelListener != null){
            myDialog.setOnCancelListener(mCancelListener);
        }
        if(mDismissListener != null){
            myDialog.setOnDismissListener(mDismissListener);
        }
        return myDialog;
    }
}
