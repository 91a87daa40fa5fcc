/*
 * Mutable holder for one purchase that the game fills through setters and hands to startPay. It
 * does no checks, so zero or negative amounts and null or empty strings pass through unchanged.
 */
package com.dj.tools.manager;

/**
 * 支付参数，金额单位为分
 */
public class DJ_PayParams {
    /**
     * Smallest currency unit, so 1234, as the example game sends, stands for 12.34 in the main
     * unit.
     */
    private int amount;
    private String appOrderId;
    private String productId;
    private String productName;
    private String callBackUrl;
    private String appExtInfo;
    /**
     * Stays null unless setOrderId is called; the example game never sets it.
     */
    private String orderId;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAppOrderId() {
        return appOrderId;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getAppExtInfo() {
        return appExtInfo;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
