/*
 * Starts the SDK. The constructor loads device information and the stored IMEI. Init_Web then
 * resolves the game and channel numbers, stores them with the plan number in DJ_Constants, and
 * sends the init request to DJ_Constants.URL_INIT, passing its result straight to the callback
 * given to the constructor.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.dj.tools.http.DJ_LoginInit_Http;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_SimResolve;

public class DJ_LoginInit {

	private Activity mActivity;
	private DJ_Callback mCallback;
	private String channelId, app_id, imeiStorage;
	

	/**
	 * 构造方法
	 */
	public DJ_LoginInit(Activity mActivity, DJ_Callback mCallback) {
		this.mActivity = mActivity;
		this.mCallback = mCallback;
		// This runs during construction, so device data and the stored IMEI are loaded before
		// Init_Web can be called.
		getPhoneInfo();
	}

	/**
	 * sdk初始联网接口
	 */
	public void Init_Web() {
		DJ_Log.d("------->dj初始化<--------");

		try {
			String gameid = DJ_Utils.getAppId(mActivity);
			if (!TextUtils.isEmpty(gameid)) {// 游戏号不为空
				app_id = gameid;
				DJ_Log.d("游戏号获取成功---->app_id:" + app_id);
			} else {
				// An empty result falls back to the fixed game number 1000, the same value used
				// when the lookup throws.
				app_id = "1000";
				DJ_Log.d("游戏号获取失败---->app_id:" + app_id);
			}
		} catch (Exception e) {
			app_id = "1000";
			DJ_Log.e("游戏号获取异常---->app_id:" + app_id);
		}

		try {
			String channelIda = DJ_Utils.getChannelId(mActivity);
			if (!TextUtils.isEmpty(channelIda)) {// 渠道号不为空
				channelId = channelIda;
				DJ_Log.d("渠道channelId获取成功---->channelId:" + channelId);
			} else {
				channelId = "100";
				DJ_Log.d("渠道channelId获取失败---->channelId:" + channelId);
			}
		} catch (Exception e) {
			channelId = "100";
			DJ_Log.e("渠道channelId获取异常---->channelId:" + channelId);
		}
		
		// 初始化ID信息
		DJ_Constants.PLAN_ID = DJ_Utils.getPlanId(mActivity);// 混服号
		DJ_Constants.APP_ID = app_id;// 游戏号
		DJ_Constants.CHANNEL_ID = channelId;// 渠道号

		DJ_LoginInit_Http mhttp = new DJ_LoginInit_Http();
		mhttp.startWork(mActivity, DJ_Constants.URL_INIT, new DJ_HttpCallback() {
			@Override
			public void onSuccess(Object data) {
				DJ_Log.i("初始化成功");
				mCallback.onSuccess("初始化成功");
			}

			@Override
			public void onFailed(int code, String msg) {
				DJ_Log.i("初始化失败:code" + code + "#msg" + msg);
				mCallback.onFailed(code, msg);
			}
		});

	}// 联网结束


	/**
	 * 获取设备信息及本地存储的imei
	 */
	public void getPhoneInfo() {
		DJ_SimResolve.getDeviceInfo(mActivity);
		// Replaces DJ_SimResolve.imei with the value saved under the key dj_imei, passing an empty
		// string as the default.
		DJ_SimResolve.imei = DJ_Utils.getData(mActivity, "dj_imei", "");
		DJ_Log.e("dj_imei存储获取到的信息:" + DJ_SimResolve.imei);
	}
}
