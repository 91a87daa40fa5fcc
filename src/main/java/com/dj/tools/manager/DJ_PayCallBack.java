package com.dj.tools.manager;

/**
 * 支付结果回调：0成功 1失败 2取消 3处理中
 */
public interface DJ_PayCallBack {

    /**
     * The example treats every code except 3 as final.
     */
    void onPayCallback(int code, String msg);
}
