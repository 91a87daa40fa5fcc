/*
 * Shows a full-screen WebView page with the privacy policy, runs the launch permission request,
 * and then hands off to a splash screen whose end calls the subclass's onSplashStop. onCreate
 * reads launch config through initData and branches on "policyui_show": the page is shown on first
 * launch only (1), on every launch (2), or never (any other value). Each path that goes on ends in
 * enterTheGame. It is reached from the agree button, the permission flow, an 8-second load
 * timeout, or a page that finishes on about:blank. enterTheGame stores the had_show_policy flag,
 * so a later launch in mode 1 skips the page. The cancel button and the permission dialogs can
 * instead finish the activity and exit the process.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.view.DialogLoadingBuilder;
import com.dj.tools.utils.view.DialogTipsBuilder;
import com.dj.tools.widgetx.splash.DJ_SplashManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 隐私政策展示与启动权限申请界面，闪屏结束后由子类处理后续操作。
 */
public abstract class DJ_SplashActivity extends Activity implements View.OnClickListener {
    /**
     * Request code sent with the runtime permission request; onRequestPermissionsResult only
     * checks denials when the result carries this same code.
     */
    private final int REQUEST_CODE = 1202;
    /**
     * Stored-data key that initData reads into canGoGame and enterTheGame sets to true, so once
     * the game has been entered the page counts as accepted on later launches.
     */
    private final String PERMISSION_MARK = "had_show_policy";
    private Activity mActivity;
    private Button confirmBtn, cancelBtn;
    private ImageView webBackImgBtn;
    private WebView mWebView;
    private String mUrl;
    private TextView webViewTitleTv;
    private RelativeLayout titleBarRl, buttonBarRl;
    /**
     * Set only in onPageFinished; showWebView starts the timeout timer only while this is still
     * false.
     */
    private boolean hadFinishWebPage = false;//h5是否显示完成
    private boolean canGoGame = false;//是否已经允许启动游戏,账号玩家记录，有则不弹
    private Dialog mLoadingDialog;
    /**
     * From config "policyui_show": 1 shows the page only while canGoGame is false, 2 shows it on
     * every launch, and any other value skips it.
     */
    private int showPolicyUi;//0,1,2
    /**
     * Split from config "startPermission" on '#', so "a#b" gives [a, b]; it stays null when the
     * key is empty, and doRequestPermissions then goes straight to the game.
     */
    private List<String> needPermissions = null;
    /**
     * Set when the user is sent to app settings; onResume clears it and runs the permission check
     * once more on return.
     */
    private boolean checkDeniedPermissions = false;
    /**
     * From "permission_check_state": 0 never asks for permissions, 2 keeps handling denials until
     * all are granted or the user quits, and any other nonzero value asks once and enters the game
     * whatever the answer.
     */
    private int needCheckState = 0;//是否校验权限
    /**
     * Default used when "splash_time" is missing or is not a valid long; passed unchanged to
     * DJ_SplashManager.setShowTime.
     */
    private long splashTime = 2000L;//splash显示时间
    private String policyUrl;

    public abstract boolean getIsLandscape();

