package com.dj.tools.volley;

/**
 * One HTTP request: method, url and body, plus how its response is parsed and delivered.
 */
public abstract class Request<T> {
    /**
     * Only these two exist. RequestQueue sends any other value as GET.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Read by RequestQueue.cancelAll, which matches it by identity.
     */
    private Object tag;
    // Only stored; the queue never caches responses.
    private boolean shouldCache = true;
    // A canceled request is dropped silently: neither listener is called.
    private volatile boolean canceled = false;

    public Request(int method, String url, Response.ErrorListener errorListener){
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() { return method; }

    public String getUrl() { return url; }

    public void setTag(Object tag) { this.tag = tag; }

    public Object getTag() { return tag; }

    public void setShouldCache(boolean shouldCache) { this.shouldCache = shouldCache; }

    /**
     * Works even after the network call, because delivery checks again on the main thread.
     */
    public void cancel() { canceled = true; }

    public boolean isCanceled() { return canceled; }

    /**
     * Body bytes sent with POST; null means no body is written.
     */
    public byte[] getBody() {
        return null;
    }

    /**
     * Sent only when a POST has a non-null body.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    /**
     * With no errorListener, errors are dropped silently.
     */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
