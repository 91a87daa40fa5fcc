/*
 * Server error subtype built from a network response or with none.
 */
package com.dj.tools.volley;

public class ClientError extends ServerError {
    public ClientError(NetworkResponse networkResponse){
        super(networkResponse);
    }

    public ClientError(){
        super();
    }
}