    /**
     * 闪屏结束回调，在{@link DJ_SplashManager#showSplash()}展示完成后调用
     */
    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        mActivity = this;
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//解决刘海屏手机全屏适配异常的问题
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);// 全屏布局
        // The two bars are fetched before the branch below because every branch either hides or
        // shows them.
        setContentView(DJ_Utils.getLayoutId(this, "dj_privacy_policy_layout"));
        titleBarRl = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_rl"));
        buttonBarRl = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_btn_rl"));
        DJ_GameInit.initGameInfo(mActivity);
        initData();
        DJ_Log.d("needCheckState:" + needCheckState + "\nshowPolicyUi:" + showPolicyUi + "\ncanGoGame:" + canGoGame);

        // For example, showPolicyUi 1 with a stored flag (canGoGame true) hides both bars and goes
        // straight to the splash, while showPolicyUi 2 ignores the flag.
        switch (showPolicyUi) {
            case 1://分次展示，首次启动游戏显示，后续不展示
                if (!canGoGame) {
                    goShowPolicy();
                } else {
                    titleBarRl.setVisibility(View.GONE);
                    buttonBarRl.setVisibility(View.GONE);
                    enterTheGame();
                }
                break;

            case 2://每次启动都展示隐私政策、用户协议二选一
                goShowPolicy();
                break;

            default://0或其他默认（用户协议、隐私政策）不展示
                titleBarRl.setVisibility(View.GONE);
                buttonBarRl.setVisibility(View.GONE);
                // A returning player skips the permission request here even when needCheckState is
                // nonzero, because canGoGame is checked first.
                if (canGoGame || needCheckState == 0) { //已阅读，或者不需要校验权限
                    enterTheGame();
                } else {
                    doRequestPermissions();
                }
                break;
        }
    }

    /**
     * The loading dialog is built before showWebView because the WebView client shows it again on
     * each page start and dismisses it on finish or error.
     */
    private void goShowPolicy() {
        mLoadingDialog = new DialogLoadingBuilder(mActivity)
                .setStyle(DJ_Utils.getId(mActivity, "dj_style_dialog_loading_transparent", "style"))
                .setNotFocusable(true).create();
        mLoadingDialog.show();
        titleBarRl.setVisibility(View.VISIBLE);
        buttonBarRl.setVisibility(View.VISIBLE);
        initView();
        showWebView();
    }

    /**
     * Only splash_time is parsed inside a try; policyui_show and permission_check_state go
     * straight to Integer.parseInt, so a non-numeric value throws out of onCreate.
     */
    private void initData() {
        String splashStr = DJ_Utils.getConfig(mActivity, "splash_time");
        if (!TextUtils.isEmpty(splashStr)) {
            try {
                splashTime = Long.parseLong(splashStr);
            } catch (Exception e) {
                DJ_Log.e("splashTime parse err:" + e.getMessage());
            }
        }
        policyUrl = DJ_Utils.getConfig(mActivity, "policyui_url");
        // A configured policyui_url is used as is; otherwise the URL is the fixed base plus two
        // query parameters, e.g. base?app_id=X&channel_id=Y.
        mUrl = TextUtils.isEmpty(policyUrl) ? DJ_Constants.URL_POLICY_AUTH
                + "?app_id=" + DJ_Utils.getAppId(mActivity)
                + "&channel_id=" + DJ_Utils.getChannelId(mActivity)
                : policyUrl;
        DJ_Log.i("mUrl:" + mUrl);
        canGoGame = DJ_Utils.getData(mActivity, PERMISSION_MARK, false);
        String showPolicyUiStr = DJ_Utils.getConfig(mActivity, "policyui_show");
        showPolicyUi = TextUtils.isEmpty(showPolicyUiStr) ? 0 : Integer.parseInt(showPolicyUiStr);
        DJ_Log.d("showPolicyUi:" + showPolicyUi);
        String check_state = DJ_Utils.getConfig(mActivity, "permission_check_state");
        needCheckState = TextUtils.isEmpty(check_state) ? 0 : Integer.parseInt(check_state);
        String perStr = DJ_Utils.getConfig(mActivity, "startPermission");
        if (!TextUtils.isEmpty(perStr)) {
            needPermissions = Arrays.asList(perStr.split("#"));
            DJ_Log.d("needPermissions:" + needPermissions.toString());
        }

    }

    /**
     * Looks up the page views and wires the three click targets to onClick, which tells them apart
     * by reference.
     */
    private void initView() {
        titleBarRl.setVisibility(View.VISIBLE);
        buttonBarRl.setVisibility(View.VISIBLE);
        confirmBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_agree_btn"));
        cancelBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_cancel_btn"));
        webBackImgBtn = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_back_img"));
        mWebView = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_id"));
        webViewTitleTv = findViewById(DJ_Utils.getId(mActivity, "dj_privacy_policy_web_title_tv"));
        webViewTitleTv.setText("隐私政策");
        webBackImgBtn.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int margin = DJ_Utils.getStatusBarHeight(mActivity);
            // Both param objects are fresh, so they carry no rules of their own; the WebView's
            // params add BELOW and ABOVE again to keep it between the title bar and the button
            // bar.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams webViewRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            webViewRlp.addRule(RelativeLayout.BELOW, titleBarRl.getId());
            webViewRlp.addRule(RelativeLayout.ABOVE, buttonBarRl.getId());
            // In portrait the status bar height becomes a top margin on the title bar only. In
            // landscape the same value becomes left and right margins on both the title bar and
            // the WebView.
            if (DJ_Utils.screenOriatationIsPortrait(mActivity)) {
                rlp.setMargins(0, margin, 0, 0);
            } else {
                rlp.setMargins(margin, 0, margin, 0);
                webViewRlp.setMargins(margin, 0, margin, 0);
            }
            mWebView.setLayoutParams(webViewRlp);
            titleBarRl.setLayoutParams(rlp);
        }
        webBackImgBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The timer is stopped first so the 8-second timeout cannot enter the game while the
        // permission dialog is open.
        if (v == confirmBtn) {
            stopTimer();
            if (needCheckState == 0) {
                enterTheGame();
            } else {
                doRequestPermissions();
            }

        } else if (v == cancelBtn) {
            stopTimer();
            // Neither choice restarts the timer. "进行授权" only closes the dialog and leaves the page
            // waiting, while "退出游戏" finishes the activity and ends the process.
            new DialogTipsBuilder(mActivity)
                    .setTitle("温馨提示")
                    .setMsgContent("取消《用户协议》或《隐私政策》的授权，您将无法继续进行游戏，请确认是否取消授权并退出游戏。")
                    .setCancelable(false)
                    .setPositiveButton("进行授权", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DJ_Log.d("click --------positive");
                        }
                    })
                    .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DJ_Log.d("click --------negative");
                            dialog.dismiss();
                            mActivity.finish();
                            System.exit(0);
                        }
                    }).create().show();
        } else if (webBackImgBtn == v) {
            webViewBtnBack();
        }

    }

    private Timer timer;
    private long timeOut = 8000L;

    /**
     * The task runs on the Timer's own background thread, so it posts what=1 to timeOutHandler and
     * lets enterTheGame run on the thread that built the handler.
     */
    private void startTimer() {
        DJ_Log.d("startTimer...");
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                DJ_Log.d("startTimer--task");
                Message msg = new Message();
                msg.what = 1;
                timeOutHandler.sendMessage(msg);
                // Cancels the one-shot timer from inside its task, so timer is null again after it
                // fires.
                stopTimer();
            }
        };
        timer.schedule(task, timeOut);
    }

    /**
     * Synchronized because both the timer thread and the UI thread call it; setting timer to null
     * makes repeat calls do nothing.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            DJ_Log.d("stopTimer...");
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void showWebView() {
        mWebView.setVerticalScrollBarEnabled(false);//不显示纵向滚动条
        mWebView.setHorizontalScrollBarEnabled(false);//不显示横向滚动条

        WebSettings webSetting = mWebView.getSettings();//获取WebView设置对象
        //允许JS自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAllowFileAccess(true);
        //设置字体缩放比例(百分比)
        webSetting.setTextZoom(100);
        //设置对网页中内容的处理情况
        // 1、LayoutAlgorithm.NARROW_COLUMNS:适应内容大小
        // 2、LayoutAlgorithm.SINGLE_COLUMN:适应屏幕，内容将自动缩放
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setSupportZoom(false);//不支持缩放
        // 关闭内置缩放设置,用于设置WebView是否支持多点触摸缩放
        webSetting.setBuiltInZoomControls(false);
        //不显示缩放按钮
        webSetting.setDisplayZoomControls(false);
        //设置是否支持不同尺寸窗口
        webSetting.setSupportMultipleWindows(false);
        //开启数据库  //缓存
        webSetting.setDatabaseEnabled(true);
        //开启对DOM 的存储空间
        webSetting.setDomStorageEnabled(true);
        //开启JS
        webSetting.setJavaScriptEnabled(true);
        //自动加载图片  不阻塞
        webSetting.setLoadsImagesAutomatically(true);
        //不使用WebView的宽视图模式
        webSetting.setUseWideViewPort(false);
        //加载html时  判断WebView是否超出屏幕范围  并且覆盖其内容
        webSetting.setLoadWithOverviewMode(true);
        // 不支持地理定位
        webSetting.setGeolocationEnabled(false);
        //支持插件
        webSetting.setPluginState(WebSettings.PluginState.ON);
        // 混合内容采用兼容模式（注重体验）
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 加载事先指定的页面
        mWebView.loadUrl(mUrl);
        // 下载链接交给外部应用处理
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // hadFinishWebPage only turns true in onPageFinished, so the first show always starts the
        // 8-second timeout.
        if (!hadFinishWebPage) {
            DJ_Log.d("start_timer");
            startTimer();//8秒内无应答，则进入游戏
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mLoadingDialog.show();
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {  //尝试跳转到其他应用
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    DJ_Log.i("url:" + url);
                    DJ_Log.e("error:" + e.toString());
                }
                DJ_Log.i("url:" + url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                DJ_Log.i("error:" + error.toString());
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                DJ_Log.i("errorCode:" + error.getErrorCode() + ",errorDescription:" + error.getDescription());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                DJ_Log.i("error:" + errorResponse.toString());
                //404 没有该网页
                DJ_Log.i("getStatusCode:" + errorResponse.getStatusCode());
                DJ_Log.i("getReasonPhrase:" + errorResponse.getReasonPhrase());
                if (errorResponse.getStatusCode() == 404) {
                    DJ_Log.i("getStatusCode:404");
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onReceivedSslError(
                    WebView view,
                    SslErrorHandler handler,
                    SslError error) {
                // The default WebViewClient implementation cancels the load on an SSL error, so
                // the page does not continue past the error.
                super.onReceivedSslError(view, handler, error);
                DJ_Log.i("error:" + error.toString());
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView.canGoBack()) {
                            webBackImgBtn.setVisibility(View.VISIBLE);
                        } else {
                            webBackImgBtn.setVisibility(View.GONE);
                        }
                    }
                });
                stopTimer();
                hadFinishWebPage = true;
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                DJ_Log.d("reUrl:" + url);
                // A plain contains check, so any finished URL with the text "about:blank" in it
                // sends the player on to the game.
                if (url.contains("about:blank")) {
                    DJ_Log.d("url-----------------------error:" + url);
                    enterTheGame();
                }
            }

        });
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs on the main looper; only
     * what == 1, sent by the timer task, enters the game.
     */
    private Handler timeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DJ_Log.d("timeOutHandler:" + msg.what);
            if (msg.what == 1) {
                DJ_Log.d("timeOutHandler-->：" + "1");
                enterTheGame();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        DJ_Log.d("onPause");
        if (mWebView != null) {
            // Pausing the WebView stops media and timers in the page while the activity is in the
            // background.
            mWebView.onPause(); // 暂停网页中正在播放的视频

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        DJ_Log.d("onResume");
        if (mWebView != null) {
            DJ_Log.d("mWebView-onResume");
            mWebView.onResume();
        }
        DJ_Log.d("checkDeniedPermissions-onResume-needCheck：" + needCheckState);
        // Only in check state 2 after a trip to app settings: doRequestPermissions checks the
        // whole list again, not just the permissions that were denied before.
        if (needCheckState == 2 && checkDeniedPermissions) {
            DJ_Log.d("checkDeniedPermissions-onResume");
            checkDeniedPermissions = false;
            doRequestPermissions();
        }

    }


    @Override
    protected void onDestroy() {
        DJ_Log.d("onDestroy");
        // Stops the timer first so no new timeout fires after the activity is gone.
        stopTimer();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        if (mWebView != null) {
            DJ_Log.d("onDestroy:mWebView");
            // Loads an empty page and clears the cache and history. The view is then detached from
            // its parent before destroy, and the field is set to null so onPause and onResume skip
            // it.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearCache(true);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }


    private void webViewBtnBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            //web后退
            mWebView.goBack();
        }

    }


    @Override
    public void onBackPressed() {
        DJ_Log.d("onBackPressed");
        webViewBtnBack();
    }


    /*********************** 可以进行游戏的操作 *******************************/
    private void enterTheGame() {
        // The flag is stored before the splash starts, so canGoGame is true on the next launch
        // even if the splash is left early.
        stopTimer();
        DJ_Log.d("enterTheGame");
        DJ_Utils.storageData(mActivity, PERMISSION_MARK, true);
        splashContentView();
    }


    /********************************** splash相关 *****************************************/
    private void splashContentView() {
        // The splash manager's Complete callback is the only caller of the subclass's onSplashStop
        // here.
        DJ_SplashManager splashManager = new DJ_SplashManager(DJ_SplashActivity.this, "dj_photo", new DJ_SplashManager.DJ_SplashManagerListener() {
            @Override
            public void Complete() {
                onSplashStop();
            }
        });
        splashManager.setShowTime(splashTime);
        splashManager.showSplash();
    }


    /**************************** 权限 *******************************************/
    private void doRequestPermissions() {
        // A null or empty permission list counts as nothing to ask for, and the game starts at
        // once.
        if (needPermissions != null && needPermissions.size() > 0) {
            requestPermissions(needPermissions);
        } else {
            enterTheGame();
        }
    }

    private void requestPermissions(List<String> reqPermissions) {
        // Keeps only permissions not yet granted; e.g. [A, B] with A already granted sends only
        // [B]. If nothing is left, the game starts without a system prompt.
        List<String> requestPermissionList = new ArrayList<>();
        for (String permission : reqPermissions) {
            DJ_Log.d("checkSelfPermission:" + permission);
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                DJ_Log.d("checkSelfPermission---222");
                requestPermissionList.add(permission);
            }

        }
        if (requestPermissionList.isEmpty()) {//权限都申请了 //直接走
            DJ_Log.d("had gain.");
            enterTheGame();
        } else {//申请权限
            String[] permissions = requestPermissionList.toArray(new String[requestPermissionList.size()]);//将List转为数组
            // Resolves to the platform Activity.requestPermissions(String[], int), whose answer
            // arrives in onRequestPermissionsResult with REQUEST_CODE.
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    /**
     * 响应授权
     * needCheckState不为2时直接进入游戏；否则对被拒绝的权限：
     * 1，重新申请
     * 2，跳转设置
     * 3，退出
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Any check state other than 2 enters the game whatever was granted. In state 2 an empty
        // grantResults, as with an interrupted request, does nothing and leaves the screen
        // waiting.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions != null) {
            for (int i = 0; i < permissions.length; i++) {
                DJ_Log.d("requestCode:" + requestCode + ",permissions[" + i + "]:" + permissions[i] + ",grantResults:" + grantResults[i]);
            }
        }
        DJ_Log.d("requestCode:" + requestCode + ",permissions:" + permissions + ",grantResults:" + grantResults);
        if (needCheckState != 2) {
            DJ_Log.d("needCheckState!=2");
            enterTheGame();
        } else if (requestCode == REQUEST_CODE && grantResults.length > 0) {
            List<String> deniedPermissionList = new ArrayList<>();
            // Pairs each result with its permission by index; e.g. [A, B] with [GRANTED, DENIED]
            // leaves denied = [B].
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//被拒绝的权限
                    deniedPermissionList.add(permissions[i]);
                }
            }
            if (deniedPermissionList.isEmpty()) {//说明无权限是拒绝的
                enterTheGame();
            } else {//包含被拒绝的权限

                // Stays true only if every denied permission still allows the system prompt; the
                // first one for which shouldShowRequestPermissionRationale is false switches to
                // the settings dialog.
                boolean hasPermissionNotSetFlagNoTip = true;
                for (final String deniedPermission : deniedPermissionList) {
                    //判断需不需要在申请权限时添加理由。只有拒绝但是没有选择不再询问的情况下，才会返回true；返回false时需跳转设置开启。
                    if (!shouldShowRequestPermissionRationale(deniedPermission)) {
                        hasPermissionNotSetFlagNoTip = false;
                        break;
                    }
                }

                if (!hasPermissionNotSetFlagNoTip) {
                    // Can't prompt again, so the user either opens app settings, which sets
                    // checkDeniedPermissions so onResume checks again, or exits the process.
                    new DialogTipsBuilder(mActivity)
                            .setTitle("温馨提示")
                            .setMsgContent("游戏需要您授权，请开启权限后再使用，谢谢!设置路径：应用设置->" + DJ_Utils.getAppName(mActivity) + "->权限")
                            .setCancelable(false)
                            .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DJ_Log.d("re_set_permission");
                                    checkDeniedPermissions = true;
                                    DJ_Log.d("re_set_permission-checkDeniedPermissions:" + checkDeniedPermissions);
                                    toAppDetail();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mActivity.finish();
                            System.exit(0);
                        }
                    }).create().show();

                } else {
                    // Every denied permission can still be prompted, so "授权" asks again for just
                    // those. The answer comes back to this method, and the loop goes on until all
                    // are granted or the user exits.
                    new DialogTipsBuilder(mActivity)
                            .setTitle("温馨提示")
                            .setMsgContent("为提供更好的游戏服务和用户体验，请您授予以下所申请权限！")
                            .setCancelable(false)
                            .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DJ_Log.d("re_request_permission");
                                    requestPermissions(deniedPermissionList);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    mActivity.finish();
                                    System.exit(0);

                                }
                            }).create().show();
                }
            }


        }
    }

    /**
     * 跳转到应用详情界面
     */
    private void toAppDetail() {
        // Opens this package's app-details settings screen in a new task; if that launch throws,
        // the general settings screen is opened instead.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }
}
