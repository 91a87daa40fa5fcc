/*
 * Stand-in for the DJ platform server (sign-in and billing), which can't be had here: a small HTTP
 * server on 127.0.0.1 with an ephemeral port, for tests and the example. It takes the SDK's form
 * posts under /djapi/ and answers JSON worked out from them: device ids, users and tokens that it
 * issues, orders that it signs and keeps. An order stays unpaid until someone posts its OrderId to
 * /djapi/payNotify/... as the channel's pay notice would.
 */
package com.dj.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.uc.gamesdk.UCGameSdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DJ_PlatformServer {
    private final HttpServer server;
    private final String signKey = UUID.randomUUID().toString();
    private final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private final Map<String, JSONObject> lastAnswers = new HashMap<>();
    /** channel account id -> user id */
    private final Map<String, String> users = new HashMap<>();
    /** user id -> token */
    private final Map<String, String> tokens = new HashMap<>();
    /** order id -> paid */
    private final Map<String, Boolean> orders = new HashMap<>();
    private final Map<String, Integer> roles = new HashMap<>();
    private int devices;
    private String notice;

    public DJ_PlatformServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/djapi/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A notice url sent with every later login answer. */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    /** The form fields of the last request to an endpoint such as "/djapi/init". */
    public synchronized Map<String, String> lastRequest(String endpoint) {
        return lastRequests.get(endpoint);
    }

    /** The JSON of the last answer from an endpoint. */
    public synchronized JSONObject lastAnswer(String endpoint) {
        return lastAnswers.get(endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String endpoint = path.startsWith("/djapi/payNotify") ? "/djapi/payNotify"
                : path.startsWith("/djapi/validateLogin") ? "/djapi/validateLogin" : path;
        int status = 200;
        String body;
        try {
            JSONObject answer = answer(endpoint, form);
            synchronized (this) {
                lastAnswers.put(endpoint, answer);
            }
            body = answer == null ? "" : answer.toString();
            status = answer == null ? 404 : 200;
        } catch (Exception e) {
            body = e.toString();
            status = 500;
        }
        System.out.println("[DJ server stand-in] " + path + " " + form + " -> " + status + " " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String endpoint, Map<String, String> form) throws Exception {
        lastRequests.put(endpoint, form);
        switch (endpoint) {
            case "/djapi/init":
                devices++;
                return reply(0, "初始化成功")
                        .put("Imei", has(form, "Imei") ? form.get("Imei") : String.format("86%013d", devices))
                        .put("MobileId", has(form, "MobileId") ? form.get("MobileId") : "M" + UUID.randomUUID().toString().substring(0, 8));
            case "/djapi/login":
                return login(form).put("TransType", "CREATE_USER");
            case "/djapi/payRequest":
                return order(form).put("TransType", "CREATE_ORDER");
            case "/djapi/checkOrder":
                Boolean paid = orders.get(form.get("OrderId"));
                return paid == null ? reply(3008, "订单不存在") : paid ? reply(0, "支付成功") : reply(3003, "订单未支付");
            case "/djapi/payNotify":
                if (!orders.containsKey(form.get("OrderId"))) {
                    return reply(3008, "订单不存在");
                }
                orders.put(form.get("OrderId"), true);
                return reply(0, "支付成功");
            case "/djapi/updateRoleInfo":
                String role = form.get("ZoneId") + "/" + form.get("RoleId");
                if (!roles.containsKey(role)) {
                    roles.put(role, roles.size() + 1);
                }
                return reply(0, "上报成功").put("UrId", roles.get(role));
            case "/djapi/validateLogin":
                boolean valid = has(form, "Token") && form.get("Token").equals(tokens.get(form.get("UserId")));
                return valid ? reply(0, "验证成功") : reply(2003, "token无效");
            default:
                return null;
        }
    }

    private JSONObject login(Map<String, String> form) throws JSONException {
        if (!has(form, "ChannelToken")) {
            return reply(2001, "ChannelToken为空");
        }
        String[] account = UCGameSdk.defaultSdk().getAccount(form.get("ChannelToken"));
        if (account == null) {
            return reply(2002, "sid无效");
        }
        if (!users.containsKey(account[0])) {
            users.put(account[0], String.valueOf(10000 + users.size() + 1));
        }
        String userId = users.get(account[0]);
        String token = UUID.randomUUID().toString();
        tokens.put(userId, token);
        JSONObject data = new JSONObject().put("accountId", account[0]).put("nickName", account[1]);
        JSONObject answer = reply(0, "登录成功").put("UserId", userId).put("Token", token)
                .put("Ext", new JSONObject().put("data", data).toString());
        return notice == null ? answer : answer.put("Notice", notice);
    }

    private JSONObject order(Map<String, String> form) throws Exception {
        if (!tokens.containsKey(form.get("UserId"))) {
            return reply(3001, "用户不存在");
        }
        String orderId = "DJ" + (orders.size() + 1);
        orders.put(orderId, false);
        JSONObject ext = new JSONObject(form.get("Ext"));
        // the channel SDK checks this sign against the amount, cpOrderId and accountId it is given
        String sign = md5("accountId=" + ext.optString("accountId") + "amount=" + ext.optString("amount")
                + "cpOrderId=" + orderId + signKey);
        System.out.println("[DJ server stand-in] order " + orderId + " amount=" + ext.optString("amount") + " sign=" + sign);
        return reply(0, "下单成功").put("OrderId", orderId).put("Ext", new JSONObject().put("sign", sign).toString());
    }

    private static JSONObject reply(int code, String msg) throws JSONException {
        return new JSONObject().put("Code", code).put("Msg", msg);
    }

    private static boolean has(Map<String, String> form, String key) {
        return form.get(key) != null && !form.get(key).isEmpty();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
