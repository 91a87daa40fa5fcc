/*
 * Single object a game holds to call the SDK: account, payment, exit and role reporting, plus
 * everything in DJ_ActivityStub for init and lifecycle. Role data is passed here as a plain string
 * map, unlike DJ_UserManager, which takes a DJ_GameRoleInfo.
 */
package com.dj.tools.manager;

import android.app.Activity;

import java.util.Map;

/**
 * 游戏调用SDK的统一入口：账号、支付、退出、角色上报，以及初始化与生命周期
 */
public interface DJ_IGameProxy extends DJ_ActivityStub {

    void login(Activity activity, DJ_LoginCallBack loginCallBack);

    void logout(Activity activity, Object object);

    void startPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    void exit(Activity activity, DJ_ExitCallback exitCallback);

    void setRoleData(Activity activity, Map<String, String> roleInfo);

    void setUserListener(Activity activity, DJ_UserListener userListener);
}
