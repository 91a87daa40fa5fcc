/*
 * Generic callback for a check: a typed result on success, or a message and exception on failure.
 */
package com.dj.tools.start;

/**
 * 校验结果回调
 */
public interface DJ_CheckAfter<T> {

    void afterSuccess(T result);

    void afterFailed(String msg, Exception e);
}
