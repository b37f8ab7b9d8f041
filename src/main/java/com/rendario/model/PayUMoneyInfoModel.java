package com.rendario.model;

/**
 * The Paytm payment data plus the transaction id that user/finance/generateTransaction gave.
 */
public class PayUMoneyInfoModel extends PaytmInfoModel {
    private String txnId;

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
