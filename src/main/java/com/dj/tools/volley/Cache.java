package com.dj.tools.volley;

/**
 * Placeholder for response caching; nothing is cached, so entries are always passed as null.
 */
public interface Cache {
    class Entry {
    }
}
