/*
 * SDK entry point with two paths: the static getGameProxy builds a new DJ_CommonGameProxy for the
 * game to call, while the getInstance singleton forwards initialization and each lifecycle event
 * straight to the channel manager. Both paths get the manager from
 * JiuYou_ChannelManager.getInstance(), so they share state only if that call returns one shared
 * object. Nothing here enforces an order of calls; the manager receives them exactly as the game
 * makes them.
 */
package com.dj.tools.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.manager.DJ_CommonGameProxy;
import com.dj.tools.manager.DJ_IGameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_StateActivityStub;
import com.dj.tools.manager.DJ_UserManagerBase;

/**
 * SDK入口：getGameProxy交给游戏调用对象，初始化与生命周期由此转给渠道主控制类
 */
public class DJ_StatSDK {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DJ_StatSDK instance;
    /**
     * Fetched once when the singleton is built, so later changes to what
     * JiuYou_ChannelManager.getInstance returns are not picked up here.
     */
    private final DJ_UserManagerBase userManager = JiuYou_ChannelManager.getInstance();

    public static DJ_StatSDK getInstance() {
        // There is no synchronization, so two threads calling this at the same moment could each
        // construct an instance.
        if (instance == null) {
            instance = new DJ_StatSDK();
        }
        return instance;
    }

    /**
     * 游戏获取SDK调用对象
     */
    public static DJ_IGameProxy getGameProxy() {
        // Builds a new proxy on each call rather than reusing the singleton; the example game
        // calls this once per activity instance, in a field initializer.
        DJ_CommonGameProxy proxy = new DJ_CommonGameProxy(new DJ_StateActivityStub());
        proxy.setUserManager(JiuYou_ChannelManager.getInstance());
        return proxy;
    }

    public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback) {
        // Only the three-argument appInit is offered here, so completion always goes through
        // initCallback.
        userManager.appInit(activity, isLandscape, initCallback);
    }

    public void onCreate(Bundle savedInstanceState) {
        // This and each lifecycle method below pass their arguments unchanged to the channel
        // manager, with no work before or after.
        userManager.onCreate(savedInstanceState);
    }

    public void onStart(Activity activity) {
        userManager.onStart(activity);
    }

    public void onStop(Activity activity) {
        userManager.onStop(activity);
    }

    public void onResume(Activity activity) {
        userManager.onResume(activity);
    }

    public void onPause(Activity activity) {
        userManager.onPause(activity);
    }

    public void onRestart(Activity activity) {
        userManager.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        userManager.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        userManager.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        userManager.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        userManager.onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        userManager.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        userManager.onRestoreInstanceState(savedInstanceState);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        userManager.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
