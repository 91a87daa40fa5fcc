/*
 * Builds form-encoded request bodies from maps of user, device and app fields, posts them through
 * one static Volley RequestQueue, and reports back through callbacks. doPost keeps its callback,
 * parser and context in instance fields. The listener and errorlistener fields read those fields
 * when the reply arrives, so an instance carries the state of its latest call. doNetWork is a
 * static variant that hands the raw reply to a DJ_NetCallback. The queue is created lazily by
 * whichever of doPost, doNetWork or getmQueue runs first, and onDestroy cancels requests by the
 * context they were tagged with.
 */
package com.dj.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.utils.message.DJ_ToastUtils;
import com.dj.tools.volley.Request;
import com.dj.tools.volley.RequestQueue;
import com.dj.tools.volley.Response;
import com.dj.tools.volley.VolleyError;
import com.dj.tools.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class DJ_HttpUtils
{
	/**
	 * Created in doPost only when a callback is given, with tag 0 on start; errorlistener sets the
	 * tag to -1.
	 */
	private DJ_CallBackResult result;
	private UrlRequestCallBack urlRequestCallBack = null;
	private DJ_ResultJsonParse parse;
	private Context mContext;
	public  void doPost(Context mContext, String url, Map<String, String> mapData, UrlRequestCallBack callBack,
			DJ_ResultJsonParse parse)
	{
		this.mContext = mContext;
		if (TextUtils.isEmpty(url))
		{
			return;
		}
		this.urlRequestCallBack = callBack;
		this.parse = parse;
		
		
		// The body is the url's own query merged with mapData, not the map alone; see
		// appendParameter.
		String reqParam = appendParameter(url,mapData);
		if (urlRequestCallBack != null)
		{
			result = new DJ_CallBackResult();
			result.tag = 0;
			result.url = url;
			result.param = mapData.toString();
			urlRequestCallBack.urlRequestStart(result);
			DJ_Log.d("请求url:"+url);
			DJ_Log.d("请求数据:"+mapData.keySet());
		}
		
		DJ_Log.d("请求数据--------1:"+reqParam.length());
		DJ_JsonObjectRequest jsonObjectRequest = new DJ_JsonObjectRequest(Request.Method.POST, url, reqParam
				, listener,errorlistener);
			
		jsonObjectRequest.setShouldCache(false);
		// Tagged with the caller's context so onDestroy can cancel it by that same object.
		jsonObjectRequest.setTag(mContext);
		if (mQueue == null)
		{
			mQueue = Volley.newRequestQueue(mContext);
			DJ_Log.w("mQueue-->1");
		}
		else
		{
			DJ_Log.w("mQueue-->2");
			
		}
		mQueue.add(jsonObjectRequest);
	}
	
	Response.Listener<String>  listener = new Response.Listener<String>()
	{
		@Override
		public void onResponse(String ret)
		{
			DJ_Log.d("onResponse-->url:"+(result != null ? result.url : null)+"-->ret:"+ret);
			if (urlRequestCallBack != null)
			{
				// Without a parser the raw reply string becomes obj, while backString keeps the
				// raw text either way.
				if (parse != null)
					result.obj = parse.parseJesonByUrl(ret);
				else
					result.obj = ret;
				result.backString = ret;
				DJ_Log.d("onResponse-->result.backString="+result.backString);
				urlRequestCallBack.urlRequestEnd(result);
			}
			else
			{
				// Reached when doPost got a null callback: the reply is dropped and a toast is
				// shown instead.
				DJ_ToastUtils.show(mContext, "网络请求回调为空");
			}
		}
	};
	
	Response.ErrorListener errorlistener = new Response.ErrorListener()
	{
		
		@Override
		public void onErrorResponse(VolleyError error)
		{
			// With no callback a failure is not reported anywhere.
			if (urlRequestCallBack == null)
				return;
			// -1 marks failure for the callback; backString holds the error's message, which can
			// be null.
			result.tag = -1;
			result.backString = error.getMessage();
			DJ_Log.e("onErrorResponse-->result.backString="+result.backString);
			urlRequestCallBack.urlRequestException(result);
		}
	};

	public  static boolean isNetworkAvaiable(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// True only when an active network exists and reports itself connected; no active network
		// gives null and so false.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if(ni != null && ni.isConnected())
		{			
			return true;
		}
		return false;
	}
	
	public static Map<String, String> getLoginInfoRequest(DJ_UserInfoVo mUserInfoVo)
	{
		DJ_Log.d("登录mobile_id: "+DJ_SimResolve.mobile_id);
		Map<String, String> map = getHtppInfo();
		map.put("ChannelToken", mUserInfoVo.getChannelToken());
		map.put("ChannelUserId", mUserInfoVo.getChannelUserId());
		map.put("ChannelUserName", mUserInfoVo.getChannelUserName());
		DJ_Log.d("登录请求信息: "+map.keySet());
		return map;
	}
	
	public static Map<String, String> getPayInfoRequest(DJ_PayParams payParams,DJ_UserInfoVo mUserInfoVo)
	{
		DJ_Log.d("支付mobile_id: "+DJ_SimResolve.mobile_id);
		Map<String, String> map = getHtppInfo();
		// Overwrites any UserId put by getHtppInfo with the getter's value, so this key is present
		// even when empty.
		map.put("UserId", mUserInfoVo.getUserId());
		map.put("AppOrderId", payParams.getAppOrderId());
		map.put("Amount", payParams.getAmount()+"");
		map.put("ProductId", payParams.getProductId());
		map.put("ProductName", payParams.getProductName());
		map.put("CallbackUrl", payParams.getCallBackUrl());
		map.put("UrId",  DJ_GameRoleInfo.urId+"");
		map.put("AppExt", payParams.getAppExtInfo());
		
		DJ_Log.d("支付请求信息: "+map.keySet());
		return map;
	}
	
	public static Map<String, String> getHtppInfo()
	{
		Map<String, String> map = new HashMap<String, String>();
		// Optional fields are added only when non-empty, while PlanId, Imei, ChannelId, AppId and
		// SdkVersion are put unconditionally.
		if (!TextUtils.isEmpty(DJ_SimResolve.mobile_id))
			map.put("MobileId", DJ_SimResolve.mobile_id);

		if (!TextUtils.isEmpty(DJ_UserInfoVo.userId))
			map.put("UserId", DJ_UserInfoVo.userId);
		
		if (!TextUtils.isEmpty(DJ_UserInfoVo.token))
			map.put("Token", DJ_UserInfoVo.token);
		
		if (!TextUtils.isEmpty(DJ_UserInfoVo.channelAdid))
			map.put("ChannelAdid", DJ_UserInfoVo.channelAdid);
		
		// Only zero versus non-zero is sent: 2 becomes "1", 0 becomes "0".
		if (DJ_UserInfoVo.channelUserType != 0)
			map.put("ChannelUserType", "1");
		else 
			map.put("ChannelUserType", "0");
		
		if (!TextUtils.isEmpty(DJ_UserInfoVo.appInstallTime))
			map.put("ChannelIT", DJ_UserInfoVo.appInstallTime);
		
		
		map.put("PlanId", DJ_Constants.PLAN_ID);

		
		map.put("Imei", DJ_SimResolve.imei);
		map.put("ChannelId", DJ_Constants.CHANNEL_ID);
		map.put("AppId", DJ_Constants.APP_ID);
		map.put("SdkVersion", DJ_Constants.DJ_SDK_VERSION);
		
		if (!TextUtils.isEmpty(DJ_UserInfoVo.IdcardAuthInfo))
			map.put("IdcardInfoStr", DJ_UserInfoVo.IdcardAuthInfo);
		
		if (!TextUtils.isEmpty(DJ_SimResolve.androidId))
			map.put("AndroidId", DJ_SimResolve.androidId);
		
		if (!TextUtils.isEmpty(DJ_SimResolve.serialNum))
			map.put("SerialNumber", DJ_SimResolve.serialNum);
		
		if (!TextUtils.isEmpty(DJ_SimResolve.oaid))
			map.put("Oaid", DJ_SimResolve.oaid);
		
		return map;
	}
	
	/**
	 * Returns only the encoded query: the url's existing parameters, then each map entry in the
	 * map's iteration order. A url whose query is a=1 with params {b: "x y"} gives a=1&b=x%20y.
	 */
	private String appendParameter(String url,Map<String, String> params){
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getEncodedQuery();
    }

	/**
	 * Shared by every instance and by the static methods, and created on first use with whatever
	 * context that call passed.
	 */
	private static RequestQueue mQueue = null;
	public static void onDestroy(Activity mActivity)
	{
		// Only requests tagged with this exact activity are cancelled; ones started with another
		// context keep running.
		if (mQueue != null)
			mQueue.cancelAll(mActivity);
	}
	
	public static RequestQueue getmQueue(Context mContext) {
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
		}		
		return mQueue;
	}
	
	/**
	 * 发送网络请求获取数据
	 * @param mContext 上下文
	 * @param url 请求地址
	 * @param content 请求数据
	 * @param contentType 请求头
	 * @param isPost 是否采用Post请求
	 * @param netCallback 回调
	 */
	public static void  doNetWork(Context mContext, String url, String content, String contentType, boolean isPost,
			 final DJ_NetCallback netCallback) {
		// An empty url fails at once, before onStart, and nothing is queued.
		if(TextUtils.isEmpty(url)) {
			netCallback.onFailed("url is null.");
			return;
		}
		DJ_JsonObjectRequest jsonObj = new DJ_JsonObjectRequest(isPost ? Request.Method.POST : Request.Method.GET, url, content,
				contentType, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						netCallback.onSuccess(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						netCallback.onFailed(error.getMessage());
					}
				});
		// onStart fires before the request is queued, so it comes before onSuccess or onFailed.
		netCallback.onStart();
		jsonObj.setTag(mContext);

		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(mContext);
			DJ_Log.w("mQueue-->1");
		}
		else{
			DJ_Log.w("mQueue-->2");
		}
		mQueue.add(jsonObj);
	}
	
	/**
	 * Same encoding as appendParameter but with no base url, so only the map's entries appear.
	 */
	public static String getMap2Form(Map<String, String> map){
		Uri.Builder builder = new Uri.Builder();
		for(Map.Entry<String, String> entry : map.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getEncodedQuery();
	}
}
