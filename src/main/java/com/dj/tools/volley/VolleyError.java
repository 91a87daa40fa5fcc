package com.dj.tools.volley;

/**
 * Base error handed to a request's error listener; it may carry the server's response.
 */
public class VolleyError extends Exception {
    /**
     * Set only by the response constructor. It is null for errors raised before any response
     * arrived.
     */
    public final NetworkResponse networkResponse;

    public VolleyError(){
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response){
        networkResponse = response;
    }

    public VolleyError(Throwable cause){
        super(cause);
        networkResponse = null;
    }
}
