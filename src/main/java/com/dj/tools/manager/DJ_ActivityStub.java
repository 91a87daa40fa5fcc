/*
 * Contract for forwarding SDK initialization and each Activity lifecycle, result, intent,
 * configuration, state and permission event to an implementation. Most methods mirror the Activity
 * callback of the same name; some also take the activity, since the implementation is not an
 * Activity itself.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 初始化与Activity生命周期的转发接口
 */
public interface DJ_ActivityStub {

    /**
     * Deprecated; the overload below also takes a DJ_InitCallback, which is how completion is
     * reported.
     */
    @Deprecated
    void appInit(Activity activity, boolean isLandscape);

    void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback);

    void onCreate(Bundle savedInstanceState);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
