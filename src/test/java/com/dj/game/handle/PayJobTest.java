/*
 * Tests startPay: the order made on the server, the handoff to UCGameSdk's pay with the server's
 * order id and sign, the result reported after the order is checked, the failure messages, a pay
 * after a cancelled login dialog, and no pay after logout. Each case first logs in and reports a
 * role through setRole, which clears the log so assertions see only pay entries. Some cases point
 * DJ_Constants.URL_PAY at a fakeServer to get answers the local server would not give, then
 * restore the saved URL.
 */
package com.dj.game.handle;

import static com.dj.example.ExampleHost.await;
import static com.dj.example.ExampleHost.fakeServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSdk;

import com.dj.example.ExampleHost;
import com.dj.example.GameTestBase;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_UserInfoVo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayJobTest extends GameTestBase {

    private void loginWithRole() throws Exception {
        login();
        setRole();
    }

    /**
     * The role report's answer brings the UrId that later pay orders send, so pay tests report a
     * role first.
     */
    private void setRole() throws Exception {
        Map<String, String> role = new HashMap<>();
        role.put("TypeId", "1");
        role.put("RoleId", "r7");
        role.put("RoleName", "mage");
        role.put("RoleLevel", "3");
        role.put("ZoneId", "2");
        proxy.setRoleData(activity, role);
        // Waits for the server's answer, then idles so the SDK applies it before any pay starts.
        await(() -> server.lastAnswer("/djapi/updateRoleInfo") != null, 10000);
        ExampleHost.idle();
        // Cleared so pay assertions do not see entries from login or the role report.
        log.clear();
    }

    /**
     * The amount is in hundredths: 5 is sent as "0.05"; the app order id is built from it, so 1234
     * gives "a-1234".
     */
    private DJ_PayParams params(int amount) {
        DJ_PayParams params = new DJ_PayParams();
        params.setAmount(amount);
        params.setAppOrderId("a-" + amount);
        params.setProductId("p");
        params.setProductName("gems");
        return params;
    }

    @Test
    public void payCreatesASignedOrderAndReportsItUnpaid() throws Exception {
        loginWithRole();
        proxy.startPay(activity, params(1234), payCallBack());
        awaitLog("pay 2 订单未支付");
        // Code 3 comes while the pay page is open, then code 2, because nothing tells the server
        // the order was paid.
        assertEquals(Arrays.asList("pay 3 支付处理中", "pay 2 订单未支付"), log);
        JSONObject order = server.lastAnswer("/djapi/payRequest");
        Map<String, Object> paid = UCGameSdk.defaultSdk().getLastPayParams();
        assertEquals(order.getString("OrderId"), paid.get("cpOrderId"));
        // The sign sits inside Ext, a JSON text nested in the answer, so it is parsed a second
        // time.
        assertEquals(new JSONObject(order.getString("Ext")).getString("sign"), paid.get("sign"));
        assertEquals(user.getChannelUserId(), paid.get("accountId"));
        // the pay order carries the UrId that the role report brought back
        assertEquals(server.lastAnswer("/djapi/updateRoleInfo").getString("UrId"), server.lastRequest("/djapi/payRequest").get("UrId"));
    }

    @Test
    public void checkedOrderResults() throws Exception {
        loginWithRole();
        // paid: the channel's notice reaches the server while the pay page is open
        proxy.startPay(activity, params(600), new DJ_PayCallBack() {
            @Override
            public void onPayCallback(int code, String msg) {
                log.add("pay " + code + " " + msg);
                if (code == 3) {
                    // Posting the paid notice on code 3 makes the later order check find the order
                    // paid and report code 0.
                    notifyPaid(server.lastAnswer("/djapi/payRequest").optString("OrderId"));
                }
            }
        });
        awaitLog("pay 0 支付成功");

        // an order id that the server never made
        String serverUrl = DJ_Constants.URL_PAY;
        // The fakeServer hands out an order id the local server never made, so the later check
        // reports the order as not existing.
        DJ_Constants.URL_PAY = fakeServer("{\"Code\":0,\"TransType\":\"CREATE_ORDER\",\"OrderId\":\"X1\",\"Ext\":\"{\\\"sign\\\":\\\"s\\\"}\"}");
        proxy.startPay(activity, params(600), payCallBack());
        awaitLog("pay 1 订单不存在");

        // the server refuses the order
        DJ_Constants.URL_PAY = serverUrl;
        // A user id the server does not know makes it refuse the order with its "user does not
        // exist" message.
        DJ_UserInfoVo.userId = "99999";
        proxy.startPay(activity, params(600), payCallBack());
        awaitLog("pay 1 用户不存在");

        // an order answer without its sign, and a server that can't be reached, fail the pay
        DJ_Constants.URL_PAY = fakeServer("{\"Code\":0,\"TransType\":\"CREATE_ORDER\",\"OrderId\":\"X2\",\"Ext\":\"{}\"}");
        proxy.startPay(activity, params(600), payCallBack());
        awaitLog("pay 1 网络异常，请稍候重试");
        // Cleared because the unreachable-server case expects the identical entry.
        log.clear();
        DJ_Constants.URL_PAY = serverUrl;
        server.stop();
        proxy.startPay(activity, params(600), payCallBack());
        awaitLog("pay 1 网络异常，请稍候重试");
    }

    @Test
    public void payAfterTheLoginsProgressWasCancelled() throws Exception {
        init();
        proxy.login(activity, loginCallBack());
        // Idles first so the login's progress dialog is shown and can be cancelled; the login
        // still completes afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel();
        await(() -> user != null, 10000);
        setRole();
        proxy.startPay(activity, params(5), payCallBack());
        awaitLog("pay 2 订单未支付");
    }

    @Test
    public void amountInHundredthsAndNoPayAfterLogout() throws Exception {
        loginWithRole();
        DJ_PayParams params = params(5);
        params.setProductName("1+1 gems & more=");
        proxy.startPay(activity, params, payCallBack());
        awaitLog("pay 2 订单未支付");
        // 5 hundredths travel as "0.05"; the product name with +, & and = arrives unchanged as
        // callbackInfo, so form encoding keeps those characters.
        assertEquals("0.05", new JSONObject(server.lastRequest("/djapi/payRequest").get("Ext")).getString("amount"));
        assertEquals("1+1 gems & more=", new JSONObject(server.lastRequest("/djapi/payRequest").get("Ext")).getString("callbackInfo"));
        assertEquals("0.05", UCGameSdk.defaultSdk().getLastPayParams().get("amount"));

        // The map object is kept so assertSame below passes only if the server has recorded no
        // newer payRequest.
        Map<String, String> lastOrder = server.lastRequest("/djapi/payRequest");
        proxy.setUserListener(activity, new DJ_UserListener() {
            @Override
            public void onLogout(int code, String msg) {
                log.add("logout " + code);
            }

            @Override
            public void onSwitchUser(DJ_User switched, int code) {
            }
        });
        proxy.logout(activity, null);
        awaitLog("logout 0");
        log.clear();
        proxy.startPay(activity, params(5), payCallBack());
        ExampleHost.idle();
        // After logout startPay gives no callback at all, so the log stays empty even after
        // idling.
        assertEquals(Arrays.asList(), log);
        assertSame(lastOrder, server.lastRequest("/djapi/payRequest"));
    }

    /**
     * Posts the server's pay notice for the order; setDoOutput plus writing the body makes
     * HttpURLConnection send a POST with OrderId as form data.
     */
    private void notifyPaid(String orderId) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/djapi/payNotify/1001/100").openConnection();
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("OrderId=" + orderId).getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, conn.getResponseCode());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
