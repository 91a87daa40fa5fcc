/*
 * NetworkError subtype, optionally carrying the throwable that caused it.
 */
package com.dj.tools.volley;

public class NoConnectionError extends NetworkError{
    public NoConnectionError(){
        super();
    }

    public NoConnectionError(Throwable cause){
        super(cause);
    }
}
