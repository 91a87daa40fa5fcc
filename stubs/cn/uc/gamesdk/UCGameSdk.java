/*
 * Stand-in for the channel's sign-in and billing SDK, which no reachable registry serves. It keeps
 * its own sessions (a new sid and account for every login) and raises its events to the
 * registered receivers on the main looper, by calling their @Subscribe(event = N) methods. It
 * never takes a payment: pay reports an order created (7) and the pay page closed (8).
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class UCGameSdk {
    private static final UCGameSdk SDK = new UCGameSdk();
    private static final String[] PAY_KEYS = {"callbackInfo", "amount", "notifyUrl", "cpOrderId", "accountId", "signType", "sign"};

    private final CopyOnWriteArrayList<SDKEventReceiver> receivers = new CopyOnWriteArrayList<>();
    /** sid -> {accountId, nickName} */
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private boolean initialized;
    private int accounts;
    private int orders;
    private SDKParams lastPayParams;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.addIfAbsent(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
        ParamInfo info = (ParamInfo) params.get("gameParams");
        initialized = info != null && info.getGameId() > 0;
        if (initialized) {
            raise(1, null);
        } else {
            raise(2, "invalid gameId");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        accounts++;
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, new String[]{String.valueOf(800000 + accounts), "player" + accounts});
        raise(4, sid);
    }

    public void logout(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        raise(13, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        raise(15, "exit");
    }

    public void pay(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        for (String key : PAY_KEYS) {
            Object value = params.get(key);
            if (value == null || value.toString().isEmpty()) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
        lastPayParams = params;
        System.out.println("[channel SDK stand-in] pay " + params);
        OrderInfo orderInfo = new OrderInfo("UC" + (++orders), Float.parseFloat(params.get("amount").toString()), 0, "none");
        raise(7, orderInfo);
        raise(8, orderInfo);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        check(activity);
        System.out.println("[channel SDK stand-in] submitRoleData " + params);
    }

    /** The account {accountId, nickName} behind a sid, or null: how a game server checks a sid. */
    public String[] getAccount(String sid) {
        return sid == null ? null : sessions.get(sid);
    }

    public SDKParams getLastPayParams() {
        return lastPayParams;
    }

    /** Raises an event as the SDK's own screens do (23 is the menu's account switch). */
    public void raise(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        try {
                            method.setAccessible(true);
                            if (method.getParameterCount() == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, arg);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                        }
                    }
                }
            }
        });
    }

    private void check(Activity activity) throws AliNotInitException, AliLackActivityException {
        if (!initialized) {
            throw new AliNotInitException("sdk not initialized");
        }
        if (activity == null) {
            throw new AliLackActivityException("activity is null");
        }
    }
}
