package com.dj.tools.volley;

/**
 * Raw status code and body bytes of one HTTP response.
 */
public class NetworkResponse {
    public final int statusCode;

    /**
     * From RequestQueue this is never null; a missing stream gives an empty array.
     */
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data){
        this.statusCode = statusCode;
        this.data = data;
    }
}
