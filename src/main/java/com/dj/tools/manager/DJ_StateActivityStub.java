/*
 * Forwards each Activity lifecycle and system callback, with its arguments unchanged, to the
 * DJ_StatSDK singleton, which is fetched again on every call. The class keeps no state of its own,
 * so every instance behaves the same. The deprecated two-argument appInit passes a null callback
 * to the three-argument SDK method. onResume, onPause and onRestart catch any Exception the SDK
 * throws; every other method lets it reach the host activity.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dj.tools.start.DJ_StatSDK;

/**
 * 手游SDK实例转发用实现类
 *
 */
public class DJ_StateActivityStub implements DJ_ActivityStub {

	@Override
	@Deprecated
	public void appInit(Activity activity, boolean isLandscape) {
		// Passes null as the init callback, so callers of this overload receive no init result
		// through this path.
		DJ_StatSDK.getInstance().appInit(activity,isLandscape,null);
	}
	
	@Override
	public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback) {
		DJ_StatSDK.getInstance().appInit(activity,isLandscape,initCallback);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DJ_StatSDK.getInstance().onCreate(savedInstanceState);
	}

	@Override
	public void onStart(Activity activity) {
		DJ_StatSDK.getInstance().onStart(activity);
	}

	@Override
	public void onStop(Activity activity) {
		DJ_StatSDK.getInstance().onStop(activity);
	}

	@Override
	public void onResume(Activity activity) {
		// Any Exception from the SDK is dropped without logging, so a failing resume never
		// interrupts the host activity's own onResume.
		try {
			DJ_StatSDK.getInstance().onResume(activity);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPause(Activity activity) {
		try {
			DJ_StatSDK.getInstance().onPause(activity);
		} catch (Exception e) {
		}
	}

	@Override
	public void onRestart(Activity activity) {
		try {
			DJ_StatSDK.getInstance().onRestart(activity);
		} catch (Exception e) {
		}
	}

	/**
	 * Unlike resume, pause and restart, exceptions here are not caught and reach the caller.
	 */
	@Override
	public void onDestroy(Activity activity) {
		DJ_StatSDK.getInstance().onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		DJ_StatSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		DJ_StatSDK.getInstance().onNewIntent(intent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		DJ_StatSDK.getInstance().onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		DJ_StatSDK.getInstance().onSaveInstanceState(outState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		DJ_StatSDK.getInstance().onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
		DJ_StatSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

}
