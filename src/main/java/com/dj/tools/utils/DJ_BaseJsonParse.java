/*
 * Turns a server JSON response string into a DJ_ResponseResultVO by copying each known top-level
 * key into its matching field. It then passes the whole JSONObject to the subclass's toObject,
 * whose return value becomes the type-specific obj payload. It returns null for empty input and
 * for any JSONException, so callers get either a filled object or null, never a half-parsed one. A
 * key that is absent or JSON null leaves that field at its default.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析抽象基类
 */
public abstract class DJ_BaseJsonParse implements DJ_ResultJsonParse{
    /**
     * 解析服务器返回数据
     */
    @Override
    public DJ_ResponseResultVO parseJesonByUrl(String json) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches the JSON parser.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        DJ_ResponseResultVO result = new DJ_ResponseResultVO();
        try {
            JSONObject jsonObjects = new JSONObject(json);
            // isNull is true for a missing key as well as an explicit JSON null, so both cases
            // skip the assignment.
            if(!jsonObjects.isNull("Msg")){
                result.msg = jsonObjects.getString("Msg");
            }

            if(!jsonObjects.isNull("Code")){
                // getInt converts numeric strings such as "200", but a value like "abc" throws
                // JSONException and the whole result becomes null.
                result.code = jsonObjects.getInt("Code");
            }
            if(!jsonObjects.isNull("TransType")){
                result.transType = jsonObjects.getString("TransType");
            }
            if(!jsonObjects.isNull("UserId")){
                result.userId = jsonObjects.getString("UserId");
            }
            if(!jsonObjects.isNull("Token")){
                result.token = jsonObjects.getString("Token");
            }
            if(!jsonObjects.isNull("OrderId")){
                result.orderId = jsonObjects.getString("OrderId");
            }
            if(!jsonObjects.isNull("Ext")){
                result.ext = jsonObjects.getString("Ext");
            }
            if(!jsonObjects.isNull("CreateTime")){
                result.createTime = jsonObjects.getString("CreateTime");
            }
            if(!jsonObjects.isNull("Imei")){
                result.imei = jsonObjects.getString("Imei");
            }
            if(!jsonObjects.isNull("MobileId")){
                result.mobileId = jsonObjects.getString("MobileId");
            }
            if(!jsonObjects.isNull("Notice")){
                result.notice = jsonObjects.getString("Notice");
            }
            if(!jsonObjects.isNull("IsCertified")){
                result.isCertiifed = jsonObjects.getString("IsCertified");
            }
            if(!jsonObjects.isNull("IsAdult")){
                result.isAdult = jsonObjects.getString("IsAdult");
            }
            if(!jsonObjects.isNull("IsControl")){
                result.isControl = jsonObjects.getString("IsControl");
            }
            if(!jsonObjects.isNull("ChannelProductId")){
                result.channelProductId = jsonObjects.getString("ChannelProductId");
            }
            if(!jsonObjects.isNull("IsCreate")){
                // getBoolean accepts true/false or the strings "true"/"false" in any case; any
                // other value aborts the parse.
                result.isCreate = jsonObjects.getBoolean("IsCreate");
            }
            if(!jsonObjects.isNull("PayAmount")){
                result.payAmount = jsonObjects.getInt("PayAmount");
            }
            // Runs only after every field is set, and a JSONException thrown by the subclass here
            // also makes the method return null.
            result.obj = toObject(jsonObjects);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }


        return result;
    }
}
