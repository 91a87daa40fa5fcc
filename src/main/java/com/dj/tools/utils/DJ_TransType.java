/*
 * Transaction types found in server replies: user creation and order creation.
 */
package com.dj.tools.utils;

/**
 * 服务器返回的交易类型
 */
public enum DJ_TransType {
    CREATE_USER,
    CREATE_ORDER
}
