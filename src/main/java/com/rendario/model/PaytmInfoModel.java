/*
 * A Serializable holder filled through setters. Only the amount and the order id can be read back,
 * and the other fields travel with the serialized object. PayUMoneyInfoModel extends it and adds a
 * transaction id.
 */
package com.rendario.model;

import java.io.Serializable;

/**
 * What the payment screen needs to take a deposit: the order, the amount and the payer. It goes to
 * that screen as an Intent extra.
 */
public class PaytmInfoModel implements Serializable {
    /**
     * Stored as text, like every field here, so the amount must be parsed before any arithmetic.
     */
    private String amount;
    private String email;
    private String mobile;
    private String orderId;
    private String userId;
    private String successUrl;
    private String failUrl;
    private String firstName;
    private String lastName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
