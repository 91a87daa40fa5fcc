/*
 * Holds one user's identity verification record as mutable fields with getters and setters, and
 * turns it into text two ways: toString for logs and toJsonString for a hand-built JSON object.
 * Every field starts at 0 or an empty string, so a fresh instance serializes as unverified with
 * empty text fields. The two outputs differ in that toString includes Gender while toJsonString
 * leaves it out.
 */
package com.dj.tools.utils;

import org.json.JSONObject;

public class DJ_IdcardAuthInfo
{
	private int IsCertified = 0; //是否已经实名 0：否 1：是
	private int IsAdult = 0;  //是否年满18岁 0：否 1: 是
	private int Age = 0;
	private String Birthday = ""; //用户生日
	private int Gender = 0; // 性别 1：男 0 ：女
	private int Oversea = 0; // 是否是国外证件 0：不是 1:是
	private int IdType = 0; // 证件类别	
	private String IdNumber = ""; //用户证件号码
	private String  IdCiphertext = ""; //密文
	private int IdStatus = 0; // 1成功 0失败
	private String Authdate = ""; //认证成功时间 时间戳  
	private String ExtInfo = "";
	public int getIsCertified() {
		return IsCertified;
	}
	public void setIsCertified(int isCertified) {
		IsCertified = isCertified;
	}
	public int getIsAdult() {
		return IsAdult;
	}
	public void setIsAdult(int isAdult) {
		IsAdult = isAdult;
	}
	public int getAge() {
		return Age;
	}
	public void setAge(int age) {
		Age = age;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public int getGender() {
		return Gender;
	}
	public void setGender(int gender) {
		Gender = gender;
	}
	public int getOversea() {
		return Oversea;
	}
	public void setOversea(int oversea) {
		Oversea = oversea;
	}
	public int getIdType() {
		return IdType;
	}
	public void setIdType(int idType) {
		IdType = idType;
	}
	public String getIdNumber() {
		return IdNumber;
	}
	public void setIdNumber(String idNumber) {
		IdNumber = idNumber;
	}
	public String getIdCiphertext() {
		return IdCiphertext;
	}
	public void setIdCiphertext(String idCiphertext) {
		IdCiphertext = idCiphertext;
	}
	public int getIdStatus() {
		return IdStatus;
	}
	public void setIdStatus(int idStatus) {
		IdStatus = idStatus;
	}
	public String getAuthdate() {
		return Authdate;
	}
	public void setAuthdate(String authdate) {
		Authdate = authdate;
	}
	public String getExtInfo() {
		return ExtInfo;
	}
	public void setExtInfo(String extInfo) {
		ExtInfo = extInfo;
	}
	@Override
	public String toString() {
		return "IdcardAuthInfo [IsCertified=" + IsCertified + ", IsAdult="
				+ IsAdult + ", Age=" + Age + ", Birthday=" + Birthday
				+ ", Gender=" + Gender + ", Oversea=" + Oversea + ", IdType="
				+ IdType + ", IdNumber=" + IdNumber + ", IdCiphertext="
				+ IdCiphertext + ", IdStatus=" + IdStatus + ", Authdate="
				+ Authdate + ", ExtInfo=" + ExtInfo + "]";
	}
	/**
	 * 手动拼装json字串
	 */
	public String toJsonString(){
		// Numbers are written bare and strings go through JSONObject.quote, which adds the
		// surrounding quotes and escapes characters such as quotes and backslashes. The "" +
		// prefix turns a null field into the text null, so a null IdNumber is written as
		// "IdNumber":"null" rather than a JSON null.
		String jsonInfo = "{"
		+"\"IsCertified\":" + this.IsCertified +","
		+"\"IsAdult\":" + this.IsAdult +","
		+"\"Age\":" + this.Age +","
		+"\"Oversea\":" + this.Oversea +","
		+"\"IdType\":" + this.IdType +","
		+"\"IdNumber\":" + JSONObject.quote("" + this.IdNumber) + ","
		+"\"IdCiphertext\":" + JSONObject.quote("" + this.IdCiphertext) + ","
		+"\"Birthday\":" + JSONObject.quote("" + this.Birthday) + ","
		+"\"IdStatus\":" + this.IdStatus +","
		+"\"Authdate\":" + JSONObject.quote("" + this.Authdate) + ","
		+"\"ExtInfo\":" + JSONObject.quote("" + this.ExtInfo)
		+ "}";
		
		return jsonInfo;
	}
}
