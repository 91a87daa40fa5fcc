package com.dj.tools.utils;

import com.dj.tools.volley.NetworkResponse;
import com.dj.tools.volley.Request;
import com.dj.tools.volley.Response;

import java.nio.charset.StandardCharsets;

/**
 * Request that sends a text body and hands the raw response text to its listener; despite the
 * name, no JSON parsing happens here.
 */
public class DJ_JsonObjectRequest extends Request<String> {
    /**
     * Same value as the Request default, so the fallback matches requests that do not override it.
     */
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    private final String requestBody;
    private final String contentType;
    private final Response.Listener<String> listener;

    public DJ_JsonObjectRequest(int method, String url, String requestBody,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A null contentType selects the form type.
        this(method, url, requestBody, null, listener, errorListener);
    }

    /**
     * A null or empty contentType falls back to the form content type.
     */
    public DJ_JsonObjectRequest(int method, String url, String requestBody, String contentType,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        // Decided once, so getBodyContentType never returns null or empty.
        this.contentType = (contentType == null || contentType.isEmpty()) ? FORM_CONTENT_TYPE : contentType;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        // A null body means nothing is written, even for POST.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return contentType;
    }

    /**
     * The body is always decoded as UTF-8, whatever charset the server declares.
     */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Cache.Entry holds nothing, so null is the only entry passed.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
    }

    @Override
    protected void deliverResponse(String response) {
        // With no listener the response is still read, then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
