package com.dj.tools.volley.toolbox;

import android.content.Context;

import com.dj.tools.volley.RequestQueue;

/**
 * Factory for request queues; the context is accepted for API shape only and is not kept.
 */
public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        // Each call makes a new queue with its own two threads.
        return new RequestQueue();
    }
}
