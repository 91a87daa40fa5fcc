/*
 * Connects the game's DJ_UserManagerBase calls to UCGameSdk for init, login, logout, role
 * reporting, payment and exit. One instance from getInstance registers eventReceiver with the SDK,
 * and the SDK's events come back through that receiver into the game's callbacks. Login takes two
 * steps: the SDK's login event supplies a channel token, then onGotTokenInfo posts it to the app
 * server through DJ_HttpInfoTask, and urlRequestEnd fills mChannelUserInfo before updateUserInfoUi
 * reports a DJ_User. Payment also goes through the app server first: the order reply supplies an
 * order id and sign, startPayAfter opens the SDK pay page, and closing that page starts a server
 * check. Most fields are shared state set by earlier calls, so appInit, doLogin and setRoleData
 * must run before doStartPay.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.tools.http.DJ_CheckPay;
import com.dj.tools.http.DJ_CheckPayCallback;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_Notice;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserInfoListener;
import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_UserVoListener;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_TransType;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.dj.tools.utils.UrlRequestCallBack;
import com.dj.tools.utils.message.DJ_ProgressUtil;
import com.dj.tools.utils.message.DJ_ToastUtils;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

        /**
         * Implements both listener interfaces itself, and startWork is given this object as its
         * DJ_UserInfoListener, so the server's login reply comes back into onGotUserInfo here.
         */
        public class JiuYou_ChannelManager extends DJ_UserManagerBase implements DJ_UserVoListener, DJ_UserInfoListener {
            /**
             * Role last given to setRoleData. Its id, name, level and zone fill both the order's
             * Ext JSON and the SDK pay params, so setRoleData must have run before a payment.
             */
            private DJ_GameRoleInfo gameRoleInfo;
            /**
             * Set true by an account switch request and by logout success, and set false by login
             * success. While it is true, doStartPay stores its arguments and returns without any
             * request.
             */
            private boolean isLogout = false;
            /**
             * Created lazily on the first getInstance call and then returned on every call.
             */
            private  static JiuYou_ChannelManager instance = null;
            private DJ_DataFromAssets dataFromAssets;
            /**
             * Chosen in initChannelDate from mIsLandscape and passed to the SDK's init parameters.
             */
            private UCOrientation orientation;
            private DJ_LoginCallBack mLoginCallBack;
            private DJ_PayCallBack mPayCallBack;
            /**
             * Static and overwritten by most entry points, so SDK calls, toasts and the notice
             * screen use whichever activity reached this class last.
             */
            public static Activity mActivity;
            protected boolean mIsLandscape;
            /**
             * Reused by doStartPay when present, but replaced with a new task by every
             * onGotTokenInfo call. Cancelling the waiting dialog sets it to null.
             */
            private DJ_HttpInfoTask mUserInfoTask;
            /**
             * Waiting dialog shown by onGotTokenInfo. Request end and request errors dismiss it
             * and set the field to null.
             */
            private ProgressDialog mProgress;
            /**
             * Starts empty. The login event stores the channel token, and the server's login reply
             * adds the user id, token and channel id and name. clearLoginResult makes it null;
             * doStartPay then shows a toast and stops, while the next login event builds a new
             * one.
             */
            private DJ_UserInfoVo mChannelUserInfo = new DJ_UserInfoVo();
            private DJ_ExitCallback mExitCallback;
            private DJ_User localUser;
            /**
             * True when doLogin arrived before the SDK finished init. onInitSucc then starts the
             * login that doLogin could not start.
             */
            private boolean hadDoLogined = false;
            /**
             * Reset to false just before initSdk and by init failure, and set true only by the
             * init-success event. doLogin reads it to decide whether to call the SDK now.
             */
            private boolean isInit = false;
            public boolean mRepeatCreate = false;
            private DJ_PayParams mPayParams;
            /** token是否有效 */
            protected static boolean isAccessTokenValid = true;
            /**
             * Given by appInit. initChannel reports success to it right after the initSdk call, so
             * it doesn't wait for the SDK's init-success event.
             */
            private DJ_InitCallback dj_InitCallback;
            private DJ_GameRoleInfo gameRoleMsg;
            /** 游戏id */
            private int ucgameid;
            /** 是否开启用户切换 */
            private boolean reLoginEable = false;
            /** 支付参数 */
            private String money;
            /** 服务器返回数据重验签  */
            private String sign;

            /**
             * Created anew from each successful order reply with that request's activity, and used
             * only when the pay page is closed.
             */
            private DJ_CheckPay mCheckPay;
            /**
             * Never cleared in this class, so each later close of the pay page checks the most
             * recent order that the server accepted.
             */
            private String checkOrderId;

            /**
             * Called from onGotError. Afterwards doStartPay refuses payment until a new login
             * event rebuilds the user info.
             */
            private void clearLoginResult() {
                mChannelUserInfo = null;
            }

            /**
             * Warning-level log under TAG, written as method name, "---", then the text.
             */
            private void DJ_Log_W(String method, String str_content)
            {
                Log.w(TAG, method+"---"+str_content);
            }

            private void DJ_Log_E(String method, String str_content)
            {
                Log.e(TAG, method+"---"+str_content);
            }

            private String TAG="JiuYou_ChannelManager";

            SDKEventReceiver eventReceiver = new SDKEventReceiver() {
                //退出结果通知
                @Subscribe(event = 15)
                private void onExit(String msg) {
                    DJ_Log_W("SDKEventReceiver", "onExit---退出游戏成功：" + msg);
                    // doExitQuit stores mExitCallback before it calls exit, so the callback is in
                    // place when this event arrives.
                    mExitCallback.onChannelExit();
                }

                //创建订单
                @Subscribe(event = 7)
                private void onCreateOrderSucc(OrderInfo orderInfo) {
                    // A null order info gives the game no pay callback at all.
                    if (orderInfo != null) {

                        String orderId = orderInfo.getOrderId();//订单号
                        float orderAmount = orderInfo.getOrderAmount();// 订单金额
                        int payType = orderInfo.getPayWay();//支付方式
                        String payTypeName = orderInfo.getPayWayName();//支付方式名字
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---成功提交支付订单，但并不一定支付");
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---getOrderId："+orderId);
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---getOrderAmount："+orderAmount);
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---getPayWay："+payType);
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---getPayWayName："+payTypeName);
                        DJ_Log_W("SDKEventReceiver","onCreateOrderSucc---支付处理中");
                        // Reports code 3 because the order has only been submitted. A final 0, 1
                        // or 2 comes later, from the server check that runs when the pay page
                        // closes.
                        mPayCallBack.onPayCallback(3, "支付处理中");
                    }
                }

                //中途退出了
                @Subscribe(event = 8)
                private void onPayUserExit(OrderInfo orderInfo) {
                    DJ_Log_W("SDKEventReceiver","onPayUserExit---支付界面关闭");
                    // checkOrderId holds the order id the server returned for the last order. A
                    // closed pay page only triggers a server-side check when an order id is
                    // present. Otherwise the close is reported as a cancel, code 2.
                    if (orderInfo != null && !TextUtils.isEmpty(checkOrderId)){
                        DJ_Log_W("SDKEventReceiver","onPayUserExit---检查支付结果:");
                        // Asks the server for the state of the last accepted order. onSuccess
                        // reports code 0, and onFail maps the server's code onto 1 or 2.
                        mCheckPay.checkPayInfo(checkOrderId, new DJ_CheckPayCallback() {
                            @Override
                            public void onFail(int code, String message) {
                                DJ_Log_W("SDKEventReceiver","onFail---code:"+code);
                                DJ_Log_W("SDKEventReceiver","onFail---msg:"+message);
                                // As the logs state, 3002 and 3008 become failure (1) and 3003
                                // becomes cancel (2). Any other code returns without calling the
                                // pay callback.
                                switch (code) {
                                    case 3002:
                                        DJ_Log_W("SDKEventReceiver","onFail---支付失败");
                                        mPayCallBack.onPayCallback(1, message);
                                        return;
                                    case 3008:
                                        DJ_Log_W("SDKEventReceiver","onFail---订单异常，不存在");
                                        mPayCallBack.onPayCallback(1, message);
                                        return;
                                    case 3003:
                                        DJ_Log_W("SDKEventReceiver","onFail---取消支付");
                                        mPayCallBack.onPayCallback(2, message);
                                        return;
                                    default:
                                        return;
                                }
                            }

                            @Override
                            public void onSuccess(String resultInfo) {
                                DJ_Log_W("SDKEventReceiver","onSuccess---支付成功:"+resultInfo);
                                mPayCallBack.onPayCallback(0, "支付成功");
                            }
                        });
                    }else{
                        DJ_Log_W("SDKEventReceiver","orderInfo==null---取消支付");
                        mPayCallBack.onPayCallback(2, "取消支付");
                    }
                }

                //初始化成功
                @Subscribe(event = 1)
                private void onInitSucc() {
                    // Set first, so any doLogin that comes after this event calls the SDK directly
                    // instead of deferring.
                    isInit = true;
                    //调用sdk的登录方法
                    DJ_Log_W("SDKEventReceiver","onInitSucc---JiuYouSDK初始化成功");
                    // Starts the login that doLogin deferred because init had not finished.
                    // hadDoLogined is not reset here.
                    if (hadDoLogined) {
                        try {
                            DJ_Log_W("SDKEventReceiver","onInitSucc---调起九游登录UCGameSdk.defaultSdk().login");
                            UCGameSdk.defaultSdk().login(mActivity, null);
                        } catch (AliNotInitException aliNotInitException) {
                            DJ_Log_W("SDKEventReceiver","onInitSucc---未初始化或正在初始化，异常处理："+aliNotInitException.getMessage());
                            aliNotInitException.printStackTrace();
                        } catch (AliLackActivityException aliLackActivityException) {
                            DJ_Log_W("SDKEventReceiver","onInitSucc---activity为空，异常处理:"+aliLackActivityException.getMessage());
                            aliLackActivityException.printStackTrace();
                        }
                    }

                    // When the app id is "1035", a login is started on every successful init,
                    // whether or not doLogin came first.
                    if (DJ_Utils.getAppId(mActivity).equals("1035")) {
                        DJ_Log_W("SDKEventReceiver","onInitSucc---DJ_Utils.getAppId((Context) JiuYou_ChannelManager.mActivity==1035---重新调起登录");
                        try {
                            UCGameSdk.defaultSdk().login(mActivity, null);
                        } catch (AliNotInitException notInitException) {
                            DJ_Log_W("SDKEventReceiver","onInitSucc---未初始化或正在初始化，异常处理");
                            notInitException.printStackTrace();
                        } catch (AliLackActivityException lackActivityException) {
                            DJ_Log_W("SDKEventReceiver","onInitSucc---activity为空，异常处理");
                            lackActivityException.printStackTrace();
                        }
                    }
                }

                @Subscribe(event = 2)
                private void onInitFailed(String msg) {
                    DJ_Log_W("SDKEventReceiver","onInitFailed---JiuYouSDK初始化失败："+msg);
                    // Leaves hadDoLogined unchanged, so a deferred login still runs if a later
                    // init succeeds.
                    isInit = false;
                }

                //登录成功的回调
                @Subscribe(event = 4)
                private void  onLoginSucc(final String s) {
                    DJ_Log_W("SDKEventReceiver","onLoginSucc---JiuYouSDK登录成功");
                    // Clears isLogout so payments are accepted again. The SDK's string is stored
                    // as the channel token, and the server exchange starts with type 0, which ends
                    // in mLoginCallBack.onLoginSuccess through onGotUserInfo and updateUserInfoUi.
                    isLogout = false;
                    // The user info can be null after clearLoginResult, so it is rebuilt before
                    // the token is stored.
                    if (mChannelUserInfo == null) mChannelUserInfo = new DJ_UserInfoVo();
                    mChannelUserInfo.setChannelToken(s);
                    onGotTokenInfo(mActivity, 0);
                }

                //登录失败的回调
                @Subscribe(event = 5)
                private void onLoginFailed(String s) {
                    DJ_Log_W("SDKEventReceiver","onLoginFailed---JiuYouSDK登录失败："+s);
                    // Any SDK login failure becomes code 1 with a fixed message; the SDK's text is
                    // only logged.
                    mLoginCallBack.onLoginFailed(1, "登录失败");
                }

                //切换账号
                @Subscribe(event = 23)
                private void onAccountSwitchRequest(String msg) {
                    DJ_Log_W("SDKEventReceiver","onAccountSwitchRequest---监听ON_ACCOUNT_SWITCH_REQUEST");
                    // Payments are blocked before the logout call. The game is told of the logout
                    // only when the logout-success event arrives, and no new login is started
                    // here.
                    isLogout = true;
                    try {
                        DJ_Log_W("SDKEventReceiver","onAccountSwitchRequest---调用UCGameSdk.defaultSdk().logout");
                        UCGameSdk.defaultSdk().logout(mActivity, null);
                    } catch (AliNotInitException aliNotInitException) {
                        DJ_Log_W("SDKEventReceiver","onAccountSwitchRequest---aliNotInitException："+aliNotInitException.getMessage());
                        aliNotInitException.printStackTrace();
                    } catch (AliLackActivityException aliLackActivityException) {
                        DJ_Log_W("SDKEventReceiver","onAccountSwitchRequest---aliLackActivityException:"+aliLackActivityException.getMessage());
                        aliLackActivityException.printStackTrace();
                    }
                }

                @Subscribe(event = 13)
                private void onLogoutSucc() {
                    DJ_Log_W("SDKEventReceiver","onLogoutSucc---注销成功");
                    isLogout = true;
                    // The game learns of the logout through the user listener from the base class,
                    // with code 0.
                    getUserListener().onLogout(0, "注销成功");
                }

                @Subscribe(event = 14)
                private void onLogoutFailed() {
                    DJ_Log_W("SDKEventReceiver","onLogoutFailed---登出失败");
                }
                @Subscribe(event = 16)
                private void onExitCanceled(String msg) {
                    DJ_Log_W("SDKEventReceiver","onExitCanceled---取消退出，请继续游戏："+msg);
                }



            };

            /**
             * The receiver is registered before the repeat-launch check, so even a repeated launch
             * that returns early has it registered. The config value reLoginEable turns the flag
             * on only when it is exactly "1".
             */
            private void initChannel(Activity activity, int ucgameid,UCOrientation orientation){
                DJ_Log_W("initChannel", "---UCGameSdk.defaultSdk().registerSDKEventReceiver");
                UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
                ParamInfo gameParamInfo = new ParamInfo();
                gameParamInfo.setGameId(ucgameid);
                String isSdkRelogin = DJ_Utils.getConfig(activity, "reLoginEable");
                DJ_Log_W("initChannel", "---reLoginEable:"+isSdkRelogin);
                if (!TextUtils.isEmpty(isSdkRelogin) && isSdkRelogin.equals("1")) {
                    reLoginEable = true;
                }


                String str = JiuYou_InitActivity.pullupInfo;
                DJ_Log_W("initChannel", "---str:"+str);


                // When FLAG_ACTIVITY_BROUGHT_TO_FRONT is set, this activity is a repeated launch, so it is finished before the SDK is initialised a second
                // time. mRepeatCreate then makes the lifecycle hooks below return early, and that
                // activity's onDestroy skips unregistering the receiver and killing the process.
                if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                    DJ_Log.d("onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                    DJ_Log_W("initChannel", "---onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
                    this.mRepeatCreate = true;
                    activity.finish();
                    return;
                }
                // Reset just before initSdk, so a doLogin during init is deferred through
                // hadDoLogined until onInitSucc.
                isInit = false;
                gameParamInfo.setOrientation(orientation);

                // The SDK takes its game id and orientation as one ParamInfo stored under the key
                // "gameParams".
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("gameParams", gameParamInfo);
                try {
                    DJ_Log_W("initChannel", "---UCGameSdk.defaultSdk().initSdk");
                    UCGameSdk.defaultSdk().initSdk(activity, sdkParams);
                }
                catch (AliLackActivityException aliLackActivityException) {
                    DJ_Log_W("initChannel", "---aliLackActivityException："+aliLackActivityException.getMessage());
                    aliLackActivityException.printStackTrace();
                }

                if(dj_InitCallback!=null){
                    DJ_Log_W("initChannel", "---sdk初始化成功，回调给研发");
                    dj_InitCallback.onSuccess("sdk初始化成功");
                }
            }

            /**
             * Reads the game id from the manifest meta-data DJUC_GAMEID. A value that isn't a
             * decimal integer makes Integer.parseInt throw, and nothing in this class catches it.
             * The method then sets orientation from mIsLandscape and hands on to initChannel.
             */
            private void initChannelDate(Activity activity){
                DJ_Log_W("initChannelDate", "---");
                mActivity = activity;

                dataFromAssets = new DJ_DataFromAssets(activity);
                orientation =  UCOrientation.LANDSCAPE;
                ucgameid = Integer.parseInt(DJ_Utils.getManifestMeta(mActivity, "DJUC_GAMEID"));

                DJ_Log_W("initChannelDate", "---ucgameid:"+ucgameid);
                DJ_Log_W("initChannelDate", "---orientation:"+orientation);
                // The try only wraps logging; a failure there is logged and init carries on.
                try {
                    DJ_Log_W("initChannelDate", "---mIsLandscape:"+mIsLandscape);
                    DJ_Log_W("initChannelDate", "---dataFromAssets:"+dataFromAssets.toString());
                }catch (Exception e){
                    DJ_Log_W("initChannelDate", "---初始化参数不能为空");
                }

                // mIsLandscape comes from appInit. true selects LANDSCAPE and false selects
                // PORTRAIT, overriding the default set above.
                if(mIsLandscape){
                    orientation =  UCOrientation.LANDSCAPE;
                    DJ_Log_W("initChannelDate", "---这里是横屏");

                }else{
                    orientation =  UCOrientation.PORTRAIT;
                    DJ_Log_W("initChannelDate", "---这里是竖屏");
                }
                DJ_Log_W("initChannelDate", "---go to initChannel");
                initChannel(activity,ucgameid,orientation);
            }

            public static JiuYou_ChannelManager getInstance() {
                if (instance == null) {
                    instance = new JiuYou_ChannelManager();
                }
                return instance;
            }

            @Override
            public void appInit(Activity activity, boolean isLandscape, DJ_InitCallback dj_InitCallback) {
                this.dj_InitCallback = dj_InitCallback;
                mIsLandscape = isLandscape;
                mActivity = activity;
                DJ_Log_W("appInit", "---");
                initChannelDate(mActivity);
            }


            @Override
            public void doExitQuit(Activity activity, DJ_ExitCallback exitCallback) {
                mActivity = activity;
                mExitCallback = exitCallback;
                DJ_Log_W("doExitQuit", "---");
                try {
                    DJ_Log_W("doExitQuit", "---UCGameSdk.defaultSdk().exit");
                    // On an SDK error the channel can't show its exit page, so the game is told to
                    // exit at once.
                    UCGameSdk.defaultSdk().exit(mActivity, null);
                } catch (AliNotInitException | AliLackActivityException e) {
                    DJ_Log_W("doExitQuit", "---Exception");
                    mExitCallback.onChannelExit();
                }
            }

            @Override
            public void doLogin(Activity activity, DJ_LoginCallBack loginCallBack) {
                DJ_Log_W("doLogin", "---");
                mActivity = activity;
                mLoginCallBack = loginCallBack;
                DJ_Log_W("doLogin", "---mIsLandscape："+mIsLandscape);
                DJ_Log_W("doLogin", "---isInit："+isInit);
                hadDoLogined = !isInit;
                if (isInit) {
                    try {
                        DJ_Log_W("doLogin", "---UCGameSdk.defaultSdk().login");
                        UCGameSdk.defaultSdk().login(mActivity,null);
                    } catch (AliNotInitException aliNotInitException) {
                        DJ_Log_W("doLogin", "---未初始化或正在初始化，异常处理:"+aliNotInitException.getMessage());
                        aliNotInitException.printStackTrace();
                    } catch (AliLackActivityException aliLackActivityException) {
                        DJ_Log_W("doLogin", "---activity为空，异常处理:"+aliLackActivityException.getMessage());
                        aliLackActivityException.printStackTrace();
                    }
                }
            }

            @Override
            public void doLogout(Activity activity, Object object) {
                DJ_Log_W("doLogout", "---");
                try {
                    DJ_Log_W("doLogout", "---UCGameSdk.defaultSdk().logout");
                    UCGameSdk.defaultSdk().logout(activity, null);
                } catch (AliNotInitException aliNotInitException) {
                    DJ_Log_W("doLogout", "---aliNotInitException:"+aliNotInitException.getMessage());
                    aliNotInitException.printStackTrace();
                } catch (AliLackActivityException aliLackActivityException) {
                    DJ_Log_W("doLogout", "---aliLackActivityException:"+aliLackActivityException.getMessage());
                    aliLackActivityException.printStackTrace();
                }
            }

            @Override
            public void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack) {
                DJ_Log_W("doStartPay", "---");
                mActivity = activity;
                mPayParams = payParams;
                mPayCallBack = payCallBack;
                if (isLogout) {
                    DJ_Log_W("doStartPay", "---用户已登出");
                    return;
                }
                DJ_Log_W("doStartPay", "---请求应用服务器，开始pay支付");
                if (mChannelUserInfo == null) {
                    DJ_Log_W("doStartPay", "---服务器连接失败");
                    DJ_ToastUtils.show(mActivity, "服务器连接失败");
                    return;
                }
                if (!TextUtils.isEmpty(mChannelUserInfo.getUserId())){
                    if (mUserInfoTask == null) mUserInfoTask = new DJ_HttpInfoTask();
                    // Type 2 takes the order branch of startWork. The empty string is not read
                    // there.
                    mUserInfoTask.startWork(activity, 2, "", this);
                }else {
                    DJ_Log_W("doStartPay", "---dj账号登录失败");
                    DJ_ToastUtils.show(mActivity, "dj账号登录失败 ");
                }
            }

            @Override
            public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
                DJ_Log_W("onActivityResult", "---");
                if (this.mRepeatCreate) {
                    DJ_Log_W("onActivityResult", "---onActivityResult is repeat activity!");
                    return;
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                DJ_Log_W("onConfigurationChanged", "---");
            }


            @Override
            public void onCreate(Bundle savedInstanceState) {
                DJ_Log_W("onCreate", "---");
            }

            @Override
            public void onDestroy(Activity activity) {
                DJ_Log_W("onDestroy", "---");
                if (this.mRepeatCreate) {
                    DJ_Log_W("onDestroy", "---onDestroy is repeat activity!");
                    this.mRepeatCreate = false;
                    return;
                }
                DJ_Log_W("onDestroy", "---UCGameSdk.defaultSdk().unregisterSDKEventReceiver---Process.killProcess");
                UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onGotAuthorizationCode(DJ_User user) {
                DJ_Log_W("onGotAuthorizationCode", "---");
                if (user == null) {
                    DJ_Log_W("onGotAuthorizationCode", "---user:null---return");
                    return;
                }
                DJ_Log_W("onGotAuthorizationCode", "---user:"+user);
                mLoginCallBack.onLoginSuccess(user);
            }

            @Override
            public void onGotError(int code) {
                DJ_Log_W("onGotError", "---");
                clearLoginResult();
            }

            /**
             * A new task each time means a still-running older task's isRunning flag can't block
             * this login. The token is passed as str, but startWork never reads str; its login
             * branch builds the request from mChannelUserInfo.
             */
            public void onGotTokenInfo(final Activity context,int type) {
                DJ_Log_W("onGotTokenInfo", "---");
                mActivity = context;
                mUserInfoTask = new DJ_HttpInfoTask();
                mProgress = DJ_ProgressUtil.showByString(mActivity, "正在请求服务器，请稍候...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling only drops this class's reference to the task. doStartPay
                        // will then create a fresh task.
                        mUserInfoTask = null;
                    }
                });
                if (mUserInfoTask != null){
                    DJ_Log_W("onGotTokenInfo", "---请求应用服务器，用accessToekn换取UserInfo");
                    mUserInfoTask.startWork(context, type, mChannelUserInfo.getToken(),
                            this);
                }
            }

            @Override
            public void onGotUserInfo(DJ_UserInfoVo userInfoVo, boolean isLogin) {
                DJ_Log_W("onGotUserInfo", "---");
                DJ_ProgressUtil.dismiss(mProgress);
                this.mChannelUserInfo = userInfoVo;

                if (this.mChannelUserInfo == null) {
                    DJ_Log_W("onGotUserInfo", "---未获取到渠道UserInfo");
                }else if (!this.mChannelUserInfo.isValid()) {
                    DJ_Log_W("onGotUserInfo", "---用户信息获取失败");
                }
                updateUserInfoUi(isLogin);
            }

            /**
             * Runs one request at a time per task. urlRequestStart sets isRunning, and an end or
             * an exception clears it, while startWork returns early as long as it is set. state
             * keeps the request type so that replies and failures reach the login callback or the
             * pay callback.
             */
            class DJ_HttpInfoTask implements UrlRequestCallBack {
                private int state;
                private DJ_UserInfoListener userInfoListener;
                private Activity mContext;
                private DJ_HttpUtils mHttpUtils;

                public boolean isRunning = false;

                public DJ_HttpInfoTask(){
                    this.mHttpUtils = new DJ_HttpUtils();
                }

                public void startWork(Activity activity, int type, String str,
                                      DJ_UserInfoListener listener){
                    DJ_Log_W("DJ_HttpInfoTask", "---startWork");
                    if (isRunning) {
                        DJ_Log_W("DJ_HttpInfoTask", "---startWork---登录重新获取工作正在进行");

                        return;
                    }
                    this.mContext = activity;
                    this.state = type;
                    this.userInfoListener = listener;
                    DJ_UserInfoParser userInfoParser = new DJ_UserInfoParser();
                    DJ_Log_W("DJ_HttpInfoTask", "---startWork---type:"+type);
                    // Types 0 and 1 post the login exchange built from mChannelUserInfo. Every
                    // other type posts an order. Order requests need mPayParams, gameRoleInfo and
                    // dataFromAssets to be set already, through doStartPay, setRoleData and
                    // initChannelDate.
                    if ((type == 0) || (1 == type)) {
                        //获取登录参数
                        Map<String, String> params = DJ_HttpUtils.getLoginInfoRequest(mChannelUserInfo);
                        JSONObject jsonObject = new JSONObject(params);
                        String loginjson_params = jsonObject.toString();
                        DJ_Log_W("DJ_HttpInfoTask", "---startWork---loginjson:"+loginjson_params);
                        this.mHttpUtils.doPost(this.mContext, DJ_Constants.URL_LOGIN, params, this, userInfoParser);
                        return;
                    }else{
                        // The amount is divided by 100 and formatted with two decimals, so 600
                        // becomes "6.00" and 1999 becomes "19.99". It is kept in the outer money
                        // field because startPayAfter sends the same string to the SDK.
                        DecimalFormat df = new DecimalFormat("0.00");
                        money = df.format(mPayParams.getAmount() / 100.0);
                        //获取支付参数
                        Map<String,String> params = DJ_HttpUtils.getPayInfoRequest(mPayParams,mChannelUserInfo);
                        // The Ext JSON repeats the values that startPayAfter later gives the SDK,
                        // so the server sees the same role, amount, zone and account.
                        JSONObject paramsObj = new JSONObject();
                        try{
                            paramsObj.put("roleId",gameRoleInfo.getRoleId());
                            paramsObj.put("roleName",gameRoleInfo.getRoleName());
                            paramsObj.put("grade",gameRoleInfo.getRoleLevel());
                            paramsObj.put("amount",""+money);
                            paramsObj.put("callbackInfo",mPayParams.getProductName());
                            paramsObj.put("serverId",gameRoleInfo.getZoneId());
                            paramsObj.put("notifyUrl", dataFromAssets.getChannelCallbackUrl());
                            paramsObj.put("accountId", mChannelUserInfo.getChannelUserId()+"");
                        }catch (JSONException e){
                            DJ_ToastUtils.show(activity, "支付参数异常，请重新请求");
                            DJ_Log_W("DJ_HttpInfoTask", "---startWork---支付参数异常:"+e.getMessage());
                            try{
                                paramsObj.put("error",e.toString());
                            }catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                        // The JSON object goes into the request params as one string under the key
                        // "Ext".
                        params.put("Ext",paramsObj.toString());
                        JSONObject jsonObject = new JSONObject(params);
                        String paramsjson_params = jsonObject.toString();
                        DJ_Log_W("DJ_HttpInfoTask", "---startWork---payjson:"+paramsjson_params);
                        this.mHttpUtils.doPost(this.mContext, DJ_Constants.URL_PAY, params, this, userInfoParser);
                    }
                }



                @Override
                public void urlRequestStart(DJ_CallBackResult callBackResult) {
                    this.isRunning = true;
                }

                @Override
                public void urlRequestEnd(DJ_CallBackResult callBackResult) {
                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd");
                    isRunning = false;

                    // The dialog is dismissed before the reply is read, whatever the outcome.
                    if (mProgress != null) {
                        DJ_ProgressUtil.dismiss(mProgress);
                        mProgress = null;
                    }
                    try {
                        if (callBackResult != null && callBackResult.obj != null) {
                            DJ_ResponseResultVO responseVo = (DJ_ResponseResultVO) callBackResult.obj;

                            if (responseVo.transType.equals(DJ_TransType.CREATE_USER.toString())){
                                // A non-empty notice opens DJ_Notice with the notice as its "url"
                                // extra before the login result is handled.
                                if (!TextUtils.isEmpty(responseVo.notice)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("url", responseVo.notice);
                                    intent.setClass(mActivity, DJ_Notice.class);
                                    mActivity.startActivity(intent);
                                }
                                if (responseVo.code == 0){
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success:"+responseVo.msg);
                                    //获取子用户信息
                                    mChannelUserInfo.setUserId(responseVo.userId);
                                    mChannelUserInfo.setToken(responseVo.token);
                                    JSONObject jsonObject =  new JSONObject(responseVo.ext).getJSONObject("data");
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--ext:"+responseVo.ext);
                                    String channelUserId = jsonObject.getString("accountId");
                                    String channelUserName = jsonObject.getString("nickName");
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--channelUserId:"+channelUserId);
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回success--channelName:"+channelUserName);
                                    if(!TextUtils.isEmpty(channelUserId))
                                        mChannelUserInfo.setChannelUserId(channelUserId);
                                    if(!TextUtils.isEmpty(channelUserName))
                                        mChannelUserInfo.setChannelUserName(channelUserName);



                                    // Type 0 ends as a login success and any other type as a user
                                    // switch, through onGotUserInfo and updateUserInfoUi.
                                    if(state == 0){
                                        userInfoListener.onGotUserInfo(mChannelUserInfo,true);
                                    } else{
                                        userInfoListener.onGotUserInfo(mChannelUserInfo,false);
                                    }
                                    return;
                                }else{
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---登录接口返回Fail:"+responseVo.msg);
                                    if (mProgress != null) {
                                        DJ_ProgressUtil.dismiss(mProgress);
                                        mProgress = null;
                                    }
                                    // The message joins the server's code and text: code 5 with
                                    // msg "x" gives "登录失败5#x".
                                    mLoginCallBack.onLoginFailed(1, "登录失败" + responseVo.code + "#" + responseVo.msg);
                                }

                            } else if (responseVo.transType.equals(DJ_TransType.CREATE_ORDER.toString())){
                                // The server's ext must be JSON with a "sign" key. The returned
                                // order id is written both into mPayParams, for cpOrderId, and
                                // into checkOrderId, for the check when the pay page closes.
                                if(responseVo.code == 0){
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---支付接口返回success:"+responseVo.msg);
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---订单号:"+responseVo.orderId);
                                    JSONObject jsonObject = new JSONObject(responseVo.ext);
                                    sign = jsonObject.getString("sign");
                                    mPayParams.setOrderId(responseVo.orderId);
                                    checkOrderId = responseVo.orderId;
                                    mCheckPay = new DJ_CheckPay(mContext);
                                    startPayAfter(mContext);
                                }else{
                                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---支付接口返回fail:"+responseVo.msg);
                                    if (mProgress != null) {
                                        DJ_ProgressUtil.dismiss(mProgress);
                                        mProgress = null;
                                    }
                                    // Server rejection of the order reaches the game as failure
                                    // code 1 with the server's message.
                                    mPayCallBack.onPayCallback(1, responseVo.msg);
                                    return;
                                }
                            } else {
                                DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---接口传输错误，非登录也非支付");
                            }
                            // Returning here means the final log line runs only when the result or
                            // its obj was null, or after the catch.
                            return;
                        }
                    }catch (Exception e) {
                        DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---网络异常，请稍候重试");
                        // Any exception while reading a response is reported to the callback of
                        // the request's type: login for 0 and 1, pay for an order.
                        if ((state == 0) || (1 == state)) mLoginCallBack.onLoginFailed(1, "网络异常，请稍候重试");
                        else mPayCallBack.onPayCallback(1, "网络异常，请稍候重试");
                        DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");
                    }
                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestEnd---result or result.obj is null");
                }

                @Override
                public void urlRequestException(DJ_CallBackResult callBackResult) {
                    isRunning = false;
                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---url:"+callBackResult.url);
                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---param:"+callBackResult.param);
                    DJ_Log_W("DJ_HttpInfoTask", "---urlRequestException---backString:"+callBackResult.backString);
                    DJ_ToastUtils.show(mActivity, "网络异常，请稍候重试");
                    // Network errors go to the callback of the request's type, as above.
                    if ((state == 0) || (1 == state)) mLoginCallBack.onLoginFailed(1, "网络异常，请稍候重试");
                    else mPayCallBack.onPayCallback(1, "网络异常，请稍候重试");
                    if (mProgress != null) {
                        DJ_ProgressUtil.dismiss(mProgress);
                        mProgress = null;
                    }
                }
            }


            /**
             * Sends the SDK the same values the server received in Ext, plus the server's order id
             * and sign. Each value is joined with "" so that it goes into SDKParams as a String.
             * The sign from the order reply is sent with signType "MD5".
             */
            private void startPayAfter(Activity mContext){
                DJ_Log_W("startPayAfter", "---");
                mActivity = mContext;
                DJ_Log_W("startPayAfter", "---调用支付，已获取到参数");
                String productName = mPayParams.getProductName();
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("callbackInfo", productName+"");
                sdkParams.put("roleId", gameRoleInfo.getRoleId()+"");
                sdkParams.put("roleName", gameRoleInfo.getRoleName()+"");
                sdkParams.put("grade", gameRoleInfo.getRoleLevel()+"");
                sdkParams.put("amount", money+"");
                sdkParams.put("serverId", gameRoleInfo.getZoneId()+"");
                sdkParams.put("notifyUrl", dataFromAssets.getChannelCallbackUrl()+"");
                sdkParams.put("cpOrderId", mPayParams.getOrderId()+"");
                sdkParams.put("accountId", mChannelUserInfo.getChannelUserId()+"");
                sdkParams.put("signType", "MD5");
                sdkParams.put("sign", sign+"");
                DJ_Log_W("startPayAfter", "---支付参数："+sdkParams.toString());
                try{
                    DJ_Log_W("startPayAfter", "---UCGameSdk.defaultSdk().pay");
                    // The pay result comes back only as events: 7 when an order is submitted and 8
                    // when the pay page closes.
                    UCGameSdk.defaultSdk().pay(mContext,sdkParams);
                }catch(IllegalArgumentException illegalArgumentException){
                    DJ_Log_W("startPayAfter", "---illegalArgumentException:"+illegalArgumentException.getMessage());
                    illegalArgumentException.printStackTrace();
                } catch (AliLackActivityException aliLackActivityException) {
                    DJ_Log_W("startPayAfter", "---aliLackActivityException:"+aliLackActivityException.getMessage());
                    aliLackActivityException.printStackTrace();
                } catch (AliNotInitException aliNotInitException) {
                    DJ_Log_W("startPayAfter", "---aliNotInitException:"+aliNotInitException.getMessage());
                    aliNotInitException.printStackTrace();
                }
            }

            /**
             * Builds the DJ_User from the server's user id and token and the channel id, name and
             * token. isLogin true reports a login success; false reports a user switch with code
             * 0.
             */
            private void updateUserInfoUi(boolean isLogin) {
                DJ_Log_W("updateUserInfoUi", "---");
                if (this.mChannelUserInfo == null || !this.mChannelUserInfo.isValid()){
                    return;
                }
                this.localUser = new DJ_User(this.mChannelUserInfo.getUserId(), this.mChannelUserInfo.getToken(), this.mChannelUserInfo.getChannelUserId(), this.mChannelUserInfo.getChannelUserName(), this.mChannelUserInfo.getChannelToken());
                if(isLogin){
                    this.mLoginCallBack.onLoginSuccess(this.localUser);
                }else {
                    getUserListener().onSwitchUser(this.localUser, 0);
                }

            }



            @Override
            public void onNewIntent(Intent intent) {
                DJ_Log_W("onNewIntent", "---");
            }

            /**
             * Like onResume, onStop, onRestart and onActivityResult, this only logs, and for a
             * repeated launch returns before doing anything else.
             */
            @Override
            public void onPause(Activity activity) {
                DJ_Log_W("onPause", "---");
                if (this.mRepeatCreate) {
                    DJ_Log_W("onPause", "---AppActivity:onPause is repeat activity!");
                    return;
                }
            }




            @Override
            public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
                DJ_Log_W("onRequestPermissionsResult", "---");
            }

            @Override
            public void onRestart(Activity activity) {
                DJ_Log_W("onRestart", "---");
                if (mRepeatCreate) {
                    DJ_Log_W("onRestart", "---onRestart is repeat activity!");
                    return;
                }
            }

            @Override
            public void onRestoreInstanceState(Bundle saveInstanceState) {
                DJ_Log_W("onRestoreInstanceState", "---");
            }

            @Override
            public void onResume(Activity activity) {
                DJ_Log_W("onResume", "---");
                if (this.mRepeatCreate) {
                    DJ_Log_W("onResume", "---is repeat activity!");
                    return;
                }
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                DJ_Log_W("onSaveInstanceState", "---") ;
            }

            @Override
            public void onStart(Activity activity) {
                DJ_Log_W("onStart", "---");
            }

            @Override
            public void onStop(Activity activity) {
                DJ_Log_W("onStop", "---");

                if (this.mRepeatCreate) {
                    DJ_Log_W("onStop", "---is repeat activity");
                    return;
                }
            }

            @Override
            public void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo) {
                DJ_Log_W("setRoleData", "---");
                mActivity = activity;
                this.gameRoleInfo = gameRoleInfo;
                Long roleCTime;
                try {
                    roleCTime = TextUtils.isEmpty(gameRoleInfo.getCreateTime()) ? 0 : Long.valueOf(gameRoleInfo.getCreateTime());
                }catch (Exception e)
                {
                    DJ_Log_E("setRoleData", "---roleCreateTime is err:"+ DJ_Utils.getExceptionAllinformation(e));
                    roleCTime = 0L;
                }
                SDKParams sdkParams = new SDKParams();
                sdkParams.put("roleId", gameRoleInfo.getRoleId());
                sdkParams.put("roleName", gameRoleInfo.getRoleName());
                sdkParams.put("zoneId", gameRoleInfo.getZoneId());
                sdkParams.put("zoneName",gameRoleInfo.getZoneName());
                sdkParams.put("roleCTime", roleCTime);


                // typeId is read from the static field on DJ_GameRoleInfo, not from the role
                // passed in. 0, 1 and 2 each submit the same params, and any other value submits
                // nothing.
                switch (DJ_GameRoleInfo.typeId){
                    case 0:
                        DJ_Log_W("setRoleData", "---enter_server");
                        try {
                            DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
                            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                            DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                        } catch (AliNotInitException aliNotInitException) {
                            DJ_Log_W("setRoleData", "---aliNotInitException:"+aliNotInitException.getMessage());
                            aliNotInitException.printStackTrace();
                        } catch (AliLackActivityException aliLackActivityException) {
                            DJ_Log_W("setRoleData", "---aliLackActivityException:"+aliLackActivityException.getMessage());
                            aliLackActivityException.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
                            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                            DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                        } catch (AliNotInitException aliNotInitException) {
                            DJ_Log_W("setRoleData", "---aliNotInitException:"+aliNotInitException.getMessage());
                            aliNotInitException.printStackTrace();
                        } catch (AliLackActivityException aliLackActivityException) {
                            DJ_Log_W("setRoleData", "---aliLackActivityException:"+aliLackActivityException.getMessage());
                            aliLackActivityException.printStackTrace();
                        }
                        break;
                    case 2:
                        DJ_Log_W("setRoleData", "---level_up");
                        try {
                            DJ_Log_W("setRoleData", "---UCGameSdk.defaultSdk().submitRoleData");
                            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
                            DJ_Log_W("setRoleData", "---数据已提交，查看数据是否正确，请到开放平台接入联调工具查看");
                        } catch (AliNotInitException aliNotInitException) {
                            DJ_Log_W("setRoleData", "---aliNotInitException:"+aliNotInitException.getMessage());
                            aliNotInitException.printStackTrace();
                        } catch (AliLackActivityException aliLackActivityException) {
                            DJ_Log_W("setRoleData", "---aliLackActivityException:"+aliLackActivityException.getMessage());
                            aliLackActivityException.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }


                // Both logs run whatever the submit result, including when typeId matched no case.
                DJ_Log_W("setRoleData", "---ROLE_CTIME:"+roleCTime);
                DJ_Log_W("setRoleData", "---setExtData:"+gameRoleInfo.toString());

            }

        }
