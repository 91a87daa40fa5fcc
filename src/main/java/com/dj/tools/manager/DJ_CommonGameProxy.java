/*
 * Forwards a game's account, payment, exit and role calls to a DJ_UserManager, and its init and
 * activity lifecycle calls to a DJ_ActivityStub. When the delegate a call needs is null, the call
 * is only logged and dropped. Login, logout, pay, exit and role data are posted to the activity's
 * UI thread with runOnUiThread, while init, lifecycle and listener calls run on the caller's
 * thread. setUserManager has to be called before any account call, or that call does nothing. The
 * last role data is kept in gameRoleInfo, passed to the user manager and also reported over HTTP.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.dj.tools.http.DJ_RoleReport_Http;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_SimResolve;

import java.util.Map;

public class DJ_CommonGameProxy implements DJ_IGameProxy {

    /**
     * Set only through setUserManager; while it is null, login, logout, pay, exit, role data and
     * the user listener are ignored apart from a log line.
     */
    private DJ_UserManager userManager;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null, so
     * every init and lifecycle call here just logs.
     */
    private DJ_ActivityStub stub;
    /**
     * Starts as an empty instance and is replaced on each setRoleData call with the value built
     * from the new role map.
     */
    private DJ_GameRoleInfo gameRoleInfo = new DJ_GameRoleInfo();
    /**
     * Holds the callback from the three-argument appInit; the deprecated overload never sets it.
     */
    private DJ_InitCallback mInitCallback;

    /**
     * Leaves both stub and userManager null until setUserManager is called.
     */
    public DJ_CommonGameProxy() {
    }

    public DJ_CommonGameProxy(DJ_ActivityStub stub) {
        super();
        this.stub = stub;
    }

    /**
     * Must run before login, logout, pay, exit or setRoleData, since each of them checks this
     * field when it is called.
     */
    public void setUserManager(DJ_UserManager userManager) {
        DJ_Log.d("已经读取渠道主控制文件成功，当前读取文件=" + userManager);
        this.userManager = userManager;
    }


    @Override
    public void login(final Activity activity, final DJ_LoginCallBack loginCallBack) {

        // The null check runs on the calling thread, but doLogin itself is posted to the UI thread
        // and runs later.
        if (userManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // reload the device data if the mobile id has not been resolved yet
                    if (TextUtils.isEmpty(DJ_SimResolve.mobile_id) || "0".equals(DJ_SimResolve.mobile_id)) {
                        // The instance is only used in the log line below, so this line is kept
                        // for what its constructor does.
                        DJ_DataFromAssets dataFromAssets = new DJ_DataFromAssets(activity);
                        DJ_Log.d("ReInit," + "dataFromAssets:" + dataFromAssets);
                    }

                    // Runs in the same UI-thread task after the reload step, so login never starts
                    // before that step has finished.
                    userManager.doLogin(activity, loginCallBack);

                }
            });

        } else {
            DJ_Log.d("userManager为null--->login");
        }

    }

    @Override
    public void logout(final Activity activity, final Object object) {
        if (userManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userManager.doLogout(activity, object);
                }
            });
        } else {
            DJ_Log.d("userManager为null--->logout");
        }
    }

    @Override
    public void startPay(final Activity activity, final DJ_PayParams payParams, final DJ_PayCallBack payCallBack) {
        if (userManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DJ_Log.i("2");
                    userManager.doPay(activity, payParams, payCallBack);
                }
            });
        } else {
            DJ_Log.d("userManager为null--->startPay");
        }
    }

    /**
     * Passes a null init callback to the stub, so a game using this overload gets no init result
     * from it.
     */
    @Deprecated
    @Override
    public void appInit(Activity activity, boolean isLandscape) {
        DJ_Log.d("------------->appInit");
        if (stub != null) {
            try {
                DJ_Log.d("stub正常--->appInit");
                stub.appInit(activity, isLandscape, null);
            } catch (Exception e) {
                DJ_Log.e("stub异常--->appInit"+e.toString());
            }

        } else {
            DJ_Log.d("stub为null--->appInit");
        }

    }

    @Override
    public void appInit(final Activity activity, final boolean isLandscape, DJ_InitCallback initCallback) {
        DJ_Log.d("------------->appInit");
        if (stub != null) {
            try {
                DJ_Log.d("stub正常--->appInit");
                // Stored before the stub is called, so it is kept even when stub.appInit throws
                // and the exception is only logged.
                mInitCallback = initCallback;
                stub.appInit(activity, isLandscape, initCallback);
            } catch (Exception e) {
                DJ_Log.e("stub异常--->appInit"+e.toString());
            }

        } else {
            DJ_Log.d("stub为null--->appInit");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (stub != null) {
            stub.onCreate(bundle);
        } else {
            DJ_Log.d("stub为null--->onCreate");
        }

    }

    @Override
    public void onStart(Activity activity) {
        if (stub != null) {
            stub.onStart(activity);
        } else {
            DJ_Log.d("stub为null--->onStop");
        }

    }

    @Override
    public void onStop(Activity activity) {
        if (stub != null) {
            stub.onStop(activity);
        } else {
            DJ_Log.d("stub为null--->onStop");
        }

    }

    @Override
    public void onResume(Activity activity) {
        if (stub != null) {
            stub.onResume(activity);
        } else {
            DJ_Log.d("stub为null--->onResume");
        }

    }

    @Override
    public void onPause(Activity activity) {
        if (stub != null) {
            stub.onPause(activity);
        } else {
            DJ_Log.d("stub为null--->onPause");
        }

    }

    @Override
    public void onRestart(Activity activity) {
        if (stub != null) {
            stub.onRestart(activity);
        } else {
            DJ_Log.d("stub为null--->onRestart");
        }

    }

    @Override
    public void onDestroy(Activity activity) {
        if (stub != null) {
            // HTTP cleanup runs before the stub's own onDestroy, and only when a stub exists.
            DJ_HttpUtils.onDestroy(activity);
            stub.onDestroy(activity);
        } else {
            DJ_Log.d("stub为null--->onDestroy");
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (stub != null) {
            stub.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            DJ_Log.d("stub为null--->onCreate");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        if (stub != null) {
            stub.onNewIntent(intent);
        } else {
            DJ_Log.d("stub为null--->onCreate");
        }

    }

    @Override
    public void exit(final Activity activity, final DJ_ExitCallback exitCallback) {
        if (userManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userManager.doExit(activity, exitCallback);
                }
            });
        } else {
            DJ_Log.d("userManager为null--->exit");
        }
    }

    @Override
    public void setRoleData(final  Activity activity, final Map<String, String> roleInfo) {
        if (userManager != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Builds the new role info from the incoming map through the previous instance
                    // and keeps the result for the steps below and for later calls.
                    gameRoleInfo = gameRoleInfo.getRoleInfo(roleInfo);
                    DJ_Log.d("gameRoleInfo:" + gameRoleInfo.toString());
                    // The user manager gets the role data before the HTTP report starts, so a
                    // failed report does not affect it.
                    userManager.setRoleData(activity, gameRoleInfo);
                    DJ_RoleReport_Http role = new DJ_RoleReport_Http(gameRoleInfo);
                    // The report's result is only logged on success or failure and is not passed
                    // back to the game.
                    role.startWork(activity, new DJ_HttpCallback() {
                        @Override
                        public void onSuccess(Object obj) {
                            DJ_Log.i("角色信息上报成功");
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            DJ_Log.e("角色信息上报失败--->code:" + code + "# msg:" + msg);
                        }
                    });
                }
            });
        } else {
            DJ_Log.d("userManager为null--->setExtData");
        }

    }

    /**
     * Unlike the other account calls this one is not posted to the UI thread, and any exception
     * from the user manager is caught without a log line.
     */
    @Override
    public void setUserListener(Activity activity, DJ_UserListener userListener) {
        if (userManager != null) {
            try {
                userManager.setUserListener(activity, userListener);
            } catch (Exception e) {
            }
        } else {
            DJ_Log.d("userManager为null--->setUserListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (stub != null) {
            stub.onConfigurationChanged(newConfig);
        } else {
            DJ_Log.d("stub为null--->onConfigurationChanged");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (stub != null) {
            stub.onSaveInstanceState(outState);
        } else {
            DJ_Log.d("stub为null--->onSaveInstanceState");
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (stub != null) {
            stub.onRestoreInstanceState(savedInstanceState);
        } else {
            DJ_Log.d("stub为null--->onRestoreInstanceState");
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (stub != null) {
            stub.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        } else {
            DJ_Log.d("stub为null--->onRequestPermissionsResult");
        }

    }

}
