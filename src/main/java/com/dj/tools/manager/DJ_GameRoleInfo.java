/*
 * Holds one game role's details (report type, IDs, names, level, zone, party, balance, VIP level,
 * creation time) in static fields, so every instance and every caller reads and writes one shared
 * record. The setters write those statics directly. getRoleInfo fills them from a string map and
 * keeps earlier values for keys that are missing or empty. toString renders the record with a
 * label chosen by typeId and returns null when typeId is outside 0 to 2.
 */
package com.dj.tools.manager;

import android.text.TextUtils;

import java.util.Map;

/**
 * 【玩家信息类】
 *
 */
public class DJ_GameRoleInfo {

	//【0】登录  【1】创建角色  【2】升级
	public static int typeId;
	public static String roleId;//角色ID
	public static String roleName;//角色名称
	public static String roleLevel;//角色等级
	public static String zoneId;//游戏区服的服务器ID
	public static String zoneName;//游戏区服的服务器名称
	public static String partyId;//工会ID
	public static String partyName;//工会名称
	/**
	 * Only the getter and setter use this value; toString and getRoleInfo both leave it out.
	 */
	public static int urId;
	/**
	 * getRoleInfo parses this as an int, so the map must hold digits under Balance.
	 */
	public static int balance;// 元宝
	public static String vip;
	public static String createTime;//创建角色的时间

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		// Assigns the static field, so the new value shows through every instance, not only this
		// one.
		DJ_GameRoleInfo.typeId = typeId;
	}

	public int getUrId() {
		return urId;
	}

	public void setUrId(int urId) {
		DJ_GameRoleInfo.urId = urId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		DJ_GameRoleInfo.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		DJ_GameRoleInfo.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		DJ_GameRoleInfo.roleLevel = roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		DJ_GameRoleInfo.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		DJ_GameRoleInfo.zoneName = zoneName;
	}

	public int getBalance() {
		return balance;
	}

	public void setBalance(int balance) {
		DJ_GameRoleInfo.balance = balance;
	}
	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		DJ_GameRoleInfo.vip = vip;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		DJ_GameRoleInfo.partyId = partyId;
	}


	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		DJ_GameRoleInfo.partyName = partyName;
	}

	public void setCreateTime(String createTime) {
		DJ_GameRoleInfo.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	@Override
	public String toString() {

		// Only 0, 1 and 2 have cases, and the three strings differ only in the label after 上传类型;
		// partyId and urId are never printed.
		switch (typeId) {

		case 0:
			return "GameRoleInfo [上传类型=登录"
					+ ", roleId=" + roleId + ", roleName=" + roleName
					+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId
					+ ", zoneName=" + zoneName + ", balance=" + balance + ", vip="
					+ vip +", partyName="+ partyName+"createTime="
					+ createTime + "]";

		case 1:
			return "GameRoleInfo [上传类型=创建角色"
					+ ", roleId=" + roleId + ", roleName=" + roleName
					+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId
					+ ", zoneName=" + zoneName + ", balance=" + balance + ", vip="
					+ vip +", partyName="+ partyName+"createTime="
					+ createTime + "]";

		case 2:
			return "GameRoleInfo [上传类型=升级"
					+ ", roleId=" + roleId + ", roleName=" + roleName
					+ ", roleLevel=" + roleLevel + ", zoneId=" + zoneId
					+ ", zoneName=" + zoneName + ", balance=" + balance + ", vip="
					+ vip+", partyName="+ partyName + "createTime="
					+ createTime + "]";
		// Any other typeId, such as 3, yields null instead of a string.
		default:
			return null;
		}

	}

	/**
	 * 初始化角色信息
	 */

	public DJ_GameRoleInfo getRoleInfo(Map<String, String> paramsMap) {
		// The new object carries no data of its own; because every field is static, the
		// assignments below are what it and every other instance report.
		DJ_GameRoleInfo roleinfo = new DJ_GameRoleInfo();

		// TextUtils.isEmpty is true for both null and an empty string, so a missing or empty key
		// skips the assignment and the old value stays; for example, a map holding only
		// RoleLevel=5 changes the level and keeps the previous roleId.
		if (!TextUtils.isEmpty(paramsMap.get("TypeId"))) {
			// TypeId is read first, so a non-numeric value makes Integer.valueOf throw
			// NumberFormatException before any field has changed.
			typeId = Integer.valueOf(paramsMap.get("TypeId"));
		}

		if (!TextUtils.isEmpty(paramsMap.get("RoleId"))) {
			roleId = paramsMap.get("RoleId");
		}

		if (!TextUtils.isEmpty(paramsMap.get("RoleLevel"))) {
			roleLevel = paramsMap.get("RoleLevel");
		}

		if (!TextUtils.isEmpty(paramsMap.get("RoleName"))) {
			roleName = paramsMap.get("RoleName");
		}

		if (!TextUtils.isEmpty(paramsMap.get("ZoneId"))) {
			zoneId = paramsMap.get("ZoneId");
		}

		if (!TextUtils.isEmpty(paramsMap.get("ZoneName"))) {
			zoneName = paramsMap.get("ZoneName");
		}

		if (!TextUtils.isEmpty(paramsMap.get("PartyId"))) {
			partyId = paramsMap.get("PartyId");
		}

		if (!TextUtils.isEmpty(paramsMap.get("PartyName"))) {
			partyName = paramsMap.get("PartyName");
		}

		if (!TextUtils.isEmpty(paramsMap.get("Balance"))) {
			// A non-numeric Balance throws here after the earlier fields have already been
			// updated, so CreateTime and Vip keep their old values.
			balance = Integer.valueOf(paramsMap.get("Balance"));
		}

		if (!TextUtils.isEmpty(paramsMap.get("CreateTime"))) {
			createTime = paramsMap.get("CreateTime");
		}

		if (!TextUtils.isEmpty(paramsMap.get("Vip"))) {
			vip = paramsMap.get("Vip");
		}
		return roleinfo;

	}

}
