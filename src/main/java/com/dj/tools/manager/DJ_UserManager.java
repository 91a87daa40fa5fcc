/*
 * Channel-side operations behind the game proxy: login, logout, pay, exit, role reporting and
 * registering the game's account listener. Role data arrives here as a DJ_GameRoleInfo object
 * instead of a map.
 */
package com.dj.tools.manager;

import android.app.Activity;

/**
 * 渠道账号、支付、退出与角色上报接口
 */
public interface DJ_UserManager {

    void doLogin(Activity activity, DJ_LoginCallBack loginCallBack);

    void doLogout(Activity activity, Object object);

    void doPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    void doExit(Activity activity, DJ_ExitCallback exitCallback);

    void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo);

    void setUserListener(Activity activity, DJ_UserListener userListener);
}
