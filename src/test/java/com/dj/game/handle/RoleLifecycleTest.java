/*
 * Tests role reporting, logout, account switch, exit, the proxy's forwarding of lifecycle calls,
 * repeat launches and DJ_HttpUtils.doNetWork's callback order. Effects inside the SDK are read
 * from the Android log through ShadowLog by tag and exact message, and the game's callbacks
 * through the shared log list; listen installs a user listener that writes logout and switch
 * entries there. A request to /djapi/checkOrder both checks doNetWork on its own and is the
 * request cut off when the activity is destroyed.
 */
package com.dj.game.handle;

import static com.dj.example.ExampleHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import cn.uc.gamesdk.UCGameSdk;

import com.dj.example.ExampleHost;
import com.dj.example.GameTestBase;
import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_NetCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class RoleLifecycleTest extends GameTestBase {

    /**
     * Compares whole messages and scans everything logged under the tag during the test, so
     * assertFalse also fails if an earlier step logged the same line.
     */
    private boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only type, role id and zone are set; the type is passed as text and parsed by the SDK, so
     * "one" ends in a NumberFormatException.
     */
    private Map<String, String> role(String typeId) {
        Map<String, String> role = new HashMap<>();
        role.put("TypeId", typeId);
        role.put("RoleId", "r9");
        role.put("ZoneId", "3");
        return role;
    }

    private void listen() {
        proxy.setUserListener(activity, new DJ_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
                log.add("logout " + code + " " + msg);
            }

            @Override
            public void onSwitchUser(DJ_User switched, int code) {
                log.add("switch " + code);
            }
        });
    }

    /**
     * Records calls in arrival order, so tests can check that start comes before the result.
     */
    private DJ_NetCallback netCallback(List<String> calls) {
        return new DJ_NetCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(String result) {
                calls.add("ok " + result);
            }

            @Override
            public void onFailed(String error) {
                calls.add("failed " + error);
            }
        };
    }

    @Test
    public void roleDataGoesToChannelSdkAndServer() throws Exception {
        login();
        new DJ_GameRoleInfo().setCreateTime("");
        proxy.setRoleData(activity, role("0"));
        // Checked right after setRoleData returns with no wait, so the channel submit and its log
        // lines happen on the calling thread.
        assertTrue(logged("JiuYou_ChannelManager", "setRoleData------UCGameSdk.defaultSdk().submitRoleData"));
        // an empty create time is sent as 0
        assertTrue(logged("JiuYou_ChannelManager", "setRoleData------ROLE_CTIME:0"));
        await(() -> server.lastAnswer("/djapi/updateRoleInfo") != null, 10000);
        ExampleHost.idle();
        // The answer's UrId lands in DJ_GameRoleInfo.urId only after the idle lets the SDK apply
        // it.
        assertEquals(server.lastAnswer("/djapi/updateRoleInfo").getInt("UrId"), DJ_GameRoleInfo.urId);
    }

    @Test
    public void roleDataRules() throws Exception {
        login();
        // a type outside 0 to 2 submits nothing to the channel SDK but still reports to the server
        proxy.setRoleData(activity, role("5"));
        assertFalse(logged("JiuYou_ChannelManager", "setRoleData------UCGameSdk.defaultSdk().submitRoleData"));
        // Waits for the request rather than an answer, which is enough to show the report was
        // still sent.
        await(() -> server.lastRequest("/djapi/updateRoleInfo") != null, 10000);

        // The parse fails on the calling thread, so the exception reaches the test directly.
        assertThrows(NumberFormatException.class, () -> proxy.setRoleData(activity, role("one")));

        // a failed report is only logged
        server.stop();
        proxy.setRoleData(activity, role("1"));
        // The failed report leaves only a line under the DJ tag with code -1.
        await(() -> logged("DJ", "角色信息上报失败--->code:-1# msg:上传异常"), 10000);
        // Passes when the log is empty or its last entry is not a logout, so a failed report does
        // not end the session.
        assertTrue(log.isEmpty() || !log.get(log.size() - 1).startsWith("logout"));
    }

    @Test
    public void logoutSwitchAndExit() throws Exception {
        login();
        listen();
        proxy.logout(activity, null);
        awaitLog("logout 0 注销成功");

        log.clear();
        // Reset so the wait detects the new login.
        user = null;
        proxy.login(activity, loginCallBack());
        await(() -> user != null, 10000);
        // the channel SDK's own menu switches the account: a logout, and no pay until a new login
        UCGameSdk.defaultSdk().raise(23, "");
        awaitLog("logout 0 注销成功");
        Map<String, String> lastOrder = server.lastRequest("/djapi/payRequest");
        DJ_PayParams params = new DJ_PayParams();
        params.setAmount(100);
        proxy.startPay(activity, params, payCallBack());
        ExampleHost.idle();
        // Equal to the request saved before the switch, so no new pay order was made.
        assertEquals(lastOrder, server.lastRequest("/djapi/payRequest"));

        // Exit reports through onChannelExit, which writes the entry the wait looks for.
        proxy.exit(activity, new DJ_ExitCallback() {
            @Override
            public void onChannelExit() {
                log.add("exit");
            }
        });
        awaitLog("exit");
    }

    @Test
    public void lifecycleReachesTheChannelManagerAndDestroyEndsTheProcess() throws Exception {
        login();
        listen();
        // onCreate, onNewIntent, onConfigurationChanged and the instance-state calls take no
        // activity, unlike the other lifecycle calls.
        proxy.onCreate(new Bundle());
        proxy.onStart(activity);
        proxy.onResume(activity);
        proxy.onPause(activity);
        proxy.onStop(activity);
        proxy.onRestart(activity);
        proxy.onNewIntent(new Intent());
        proxy.onActivityResult(activity, 1, 0, null);
        proxy.onConfigurationChanged(new Configuration());
        proxy.onSaveInstanceState(new Bundle());
        proxy.onRestoreInstanceState(new Bundle());
        proxy.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        for (String call : new String[]{"onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
                "onActivityResult", "onConfigurationChanged", "onSaveInstanceState", "onRestoreInstanceState", "onRequestPermissionsResult"}) {
            // Each call logs its name followed by dashes under the channel manager's tag; the
            // assertion message names the call whose line is missing.
            assertTrue(call, logged("JiuYou_ChannelManager", call + "------"));
        }

        // a request in flight is cancelled with the activity, and the channel SDK's events no
        // longer reach the game
        log.clear();
        List<String> calls = new ArrayList<>();
        // No await: onDestroy runs while the request is still in flight.
        DJ_HttpUtils.doNetWork(activity, server.url() + "/djapi/checkOrder", "OrderId=x", null, true, netCallback(calls));
        proxy.onDestroy(activity);
        UCGameSdk.defaultSdk().raise(13, null);
        ExampleHost.idle();
        // Only start was reported, so the request's result never reached its callback after the
        // destroy.
        assertEquals(Arrays.asList("start"), calls);
        // The event raised after onDestroy added nothing, so the listener no longer hears from the
        // channel SDK.
        assertTrue(log.isEmpty());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void repeatLaunchSkipsInitAndLifecycleWork() throws Exception {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT makes appInit treat the activity as a repeat launch: it
        // finishes it and sets mRepeatCreate.
        Activity repeated = Robolectric.buildActivity(Activity.class, new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).setup().get();
        // Cleared so wasKilled below reflects only this test's onDestroy.
        ShadowProcess.clearKilledProcesses();
        try {
            proxy.appInit(repeated, true, null);
            assertTrue(repeated.isFinishing());
            assertTrue(JiuYou_ChannelManager.getInstance().mRepeatCreate);
            proxy.onResume(repeated);
            assertTrue(logged("JiuYou_ChannelManager", "onResume------is repeat activity!"));
            proxy.onDestroy(repeated);
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            // The channel manager is a shared instance, so the flag is reset even when an
            // assertion fails.
            JiuYou_ChannelManager.getInstance().mRepeatCreate = false;
        }
    }

    @Test
    public void doNetWorkGivesStartThenResultOrError() throws Exception {
        List<String> calls = new ArrayList<>();
        DJ_NetCallback callback = netCallback(calls);
        Map<String, String> form = new HashMap<>();
        // A value holding +, & and = checks that getMap2Form encodes it and the server decodes it
        // back to an equal map.
        form.put("OrderId", "none+1&x=2");
        DJ_HttpUtils.doNetWork(activity, server.url() + "/djapi/checkOrder", DJ_HttpUtils.getMap2Form(form), "application/x-www-form-urlencoded", true, callback);
        await(() -> calls.size() == 2, 10000);
        // The server answers an unknown order with Code 3008 and its message, and doNetWork hands
        // that text to onSuccess unchanged.
        assertEquals(Arrays.asList("start", "ok {\"Code\":3008,\"Msg\":\"订单不存在\"}"), calls);
        assertEquals(form, server.lastRequest("/djapi/checkOrder"));

        calls.clear();
        DJ_HttpUtils.doNetWork(activity, server.url() + "/djapi/unknown", null, null, false, callback);
        await(() -> calls.size() == 2, 10000);
        // A path the server does not serve reaches onFailed with a null error after start.
        assertEquals(Arrays.asList("start", "failed null"), calls);

        calls.clear();
        DJ_HttpUtils.doNetWork(activity, "", null, null, false, callback);
        // No wait is needed: an empty URL fails at once, without calling onStart.
        assertEquals(Arrays.asList("failed url is null."), calls);
    }
}
