/*
 * Sends the init request with device details, then settles on the device's imei and mobile
 * identifiers and publishes them into DJ_SimResolve. startWork posts the common HTTP info plus a
 * type, the SIM operator, the MAC and the model. It uses this object as its own callback and a
 * DJ_UserInfoParser to turn the reply into a DJ_ResponseResultVO. On a code of 0, urlRequestEnd
 * gathers each identifier from three sources: the server reply, local storage and a file.
 * initDJDevice then picks one value per identifier and writes it back to the other places.
 * isRunning is set when the request reports its start and is cleared when it ends or fails.
 */
package com.dj.tools.http;

import android.app.Activity;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_HttpCallback;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_ResultJsonParse;
import com.dj.tools.utils.DJ_SimResolve;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.Map;

public class DJ_LoginInit_Http implements UrlRequestCallBack{
    /**
     * Set true only in urlRequestStart, not in startWork, so it blocks a second startWork only
     * after the helper has reported the start.
     */
    public boolean isRunning = false;
    private DJ_HttpUtils mHttpUtils;
    private DJ_HttpCallback httpCallback;
    private Activity mActivity;

    /**
     * The mobile and imei fields each hold one value per source. Each starts empty, so a source
     * that is missing or fails to read takes no part in initDJDevice's choice.
     */
    private String mobileFile = "";//文件存储的设备标识
    private String mobileStorage = "";//本地存储的设备标识
    private String mobileWeb = "";//服务器下发的设备标识

    private String imeiFile = "";
    private String imeiStorage = "";
    private String imeiWeb = "";

    /**
     * 初始化登录数据
     */
    public DJ_LoginInit_Http() {
        mHttpUtils = new DJ_HttpUtils();
    }

