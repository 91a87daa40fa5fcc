/*
 * Stand-in for the channel SDK's parameter map (see cn.uc.gamesdk.UCGameSdk).
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
