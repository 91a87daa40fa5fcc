/*
 * Builds a loading dialog whose content is a transparent, vertical, centred LinearLayout with an
 * indeterminate ProgressBar above a status TextView. The constructor creates the views and default
 * layout params at once; the setters only record options or restyle those views. create() reads
 * everything, attaches the two children and wraps the layout in a MyDialog. Setters must therefore
 * run before create(), since flags, listeners, style and icon size are not read again afterwards.
 */
package com.dj.tools.utils.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dj.tools.manager.DJ_Utils;

public class DialogLoadingBuilder {
    private Context                     mContext;
    /**
     * Defaults to false, so the loading dialog ignores Back unless setCancelable(true) or a cancel
     * listener is given.
     */
    private boolean                     mCancelable   = false;
    private int                         styleResId    = 0;
    private boolean                     mIsShowLoadingText = true;
    private boolean                     mNotFocusable = false;

    private MyDialog                    myDialog;
    private LinearLayout rootLayout;
    private ProgressBar progressBar;
    /**
     * The params are kept apart from the views because create() passes them to addView, so
     * setLoadingIconSize can swap the progress bar's params before then.
     */
    private LinearLayout.LayoutParams progressBarParams;
    private TextView                    textView;
    private LinearLayout.LayoutParams textViewParams;
    private DialogInterface.OnCancelListener mCancelListener;
    private DialogInterface.OnDismissListener mDismissListener;

    public DialogLoadingBuilder(Context context) {
        this.mContext    = context;
        init();
    }

    private void init() {
        progressBar = new ProgressBar(mContext);
        textView = new TextView(mContext);
        rootLayout = new LinearLayout(mContext);

        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        progressBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The animated drawable is resolved from its resource name through DJ_Utils and replaces
        // the default indeterminate spinner.
        progressBar.setIndeterminateDrawable(mContext.getDrawable(DJ_Utils.getDrawableId(mContext, "dj_ui_loading_animated")));
        progressBar.setIndeterminate(true);

        int contentMarginTop = DJ_Utils.dip2px(mContext, 5f);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setVisibility(View.VISIBLE);
        // The text fills the remaining width and height, centred horizontally, with a 5 dp gap
        // under the progress bar from the top margin.
        textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textViewParams.setMargins(0, contentMarginTop, 0, 0);

    }

    public MyDialog create() {
        // Visibility is set from the flag here, after all setters, so setLoadingMsgShow(false)
        // hides the text even if setLoadingMsgContent made it visible.
        textView.setVisibility(mIsShowLoadingText ? View.VISIBLE : View.GONE);
        rootLayout.addView(progressBar, progressBarParams);
        rootLayout.addView(textView, textViewParams);

        // Zero means no style was chosen and falls back to the DJ_Dialog style; any id given to
        // setStyle is used as is.
        styleResId = (styleResId == 0 ? DJ_Utils.getId(mContext, "DJ_Dialog", "style") :styleResId);
        myDialog = new MyDialog(mContext, rootLayout, styleResId);

        myDialog.setCancelable(mCancelable);

        Window window = myDialog.getWindow();
        // With rootLayout also transparent, clearing the decor view's background leaves only the
        // spinner and text drawn over the screen.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);


        if(mNotFocusable){
            // FLAG_NOT_FOCUSABLE lets key input and outside touches reach the window behind, and
            // touching outside then cancels the dialog.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            myDialog.setCanceledOnTouchOutside(true);
        }

        if(mCancelListener != null){
            myDialog.setOnCancelListener(mCancelListener);
        }
        if(mDismissListener != null){
            myDialog.setOnDismissListener(mDismissListener);
        }

        return myDialog;
    }

    /**
     *@Description: 设置 "true | false" 点击空白是否可以取消（是否是加载框）
     */
    public DialogLoadingBuilder setCancelable(boolean cancelable){
        this.mCancelable = cancelable;
        return this;
    }

    /**
     *@Description: 用户点击返回键时调用cancel()方法，
     *              如果用户按了BACK键，会触发onCancelListener监听器
     * */
    public DialogLoadingBuilder setOnCancelListener(DialogInterface.OnCancelListener mCancelListener){
        // Registering a cancel listener also makes the dialog cancelable; a later
        // setCancelable(false) turns that back off, so call order decides the result.
        this.mCancelable = true;
        this.mCancelListener = mCancelListener;
        return this;
    }

    public DialogLoadingBuilder setOnDismissListener(DialogInterface.OnDismissListener mDismissListener) {
        this.mDismissListener = mDismissListener;
        return this;
    }

    /**
     *@Description: 设置dialog的style
     */
    public DialogLoadingBuilder setStyle(int styleResId) {
        this.styleResId = styleResId;
        return this;
    }

    /**
     *@Description: 设置loading Icon的大小
     * @param value ：为 loading Icon的宽度或者高度（值为正方形，单位dp）
     */
    public DialogLoadingBuilder setLoadingIconSize(int value){
        // LayoutParams sizes are pixels, so the dp value is converted through DJ_Utils.dip2px and
        // used for both width and height.
        value = DJ_Utils.dip2px(mContext, value);
        progressBarParams = new LinearLayout.LayoutParams(value, value);
        return this;
    }

    /**
     *@Description: 设置是否需要显示loading文字
     * */
    public DialogLoadingBuilder setLoadingMsgShow(boolean loadingMsgShow) {
        this.mIsShowLoadingText = loadingMsgShow;
        return this;
    }

    /**
     *@Description: 设置显示文字的内容和属性
     * @param contentText ：提示信息的内容
     * @param textSize ：为 TextView的字大小,0则使用默认值
     * @param textColor ：为 TextView的本文字体颜色 （格式：#f0f0f0）
     * @return builder
     */
    public DialogLoadingBuilder setLoadingMsgContent(String contentText, float textSize, String textColor) {
        // This visibility is overridden by create(). Each argument applies only when set: a size
        // above 0, a non-empty colour, non-empty text; otherwise the white default stays.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        textView.setVisibility(View.VISIBLE);

        if(textSize > 0){
            textView.setTextSize(textSize);
        }
        if(!TextUtils.isEmpty(textColor)){
            textView.setTextColor(Color.parseColor(textColor));
        }
        // 设置提示信息
        if(!TextUtils.isEmpty(contentText)){
            textView.setText(contentText);
        }

        return this;
    }

    /**
     * 设置window不可获取焦点，实现后面的世界也可点击，同时设置点击空白处可以取消（可用于无法取消的加载框）
     */
    public DialogLoadingBuilder setNotFocusable(boolean isNotFocusable){
        this.mNotFocusable = isNotFocusable;
        return this;
    }

}
