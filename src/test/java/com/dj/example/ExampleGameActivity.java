/*
 * Example game showing the SDK call order. onCreate forwards lifecycle, starts init, registers the
 * account listener and requests login. Login success reports role data; pay is public for the
 * player to trigger, and a final payment result leads to logout. A logout reported back through
 * the listener leads to exit, whose callback sets the static exited flag.
 */
package com.dj.example;

import android.app.Activity;
import android.os.Bundle;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_IGameProxy;
import com.dj.tools.manager.DJ_InitCallback;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.start.DJ_StatSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The example game: init, login, role data, pay, logout and exit through the SDK, printing every
 * callback. Each step starts from the callback of the one before, as a game would.
 */
public class ExampleGameActivity extends Activity {
    /**
     * Static, so it outlives the activity and can be read from outside once onChannelExit has run.
     */
    public static boolean exited;
    /**
     * A field initializer, so each activity instance gets its own proxy from getGameProxy.
     */
    private final DJ_IGameProxy proxy = DJ_StatSDK.getGameProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded before appInit, so the SDK sees onCreate before being asked to initialize.
        proxy.onCreate(savedInstanceState);
        proxy.appInit(this, true, new DJ_InitCallback() {
            @Override
            public void onSuccess(String msg) {
                System.out.println("[game] init onSuccess: " + msg);
            }
        });
        proxy.setUserListener(this, new DJ_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
                System.out.println("[game] onLogout: " + code + " " + msg);
                // A logout leads straight to exit, so a logout reported back ends the flow.
                exit();
            }

            @Override
            public void onSwitchUser(DJ_User user, int code) {
                System.out.println("[game] onSwitchUser: " + user + " " + code);
            }
        });
        // Requested in the same onCreate call right after appInit returns, not from its onSuccess.
        login();
    }

    /** Also what the player does again once the server is gone. */
    public void login() {
        proxy.login(this, new DJ_LoginCallBack() {
            @Override
            public void onLoginSuccess(DJ_User user) {
                System.out.println("[game] onLoginSuccess: userId=" + user.getUserId() + " token=" + user.getToken()
                        + " channelUserId=" + user.getChannelUserId() + " channelUserName=" + user.getChannelUserName());
                // Role data is reported only after a successful login, never after a failure.
                setRole();
            }

            @Override
            public void onLoginFailed(int code, String msg) {
                System.out.println("[game] onLoginFailed: " + code + " " + msg);
            }
        });
    }

    private void setRole() {
        Map<String, String> role = new HashMap<>();
        role.put("TypeId", "0");
        role.put("RoleId", "r1");
        role.put("RoleName", "hero");
        role.put("RoleLevel", "10");
        role.put("ZoneId", "1");
        role.put("ZoneName", "zone1");
        role.put("CreateTime", "1700000000");
        // Passed as a string map; the proxy is left to convert it for the channel manager.
        proxy.setRoleData(this, role);
    }

    /** The player buys something once the role is reported. */
    public void pay() {
        DJ_PayParams payParams = new DJ_PayParams();
        payParams.setAmount(1234);
        payParams.setAppOrderId("app-order-1");
        payParams.setProductId("p1");
        payParams.setProductName("60 gems");
        payParams.setCallBackUrl("");
        payParams.setAppExtInfo("ext");
        proxy.startPay(this, payParams, new DJ_PayCallBack() {
            @Override
            public void onPayCallback(int code, String msg) {
                System.out.println("[game] onPayCallback: " + code + " " + msg);
                // Per DJ_PayCallBack, 3 means still processing, so only a final result of success,
                // failure or cancel (0, 1, 2) leads to logout.
                if (code != 3) {
                    proxy.logout(ExampleGameActivity.this, null);
                }
            }
        });
    }

    private void exit() {
        // onChannelExit only sets the flag here; it does not finish the activity.
        proxy.exit(this, new DJ_ExitCallback() {
            @Override
            public void onChannelExit() {
                System.out.println("[game] onChannelExit");
                exited = true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override calls super first, then forwards to the proxy with this
        // activity.
        proxy.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        proxy.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        proxy.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        proxy.onDestroy(this);
    }
}
