/*
 * VolleyError subtype, created either bare or from a network response.
 */
package com.dj.tools.volley;

public class ServerError extends VolleyError {
    public ServerError(){
        super();
    }

    public ServerError(NetworkResponse response){
        super(response);
    }
}
