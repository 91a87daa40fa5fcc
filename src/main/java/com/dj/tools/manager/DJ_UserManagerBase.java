/*
 * Abstract base for a channel's main controller. It routes doPay and doExit to the abstract
 * doStartPay and doExitQuit and keeps the game's DJ_UserListener for subclasses to read. It also
 * declares init and every lifecycle hook abstract with DJ_ActivityStub's signatures, so a subclass
 * must implement all of them along with doLogin, doLogout and setRoleData, which stay
 * unimplemented here.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 渠道主控制类的基类：支付与退出交给渠道实现，保存游戏的账号监听
 */
public abstract class DJ_UserManagerBase implements DJ_UserManager {

    /**
     * Null until setUserListener is called; each call replaces the previous listener, so only the
     * last one registered receives logout and switch events.
     */
    private DJ_UserListener userListener;

    @Override
    public void doPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack) {
        // Pure pass-through, so a subclass customizes payment in doStartPay, not by overriding
        // doPay.
        doStartPay(activity, payParams, payCallBack);
    }

    @Override
    public void doExit(Activity activity, DJ_ExitCallback exitCallback) {
        // Same pattern as doPay: exit behaviour lives in the subclass's doExitQuit.
        doExitQuit(activity, exitCallback);
    }

    @Override
    public void setUserListener(Activity activity, DJ_UserListener userListener) {
        this.userListener = userListener;
    }

    /**
     * Subclasses call this to report logout or account switch; it can return null, so callers need
     * a null check before use.
     */
    public DJ_UserListener getUserListener() {
        return userListener;
    }

    public abstract void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    public abstract void doExitQuit(Activity activity, DJ_ExitCallback exitCallback);

    public abstract void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
