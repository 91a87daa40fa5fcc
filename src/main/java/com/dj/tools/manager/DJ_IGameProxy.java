package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.Map;

/**
 * 游戏调用SDK的统一入口
 */
public interface DJ_IGameProxy {

    void login(Activity activity, DJ_LoginCallBack loginCallBack);

    void logout(Activity activity, Object object);

    void startPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    @Deprecated
    void appInit(Activity activity, boolean mIsLandscape);

    void appInit(Activity activity, boolean mIsLandscape, DJ_InitCallback initCallback);

    void onCreate(Bundle bundle);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void exit(Activity activity, DJ_ExitCallback exitCallback);

    void setRoleData(Activity activity, Map<String, String> roleInfo);

    void setUserListener(Activity activity, DJ_UserListener userListener);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
