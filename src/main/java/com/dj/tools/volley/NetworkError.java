package com.dj.tools.volley;

/**
 * Error raised when the request failed at the network level, before a usable response arrived.
 */
public class NetworkError extends VolleyError {
    public NetworkError(){
        super();
    }

    /**
     * RequestQueue uses this form to wrap the IOException from the attempt.
     */
    public NetworkError(Throwable cause){
        super(cause);
    }
}
