/*
 * Listener for user info fetched from the server, with a flag for whether it came from login.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_UserInfoVo;

/**
 * 服务器用户信息结果监听
 */
public interface DJ_UserInfoListener {

    void onGotUserInfo(DJ_UserInfoVo userInfoVo, boolean isLogin);
}
