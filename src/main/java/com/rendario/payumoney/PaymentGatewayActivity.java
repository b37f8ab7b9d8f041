package com.rendario.payumoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rendario.R;
import com.rendario.model.PaytmInfoModel;

import payment.PaymentGateway;

/**
 * Takes a deposit through the payment gateway and returns "result" 1 when it was paid, 0 when
 * it was not.
 */
public class PaymentGatewayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PaytmInfoModel infoModel = (PaytmInfoModel) getIntent().getSerializableExtra(getString(R.string.deposite_via_payumoney));
        boolean paid = PaymentGateway.pay(gatewayName(), infoModel.getOrderId(), infoModel.getAmount());
        setResult(RESULT_OK, new Intent().putExtra("result", paid ? 1 : 0));
        finish();
    }

    protected String gatewayName() {
        return "PayUMoney";
    }
}
