/*
 * Reads run settings through DJ_Utils.getConfig and, on construction, applies a mode that sets
 * logging, toast display and the server host in DJ_Constants. It then rebuilds the endpoint URLs,
 * works out a channel callback URL and starts the init web request through DJ_LoginInit.
 * Everything written to DJ_Constants is global, so a second instance or another initData call
 * overwrites the host and URLs for all code and sends another request. In modes 0 and 2, a failure
 * with code -2 switches to a fallback host and retries, and the frequency counter limits how many
 * retries happen.
 */
package com.dj.tools.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_Callback;
import com.dj.tools.manager.DJ_LoginInit;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.message.DJ_ToastUtils;

public class DJ_DataFromAssets {
	/**
	 * 当前运行环境.
	 */
	private Activity mActivity;

	/**
	 * 运行环境变量.
	 */
	private int mode = 99;

	/**
	 * 初始化请求次数,用于限制重试.
	 */
	private int frequency = 0;
	/**
	 * 渠道callback
	 */
	private String channelCallbackUrl;

	/**
	 * 预留字段
	 */
	private String mReservedParam1;

	private String mReservedParam2;

	private String mReservedParam3;

	private String mReservedParam4;
	
	/**
	 * Kept as a field so the failure callback can call Init_Web again on the same object for the
	 * retry.
	 */
	private DJ_LoginInit init;

	/**
	 * 预留字段获取
	 * 
	 */
	public String getmReservedParam1() {
		return mReservedParam1;
	}

	public void setmReservedParam1(String mReservedParam1) {
		// Stores the config value looked up under the given key, not the argument itself; "" +
		// turns a null key into "null". mActivity must already be set, which the constructor does.
		this.mReservedParam1 = DJ_Utils.getConfig(mActivity, "" + mReservedParam1);
	}

	public String getmReservedParam2() {
		return mReservedParam2;
	}

	public void setmReservedParam2(String mReservedParam2) {
		this.mReservedParam2 =DJ_Utils.getConfig(mActivity, "" + mReservedParam2);
	}

	public String getmReservedParam3() {
		return mReservedParam3;
	}

	public void setmReservedParam3(String mReservedParam3) {
		this.mReservedParam3 = DJ_Utils.getConfig(mActivity, "" + mReservedParam3);
	}

	public String getmReservedParam4() {
		return mReservedParam4;
	}

	public void setmReservedParam4(String mReservedParam4) {
		this.mReservedParam4 = DJ_Utils.getConfig(mActivity, "" + mReservedParam4);
	}

	/**
	 * 基础设置
	 * 
	 * @param activity
	 */
	public DJ_DataFromAssets(final Activity activity) {
		this.mActivity = activity;
		initData(activity);
	}

	/**
	 * mActivity is assigned again here because this method can be called after construction with a
	 * different activity.
	 */
	public void initData(final Activity activity) {
		mActivity = activity;
		/**
		 * 设置模式.
		 */
		String modeStr = DJ_Utils.getConfig(activity, "mode");
		if (!TextUtils.isEmpty(modeStr)) {
			try {
				// A non-numeric value such as "abc" throws NumberFormatException, and mode stays
				// 99, which falls to the default branch.
				mode = Integer.valueOf(modeStr);
			} catch (Exception e) {
				e.printStackTrace();
				DJ_Log.e("mode获取异常,为初始值0,正式环境");
			}
		}
		initMode();
	}

	/**
	 * 根据mode切换日志、提示和平台接口地址,并发起初始化请求
	 */
	private void initMode() {
		// Modes 0 and 2 both use URL_HOST_BX and differ only in debug logging; any other value,
		// including the unset 99, turns off both logging and toasts.
		switch (mode) {
		// 正式环境
		case 0:
			DJ_Log.isDebug = false;
			DJ_ToastUtils.isShow = true;
			DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
			break;
		// 测试环境
		case 1:
			DJ_Log.isDebug = true;
			DJ_ToastUtils.isShow=true;
			DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_TEST_BX;
			break;
		case 2:
			// 预发布服务器
			DJ_Log.isDebug = true;
			DJ_ToastUtils.isShow = true;
			DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
			break;
		// 不设置mode
		default:
			// 正式服务器
			DJ_Log.isDebug = false;
			DJ_ToastUtils.isShow = false;
			DJ_Constants.URL_HOST = DJ_Constants.URL_HOST_BX;
			break;
		}
		// Must follow the host choice, because initURL reads URL_HOST.
		DJ_Constants.initURL();

		channelCallbackUrl = DJ_Utils.getConfig(mActivity, "channelCallbackUrl");
		// 渠道的回调地址
		if (TextUtils.isEmpty(channelCallbackUrl)) {
			channelCallbackUrl = DJ_Constants.URL_PAY_CALLBACK + "/" + DJ_Constants.APP_ID + "/" + DJ_Constants.CHANNEL_ID;
			DJ_Log.d("url Init:" + channelCallbackUrl);
		}
	
		init = new DJ_LoginInit(mActivity, new DJ_Callback() {
			
			@Override
			public void onSuccess(String msg) {
			}
			
			@Override
			public void onFailed(int code, String message) {
				switch (code) {
				case -2:
					// Once the first request has counted itself, frequency is 1, so one -2 failure
					// triggers a single retry and raises it to 2; a second -2 failure shows the
					// message instead.
					if(frequency < 2 && (mode == 0 || mode ==2)){//正式或预发布环境下换用备用地址重试
						DJ_Constants.URL_HOST = "https://203.0.113.10:8730";
						// Rebuilds the endpoints so they point at the fallback host, which stays
						// in DJ_Constants for every later request.
						DJ_Constants.initURL();
						init.Init_Web();//再请求一次
						frequency++;
					}else{
						DJ_ToastUtils.show(mActivity, message);						
					}
					break;
				default:
					DJ_ToastUtils.show(mActivity, message);
					break;
				}
			}
			
			@Override
			public void onCancel() {
			}
		});
		init.Init_Web();
		// frequency is never reset, so calling initData again on the same instance leaves fewer or
		// no -2 retries.
		frequency++;
	}

	public String getChannelCallbackUrl() {
		return channelCallbackUrl;
	}

	public void setChannelCallbackUrl(String channelCallbackUrl) {
		this.channelCallbackUrl = channelCallbackUrl;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Only stores the value; host and logging change only when initMode runs, and initData first
	 * re-reads mode from config.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public String toString() {
		return "DataFromAssets [mode=" + mode + ", channelCallbackUrl=" + channelCallbackUrl + ", mReservedParam1="
				+ mReservedParam1 + ", mReservedParam2=" + mReservedParam2 + ", mReservedParam3=" + mReservedParam3
				+ ", mReservedParam4=" + mReservedParam4 + "]";
	}

	
}