    public void startWork(Activity mContext, String url, DJ_HttpCallback httpCallback) {
        if (!isRunning) {
            this.httpCallback = httpCallback;
            this.mActivity = mContext;
            DJ_ResultJsonParse channel_parser = new DJ_UserInfoParser();
            Map<String, String> init = DJ_HttpUtils.getHtppInfo();
            // The map from getHtppInfo gets these extra keys. Type is always "0" for this request.
            init.put("Type", "0");
            init.put("SimOperatorName", DJ_SimResolve.spType);
            init.put("Mac", DJ_SimResolve.macAddress);
            init.put("Model", DJ_SimResolve.model);
            DJ_Log.d("------------------init:"+init.toString());

            // httpCallback and mActivity are stored before the post because the callback methods
            // of this object read them.
            mHttpUtils.doPost(mContext, url, init, this,channel_parser);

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
        httpCallback.onFailed(-2, "初始化请求异常");
    }

    @Override
    public void urlRequestEnd(DJ_CallBackResult result) {
        DJ_Log.d("------------------result:"+result.toString());
        isRunning = false;
        if(result == null){
            return;
        }
        try{
            // When the parser produced no object, the method returns with no callback at all.
            if(result.obj!=null){
                // The cast relies on the DJ_UserInfoParser given in startWork. Any other type
                // lands in the outer catch and reports -1.
                DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;
                switch (resultVO.code) {
                    case 0://数据请求成功
                        try {
                            imeiWeb = resultVO.imei;
                        }catch (Exception e){
                            DJ_Log.e("imei号返回异常:" + e.toString());
                        }
                        try {
                            mobileWeb = resultVO.mobileId;
                        }catch (Exception e){
                            DJ_Log.e("mobile:返回异常:"+e.toString());
                        }
                        try {
                            // Storage reads default to "", so an absent key counts as empty in
                            // initDJDevice.
                            mobileStorage = DJ_Utils.getData(mActivity,"dj_mobile","");
                            imeiStorage = DJ_Utils.getData(mActivity,"dj_imei","");
                        } catch (Exception e) {
                            e.printStackTrace();
                            DJ_Log.e("dj设备信息(存储)获取失败:"+e.toString());
                        }
                        try {
                            mobileFile =  DJ_Utils.getFile("dj_mobile.txt");
                        } catch (Exception e) {
                            e.printStackTrace();
                            DJ_Log.e("Device--->dj_mobile文件读取失败:"+e.toString());
                        }
                        try {
                            imeiFile =  DJ_Utils.getFile("dj_imei.txt");
                        } catch (Exception e) {
                            e.printStackTrace();
                            DJ_Log.e("Device--->dj_imei文件读取失败:"+e.toString());
                        }
                        // The identifiers are chosen and published before onSuccess, so the caller
                        // already sees them in DJ_SimResolve.
                        initDJDevice();
                        DJ_Log.d("dj_imeiWeb:"+imeiWeb+"#dj_mobileWeb:"+mobileWeb);
                        DJ_Log.d("dj_imeiStorage:"+imeiStorage+"#dj_mobileStorage:"+mobileStorage);
                        DJ_Log.d("dj_imeiFile:"+imeiFile+"#dj_mobileFile:"+mobileFile);
                        httpCallback.onSuccess(result.obj.toString());
                        break;
                    default:
                        // Non-zero server codes are passed on unchanged with the server's message.
                        // Local failures use -2 for the request and -1 for parsing.
                        httpCallback.onFailed(resultVO.code, resultVO.msg);
                        break;
                }
                DJ_Log.d("result:"+result.obj.toString());
            }
        }catch (Exception e){
            DJ_Log.e("网络异常，请稍后再试" + e.toString());
            httpCallback.onFailed(-1, "初始化解析异常");
        }

    }




    /**
     * 确定设备标识并同步到文件与本地存储：
     * imei 按 文件、本地存储、服务器 的顺序取值，mobile 按 服务器、本地存储、文件 的顺序取值
     */
    private void initDJDevice() {

        // For imei the file wins, then storage, then the server. Example: file empty, storage "A",
        // server "B" gives imei "A", and the file is rewritten to "A". When all three are empty,
        // DJ_SimResolve.imei is left untouched.
        if (!TextUtils.isEmpty(imeiFile)) {
            DJ_Utils.storageData(mActivity,"dj_imei",imeiFile);
            DJ_Utils.saveFile("dj_imei.txt", imeiFile);
            DJ_SimResolve.imei = imeiFile;
        }else if(!TextUtils.isEmpty(imeiStorage)){
            // Storage already holds this value, so only the file is rewritten.
            DJ_Utils.saveFile("dj_imei.txt", imeiStorage);
            DJ_SimResolve.imei = imeiStorage;
        }else if(!TextUtils.isEmpty(imeiWeb)){
            DJ_Utils.saveFile("dj_imei.txt", imeiWeb);
            DJ_Utils.storageData(mActivity,"dj_imei",imeiWeb);
            DJ_SimResolve.imei = imeiWeb;
        }
        // For mobile the order is reversed and the server wins first. Example: server "M1",
        // storage "M0" overwrites both the file and storage with "M1".
        if (!TextUtils.isEmpty(mobileWeb)) {
            DJ_Utils.saveFile("dj_mobile.txt", mobileWeb);
            DJ_Utils.storageData(mActivity,"dj_mobile",mobileWeb);
            DJ_SimResolve.mobile_id = mobileWeb;
        } else if (!TextUtils.isEmpty(mobileStorage)) {
            // The file is synced from storage, and storage is not rewritten because it already
            // holds this value.
            DJ_Utils.saveFile("dj_mobile.txt", mobileStorage);
            DJ_SimResolve.mobile_id = mobileStorage;
        } else if (!TextUtils.isEmpty(mobileFile)) {
            DJ_Utils.storageData(mActivity,"dj_mobile",mobileFile);
            DJ_Utils.saveFile("dj_mobile.txt", mobileFile);
            DJ_SimResolve.mobile_id = mobileFile;
        }


    }

}
