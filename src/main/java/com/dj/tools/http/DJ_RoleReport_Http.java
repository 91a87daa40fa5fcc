/*
 * Uploads a game role's details to the role-report address. On success it stores the
 * server-assigned UrId back into the same DJ_GameRoleInfo. The role object is fixed at
 * construction and is read again each time startWork runs. startWork adds the role, zone, balance,
 * vip, party and creation fields to the common HTTP info and posts with this object as callback
 * and a DJ_UserInfoParser for the reply. httpCallback receives success for code 0, the server's
 * code and message for other codes, and -1 when the request or the parsing fails.
 */
package com.dj.tools.http;

import android.app.Activity;

import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_HttpCallback;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_ResultJsonParse;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.Map;

import org.json.JSONObject;

/**
 * Function:角色上传
 *
 */
public class DJ_RoleReport_Http implements UrlRequestCallBack{
    /**
     * Set only once the helper reports the start, and cleared on end or exception. While it is
     * true, startWork does nothing.
     */
    public boolean isRunning = false;
    private DJ_HttpUtils mHttpUtils;
    private DJ_HttpCallback httpCallback;
    private DJ_GameRoleInfo gameRoleInfo;
    public DJ_RoleReport_Http(DJ_GameRoleInfo gameRoleInfo) {
        this.gameRoleInfo = gameRoleInfo;
        mHttpUtils = new DJ_HttpUtils();
    }

    public void startWork(Activity mContext, DJ_HttpCallback httpCallback) {
        if (!isRunning) {
            this.httpCallback = httpCallback;
            DJ_ResultJsonParse channel_parser = new DJ_UserInfoParser();
            Map<String, String> roleReport = DJ_HttpUtils.getHtppInfo();
            roleReport.put("RoleId", gameRoleInfo.getRoleId());
            roleReport.put("RoleName", gameRoleInfo.getRoleName());
            roleReport.put("RoleLevel", gameRoleInfo.getRoleLevel());
            roleReport.put("ZoneId", gameRoleInfo.getZoneId());
            roleReport.put("ZoneName", gameRoleInfo.getZoneName());
            // Balance is turned into text by concatenation because the map holds only strings. The
            // other getters are put as returned.
            roleReport.put("Balance",""+gameRoleInfo.getBalance());
            roleReport.put("Vip", gameRoleInfo.getVip());
            roleReport.put("PartyId", gameRoleInfo.getPartyId());
            roleReport.put("PartyName", gameRoleInfo.getPartyName());
            roleReport.put("CreateTime", gameRoleInfo.getCreateTime());
            // httpCallback is stored before the post because urlRequestEnd and urlRequestException
            // call it.
            mHttpUtils.doPost(mContext, DJ_Constants.URL_ROLE_REPORT, roleReport, this,channel_parser);
        }
    }

    @Override
    public void urlRequestStart(DJ_CallBackResult obj) {
        isRunning = true;
    }

    @Override
    public void urlRequestException(DJ_CallBackResult result) {
        isRunning = false;
        DJ_Log.e("urlRequestException:"+result.url+","+result.param+","+result.backString);
        httpCallback.onFailed(-1, "上传异常");
    }

    @Override
    public void urlRequestEnd(DJ_CallBackResult result) {
        DJ_Log.d("result:"+result.toString());
        isRunning = false;
        if(result == null){
            return;
        }
        try{
            // A null parsed object ends the method with no callback.
            if(result.obj!=null){
                // The cast relies on the parser passed in startWork. Any other type falls to the
                // outer catch and reports -1.
                DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;
                switch (resultVO.code) {
                    case 0:
                        // UrId is parsed before success is reported, so the callback sees it; a
                        // missing or non-integer UrId is only logged.
                        try {
                            // UrId is read from the raw backString, not from the parsed resultVO.
                            JSONObject json = new JSONObject(result.backString);
                            gameRoleInfo.setUrId(json.getInt("UrId"));
                        } catch (Exception e) {
                            DJ_Log.e("error:"+e.toString());
                        }
                        httpCallback.onSuccess(result.obj.toString());
                        break;
                    default:
                        // Non-zero server codes reach the caller unchanged, along with the
                        // server's message.
                        httpCallback.onFailed(resultVO.code, resultVO.msg);
                        break;
                }
                DJ_Log.d("result:"+result.obj.toString());
            }
        }catch (Exception e){
            DJ_Log.e("网络异常，请稍后再试" + e.toString());
            httpCallback.onFailed(-1, "上传异常");
        }

    }
}
