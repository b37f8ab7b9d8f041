package com.rendario.activity;

import com.rendario.payumoney.PaymentGatewayActivity;

/**
 * Takes a deposit through Paytm, the same way as through PayUMoney.
 */
public class PaytmTransactionActivity extends PaymentGatewayActivity {

    @Override
    protected String gatewayName() {
        return "Paytm";
    }
}
