/*
 * Holds the outcome of a request: either a parsed result with its cache entry, or a VolleyError.
 * Instances come only from the success and error factories, and Listener and ErrorListener are the
 * callbacks for each outcome.
 */
package com.dj.tools.volley;

public class Response<T> {
    public interface Listener<T>{
        public void onResponse(T response);
    }

    public interface ErrorListener{
        public void onErrorResponse(VolleyError error);
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry){
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error){
        return new Response<T>(error);
    }

    public final T result;

    public final Cache.Entry cacheEntry;

    public final VolleyError error;

    /**
     * Mutable flag, false by default; nothing in this class reads it.
     */
    public boolean intermediate = false;

    /**
     * True whenever error is null, so a success built with a null result still counts as success.
     */
    public boolean isSuccess() {
        return error == null;
    }

    private Response(T result, Cache.Entry cacheEntry){
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error){
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
