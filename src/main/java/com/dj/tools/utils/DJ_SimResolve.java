/*
 * Gathers device identifiers into public static fields that other code reads directly, for
 * instance getHtppInfo when building requests. getDeviceInfo must run first, and until then every
 * field is an empty string. A config value of "false" under dinfo_get stops all collection. Each
 * lookup sits in its own try, so one failure leaves that field unchanged and the rest still run.
 */
package com.dj.tools.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DJ_SimResolve
{

	public static String mobile_id = "";
	private static TelephonyManager telMgr;
	public static String model ="";
	public static String simsNum ="";
	public static String phoneNum="";
	public static String imei="";
	public static String imsi="";
	public static String macAddress="";
	public static String spType="";
 	public static String sdk_version="";
	public static String release_version="";
	public static String androidId = "";
	public static String serialNum = "";
	public static String oaid = "";
	/**
	 * Set only by a getDeviceInfo call that gets past the config check.
	 */
	public  static Context mContext;
	public static void getDeviceInfo(Context mContext)
	{
		String ugetstr = DJ_Utils.getConfig(mContext, "dinfo_get");
		boolean canget = true;
		if (!TextUtils.isEmpty(ugetstr))
		{
			if (ugetstr.equals("false"))
				canget = false;
		}
		DJ_Log.d("------->dj获取设备信息<--------canget:"+canget);
		if (!canget)
			return;
		
		DJ_SimResolve.mContext = mContext;
		try
		{
			model = getPhoneModel();
		} catch (Exception e)
		{
			DJ_Log.e("getPhoneModel 获取异常:"+e.toString());
		}
		
		try
		{
			sdk_version = getVersionSDK();
		} catch (Exception e)
		{
			DJ_Log.e("getVersionSDK 获取异常:"+e.toString());
		}
		
		try
		{
			release_version = getVersionRelease();
		} catch (Exception e)
		{
			DJ_Log.e("getVersionRelease 获取异常:"+e.toString());
		}
		
		// Once imei is non-empty the remaining steps are skipped, so androidId and serialNum keep
		// earlier values and showLog does not run.
		if (!TextUtils.isEmpty(imei))
			return;
		
		try
		{		
			// spType is chosen by the leading digits of imsi; any other prefix leaves it as it
			// was.
			if (imsi.startsWith("46000") || imsi.startsWith("46002"))
			{
				spType = "中国移动";
			} else if (imsi.startsWith("46001"))
			{
				spType = "中国联通";
			} else if (imsi.startsWith("46003"))
			{
				spType = "中国电信";
			}
		} catch (Exception e)
		{
			DJ_Log.e("imsi 获取异常:"+e.toString());
		}
		if (imei == null || "".equals(imei))
			imei = "";

		try
		{
			// Any plus sign, not only a leading one, drops the first three characters: "+12345"
			// becomes "345".
			if (phoneNum != null && phoneNum.contains("+"))
			{
				phoneNum = phoneNum.substring(3);
			}
		} catch (Exception e)
		{
			DJ_Log.e("手机号 获取异常:"+e.toString());
			e.printStackTrace();
		}
		
		try
		{
			androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
			DJ_Log.w(
					"--------------------------------------------------------------------------------------"
							+ "AndroidId:" + androidId);
		} catch (Exception e)
		{
			DJ_Log.e("getAndroidId获取异常:"+e.toString());
		}

		try
		{
			// Build.getSerial needs the phone-state permission and throws SecurityException
			// without it; the catch then logs and keeps the old serialNum.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				serialNum = Build.getSerial();
			} else
			{
				serialNum = Build.SERIAL;
			}

		} catch (Exception e)
		{
			DJ_Log.e("Serial Number, SN获取异常:"+e.toString());
		}
		
		showLog();
	}
	
	/**
	 * 获取手机型号
	 */
	public static String getPhoneModel()
	{
		return Build.MODEL;
	}
	
	public static String getSimulator(){
		return "模拟器";
	}
	public static String getVersionSDK()
	{
		return Build.VERSION.SDK;
	}
	
	public static String getVersionRelease()
	{
		return Build.VERSION.RELEASE;
	}
	
	public static boolean isMobileNO(String mobiles)
	{
	// Matches 11 digits starting with 13x, 15x except 154, or 180 and 185 to 189: 15012345678
	// passes, 15412345678 fails.
	Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
	Matcher m = p.matcher(mobiles);

	System.out.println(m.matches()+"---");

	return m.matches();
	}

	public static void showLog(){
		DJ_Log.d("model:"+model+
				 "#simsNum:"+simsNum+
				 "#phoneNum:"+phoneNum+
				 "#imei:"+imei+
				 "#imsi:"+imsi+
				 "#macAddress:"+macAddress+
				 "#spType:"+spType+
				 "#sdk_version:"+sdk_version+
				 "#release_version:"+release_version+
				 "#androidId:"+androidId+
				 "#serialNum:"+serialNum+
				 "#oaid:"+oaid);
	}
}
