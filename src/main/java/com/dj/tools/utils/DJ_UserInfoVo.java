/*
 * Keeps the logged-in user's session and channel data in static fields, so every instance reads
 * and writes one shared copy, and getHtppInfo reads the fields directly without an instance.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

public class DJ_UserInfoVo
{
	/**
	 * Setters assign through the class name because the fields are static, so setting a value on
	 * one instance changes what all instances return.
	 */
	public static String userId = ""; //用户登录之后的用户ID
	public static String token = ""; //用户登录之后的用户token
	public static String channelUserId = ""; //渠道用户ID
	public static String channelUserName = ""; //渠道用户名
	public static String channelToken = ""; //渠道token
	public static int channelUserType= 0; // 渠道用户类型
	public static String notice = "";
	public static String channelAdid = "";
	public static String appInstallTime = ""; // 应用安装时间
	/**
	 * Sent as IdcardInfoStr by getHtppInfo only when non-empty; its setter assigns without the
	 * class prefix, with the same static effect.
	 */
	public static String  IdcardAuthInfo = "";

	/**
	 * True for any instance once some login has stored a non-empty userId, since the value is
	 * shared.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(userId);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		DJ_UserInfoVo.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		DJ_UserInfoVo.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		DJ_UserInfoVo.channelUserName = channelUserName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		DJ_UserInfoVo.token = token;
	}

	public void setChannelToken(String channelToken) {
		DJ_UserInfoVo.channelToken = channelToken;
	}

	public String getChannelToken() {
		return channelToken;
	}

	public int getChannelUserType()
	{
		return channelUserType;
	}

	public void setChannelUserType(int channelUserType)
	{
		DJ_UserInfoVo.channelUserType = channelUserType;
	}

	public String getChannelAdid()
	{
		return channelAdid;
	}

	public void setChannelAdid(String channelAdid)
	{
		DJ_UserInfoVo.channelAdid = channelAdid;
	}

	public String getNotice()
	{
		return notice;
	}

	public void setNotice(String notice)
	{
		DJ_UserInfoVo.notice = notice;
	}

	public String getAppInstallTime()
	{
		return appInstallTime;
	}

	public void setAppInstallTime(String appInstallTime)
	{
		DJ_UserInfoVo.appInstallTime = appInstallTime;
	}

	public String getIdcardAuthInfo()
	{
		return  IdcardAuthInfo;
	}

	public void setIdcardAuthInfo(String idcardAuthInfo)
	{
		IdcardAuthInfo = idcardAuthInfo;
	}

	@Override
	public String toString() {
		// Lists only the user and channel identity fields; notice, channelAdid, appInstallTime and
		// the verification text are left out.
		return "DJ_UserInfoVo {" +
				"userId=" + userId +
				", channelUserId=" + channelUserId +
				", channelUserName=" + channelUserName +
				", token=" + token +
				", channelToken=" + channelToken +
				'}';
	}
}
