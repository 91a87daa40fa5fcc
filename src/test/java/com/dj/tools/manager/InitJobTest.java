package com.dj.tools.manager;

import static com.dj.example.ExampleHost.await;
import static com.dj.example.ExampleHost.fakeServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.dj.example.GameTestBase;
import com.dj.tools.http.DJ_LoginInit_Http;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_DataFromAssets;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_SimResolve;
import com.dj.tools.utils.DJ_UserInfoParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InitJobTest extends GameTestBase {

    @Test
    public void appInitSendsInitRequestResolvesDeviceIdsAndStartsChannelSdk() throws Exception {
        init();
        assertEquals(Arrays.asList("init sdk初始化成功"), log);
        assertEquals("1001", server.lastRequest("/djapi/init").get("AppId"));
        JSONObject answer = server.lastAnswer("/djapi/init");
        assertEquals(answer.getString("Imei"), DJ_SimResolve.imei);
        assertEquals(answer.getString("MobileId"), DJ_SimResolve.mobile_id);
        // The mobile id is also persisted under the "dj_mobile" key, which is what the later
        // rounds of deviceIdsFollowTheirPriorities build on.
        assertEquals(answer.getString("MobileId"), DJ_Utils.getData(activity, "dj_mobile", ""));
        // event 1 has marked the channel SDK as started, so a login goes through at once
        proxy.login(activity, loginCallBack());
        // Waits for user to become non-null, with a limit of 10000 passed to ExampleHost.await.
        await(() -> user != null, 10000);
    }

    @Test
    public void deviceIdsFollowTheirPriorities() throws Exception {
        // imei: file > storage > server
        DJ_Utils.saveFile("dj_imei.txt", "F-IMEI");
        // The stored imei is set here but must lose to the file written above.
        DJ_Utils.storageData(activity, "dj_imei", "S-IMEI");
        // The stored and file mobile ids are set here but must both lose to the server's W-MOB.
        DJ_Utils.storageData(activity, "dj_mobile", "S-MOB");
        DJ_Utils.saveFile("dj_mobile.txt", "F-MOB");
        resolve("{\"Code\":0,\"Imei\":\"W-IMEI\",\"MobileId\":\"W-MOB\"}");
        assertEquals("F-IMEI", DJ_SimResolve.imei);
        // The winning imei is written back to stored data.
        assertEquals("F-IMEI", DJ_Utils.getData(activity, "dj_imei", ""));
        // mobile: server > storage > file
        assertEquals("W-MOB", DJ_SimResolve.mobile_id);
        // The winning mobile id is written back to the file.
        assertEquals("W-MOB", DJ_Utils.getFile("dj_mobile.txt"));

        // Second round: there is no imei file and the answer carries no ids, so the imei comes
        // from storage and is copied into the file. The mobile id falls back to the W-MOB that
        // round one wrote back.
        new File(Environment.getExternalStorageDirectory(), "dj_imei.txt").delete();
        DJ_Utils.storageData(activity, "dj_imei", "S-IMEI");
        resolve("{\"Code\":0}");
        assertEquals("S-IMEI", DJ_SimResolve.imei);
        assertEquals("S-IMEI", DJ_Utils.getFile("dj_imei.txt"));
        assertEquals("W-MOB", DJ_SimResolve.mobile_id);

        // Third round: the imei is empty in both file and storage, so the server's W-IMEI wins.
        // The stored mobile id is empty and the answer has none, so the file's F-MOB wins and is
        // copied into storage.
        new File(Environment.getExternalStorageDirectory(), "dj_imei.txt").delete();
        DJ_Utils.storageData(activity, "dj_imei", "");
        DJ_Utils.storageData(activity, "dj_mobile", "");
        DJ_Utils.saveFile("dj_mobile.txt", "F-MOB");
        resolve("{\"Code\":0,\"Imei\":\"W-IMEI\"}");
        assertEquals("W-IMEI", DJ_SimResolve.imei);
        assertEquals("F-MOB", DJ_SimResolve.mobile_id);
        assertEquals("F-MOB", DJ_Utils.getData(activity, "dj_mobile", ""));
    }

    /**
     * Runs one DJ_LoginInit_Http request against a fake server that always gives this answer, then
     * blocks until either callback fires. A failure code is collected like a success, so this
     * helper never fails by itself; only the assertions after it do.
     */
    private void resolve(String answer) throws Exception {
        List<Object> done = new ArrayList<>();
        new DJ_LoginInit_Http().startWork(activity, fakeServer(answer) + "/djapi/init", new DJ_HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                done.add(obj);
            }

            @Override
            public void onFailed(int code, String msg) {
                done.add(code);
            }
        });
        await(() -> !done.isEmpty(), 10000);
    }

    @Test
    public void initFailuresAreShownAsToasts() throws Exception {
        // Constructing DJ_DataFromAssets is what starts the init here, and the toast must show the
        // Msg of the 1005 answer.
        DJ_Constants.URL_HOST_TEST_BX = fakeServer("{\"Code\":1005,\"Msg\":\"应用未上线\"}");
        new DJ_DataFromAssets(activity);
        await(() -> "应用未上线".equals(ShadowToast.getTextOfLatestToast()), 10000);

        // a request that fails in test mode is not retried on the fallback address
        server.stop();
        // The server is already stopped, so its address refuses the connection.
        DJ_Constants.URL_HOST_TEST_BX = server.url();
        new DJ_DataFromAssets(activity);
        // A failed connection gives the generic request-error toast instead of a server message.
        await(() -> "初始化请求异常".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // URL_HOST still holds the stopped server's address, which shows that no fallback host was
        // tried.
        assertEquals(server.url(), DJ_Constants.URL_HOST);
    }

    @Test
    public void parserGivesNullForBadJson() {
        DJ_UserInfoParser parser = new DJ_UserInfoParser();
        // Each of these gives null: truncated JSON, an empty string, and a Code that is not a
        // number.
        assertNull(parser.parseJesonByUrl("{Code:"));
        assertNull(parser.parseJesonByUrl(""));
        assertNull(parser.parseJesonByUrl("{\"Code\":\"zero\"}"));
        // A well-formed answer maps Code and TransType, while isCreate stays false for this
        // CREATE_ORDER answer with code 3003.
        DJ_ResponseResultVO vo = parser.parseJesonByUrl("{\"Code\":3003,\"Msg\":\"m\",\"TransType\":\"CREATE_ORDER\"}");
        assertEquals(3003, vo.code);
        assertEquals("CREATE_ORDER", vo.transType);
        assertFalse(vo.isCreate);
    }
}
