/*
 * Checks a user's login with the server by posting their token and user id to the login-check
 * address, and reports the result through DJ_CheckAfter. Success needs a reply body whose "Code"
 * reads as the string "0". A missing Code, any other value, a request exception or unparseable
 * JSON all call afterFailed with the raw body, and a JSONException is attached only when parsing
 * fails.
 */
package com.dj.tools.http;

import android.app.Activity;

import com.dj.tools.manager.DJ_User;
import com.dj.tools.start.DJ_CheckAfter;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:重新登录验证
 * 
 */
public class DJ_CheckReLogin_Http {

	private DJ_HttpUtils mHttpUtils;
	private Activity mActivity;

	public DJ_CheckReLogin_Http(Activity mActivity) {
		this.mActivity = mActivity;
		mHttpUtils = new DJ_HttpUtils();
	}

	public void checkLogin(DJ_User mUser,final DJ_CheckAfter<String> doAfter) {
		Map<String, String> params = new HashMap<String, String>();
		// mUser must be non-null. Its token and user id go into the request as returned.
		params.put("Token", mUser.getToken());
		params.put("UserId", mUser.getUserId());

		// Only the parameter names are logged, so the token value stays out of the log.
		DJ_Log.d("验证登录参数:" + params.keySet());
		DJ_Log.d("登录验证地址: " + DJ_Constants.URL_LOGIN_CHECK + "?UserId=" + mUser.getUserId());
		mHttpUtils.doPost(mActivity, DJ_Constants.URL_LOGIN_CHECK, params,
				new UrlRequestCallBack() {

					@Override
					public void urlRequestStart(DJ_CallBackResult obj) {
						DJ_Log.d("DJ_CheckReLogin-->urlRequestStart");
					}

					@Override
					public void urlRequestException(DJ_CallBackResult obj) {
						DJ_Log.d("DJ_CheckReLogin-->urlRequestException");
						// The failure carries whatever backString the exception result holds, and
						// no exception object.
						doAfter.afterFailed(obj.backString, null);
					}

					@Override
					public void urlRequestEnd(DJ_CallBackResult result) {
						DJ_Log.d("DJ_CheckReLogin-->result.obj:" + result.obj);
						DJ_Log.d("DJ_CheckReLogin-->afterSuccess：" + result.backString);
						try {
							// The raw backString is parsed here, not result.obj, because no parser
							// was passed to doPost.
							JSONObject jsonRet = new JSONObject(result.backString);
							if(jsonRet.has("Code")){
								DJ_Log.d("DJ_CheckReLogin-->afterSuccess：jsonRet.has code");
								// getString returns a numeric Code as its text, so both 0 and "0"
								// pass, while "00" goes to afterFailed.
								if(jsonRet.getString("Code").equals("0")){
									DJ_Log.d("DJ_CheckReLogin-->afterSuccess:Code is 0.");
									doAfter.afterSuccess(result.backString);
									
								}else{
									DJ_Log.d("DJ_CheckReLogin-->afterFailed:Code is not 0.");
									doAfter.afterFailed(result.backString, null);
								}
							}else{
								DJ_Log.d("DJ_CheckReLogin-->afterFailed:not has Code.");
								doAfter.afterFailed(result.backString, null);
							}
						} catch (JSONException e) {
							DJ_Log.d("DJ_CheckReLogin-->afterFailed：get Code failed.");
							doAfter.afterFailed(result.backString, e);
						}
					}

				}, null);
	}

}
