/*
 * Parsing contract for server replies: a whole reply into a DJ_ResponseResultVO, or a JSONObject
 * into an object.
 */
package com.dj.tools.utils;

import org.json.JSONObject;

/**
 * 服务器返回数据的解析接口
 */
public interface DJ_ResultJsonParse {

    DJ_ResponseResultVO parseJesonByUrl(String json);

    Object toObject(JSONObject json);
}
