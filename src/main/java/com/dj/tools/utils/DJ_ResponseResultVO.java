/*
 * Names the JSON keys of a server reply as constants and holds one parsed reply in public fields,
 * with no logic of its own.
 */
package com.dj.tools.utils;

public class DJ_ResponseResultVO
{
	/**
	 * Keys are case-sensitive and must match the reply exactly, e.g. "Msg" for the message, while
	 * the fields use lower camel case.
	 */
	public final static String CODE = "Code";
	public final static String MESSAGE= "Msg";
	public final static String TRANSTYPE = "TransType";
	public final static String NOTICE= "Notice";
	public final static String PAY_AMOUNT = "PayAmount";
	public final static String ORDERID = "OrderId";
	public final static String EXT = "Ext";
	public final static String CHANNELPRODUCTID = "ChannelProductId";
	public final static String CREATETIME = "CreateTime";
	public final static String ISCERTIFIED = "IsCertified";
	public final static String ISADULT = "IsAdult";
	public final static String ISCONTROL = "IsControl";
	public final static String TOKEN = "Token";
	public final static String ISCREATE = "IsCreate";
	public final static String USERID = "UserId";
	public final static String MOBILEID = "MobileId";
	public final static String IMEI = "Imei";
	
	public int  	code; //返回代码 
	public String 	msg; //返回信息
	public String 	transType; //交易类型
	public int 		payAmount; //充值成功金额 
	public String 	orderId;
	public String 	ext;
	public String 	channelProductId;
	public String 	createTime;  //订单创建时间
	public String 	imei; // Imei
	public String 	mobileId; // MobileId
	
	
	public String userId;
	public String isAdult; //是否成年 0:否 1：是 
	public String isControl; // 是否受控 0:否 1:是 
	public String isCertiifed; // 是否实名
	/**
	 * Unlike isAdult and isControl, which keep the text value, this flag is a boolean.
	 */
	public boolean isCreate; // 是否是新建用户
	public String token;
	public String notice;
	public Object obj;
}
