/*
 * Lets the user enter a deposit amount, choose one of two payment activities with radio buttons,
 * and pay. A tap on the deposit button chains two asynchronous server calls: the first creates a
 * deposit order and returns its order id, and the second generates a transaction id for that
 * order. The transaction reply picks which payment activity to launch, after the payment details
 * have been copied into fields. When that activity returns, onActivityResult reads the same fields
 * to report the outcome to the server. The host activity must implement OnDepositListener or
 * attaching fails.
 */
package com.rendario.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.rendario.R;
import com.rendario.activity.PaytmTransactionActivity;
import com.rendario.db.Pref;
import com.rendario.model.PayUMoneyInfoModel;
import com.rendario.model.PaytmInfoModel;
import com.rendario.model.request.GenerateTransactionRequest;
import com.rendario.model.response.DepositResponse;
import com.rendario.model.response.GenerateTransactionResponse;
import com.rendario.payumoney.PaymentGatewayActivity;
import com.rendario.utils.Functions;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositFragment extends BaseFragment {
    /**
     * Request code used when launching either payment activity, so onActivityResult handles both
     * gateways' results in the same branch.
     */
    public static final int PAYU_REQUEST_CODE = 124;
    EditText etAmount;
    ImageView ivPayuLogo, ivPaytmLogo;
    RadioButton rbPayu, rbPaytm;
    RelativeLayout rlContainerPayu, rlContainerPaytm;
    String Amount = "", paypalEmail = "", username = "", mobile = "", email = "", order_id = "";
    String Status = "1", SUCCESS_URL = "https://www.payumoney.com/mobileapp/payumoney/success.php",
            FAILED_URL = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
    private OnDepositListener mListener;
    String entryFee;
    /**
     * paytment_type becomes 1 or 2 when a radio button is checked and stays 0 until one is. type_
     * holds the value given to the start methods, which is 3 from the transaction callback.
     */
    int type_, paytment_type;
    String Cash_TYPE_RealCash = "0";
    String Cash_TYPE_Bonus = "1";
    String Cash_TYPE_Both = "2";
    public String Currency;
    /**
     * Details of the payment in progress, written by startPayment or startPaytmPayment and read
     * back by the launch methods and later by onActivityResult.
     */
    private String mOrderID, mTxnID, mUserEmail, mMobileNo, mAmount, mUserID, mFName, mLName;
    String txnID = "";

    public DepositFragment() {
        // Required empty public constructor
    }

    public static DepositFragment newInstance() {
        DepositFragment fragment = new DepositFragment();
        Bundle args = new Bundle();
        // The bundle is empty because the fragment takes no parameters.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Pref is initialized here, and the click handlers that read the user id, email and mobile
        // from it can only run after this returns.
        Pref.initializeInstance(getContext());
    }

    private void initViews(View view) {
        etAmount = view.findViewById(R.id.etAmount);
        ivPayuLogo = view.findViewById(R.id.iv_payu_logo);
        ivPaytmLogo = view.findViewById(R.id.iv_paytm_logo);
        rbPayu = view.findViewById(R.id.rb_payu);
        rbPaytm = view.findViewById(R.id.rb_paytm);

        // Each listener reacts only to its own button becoming checked, so the visible logo and
        // paytment_type follow the button just selected, and the unchecked event of the other
        // button is ignored.
        rbPayu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ivPaytmLogo.setVisibility(View.GONE);
                    ivPayuLogo.setVisibility(View.VISIBLE);
                    paytment_type = 1;
                }
            }
        });

        rbPaytm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ivPayuLogo.setVisibility(View.GONE);
                    ivPaytmLogo.setVisibility(View.VISIBLE);
                    paytment_type = 2;
                }
            }
        });
        Button btDeposit = view.findViewById(R.id.btDeposit);

        btDeposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String amountText = etAmount.getText().toString();
                // Empty input does nothing, and so does a value of zero or less. For example, "0"
                // is ignored, while "250" starts a deposit of 250. The amount is passed on as the
                // original string from here.
                if (!TextUtils.isEmpty(amountText) && Long.parseLong(amountText) > 0) {
                    depositBalance(amountText);
                }
            }
        });

    }

    /**
     * Asks the server to create a deposit order for the stored user id. On success, it passes the
     * new order id, the amount, and the user's stored email and mobile to
     * generatePayUMoneyTransaction. A failed call is only logged, so the screen shows no change.
     */
    private void depositBalance(final String amount) {
        String userId = Pref.getInstance().getUserId();
        Log.e("TAG", "depositBalance: " + userId);
        final Call<DepositResponse> loginResponseCall = getDataService.getDepositAmount(userId,
                amount, "0", "1", "7", "0");
        loginResponseCall.enqueue(new Callback<DepositResponse>() {
            @Override
            public void onResponse( Call<DepositResponse> call, Response<DepositResponse> response) {
                Functions.logThis("onResponse" + response.message());
                if (response.isSuccessful()) {
                    Log.e("TAG", "onResponse: " + response.body().toString());
                    // Kept in the order_id field because the transaction callback passes this
                    // field, not its orderId parameter, on to the start methods.
                    order_id = response.body().getData().getOrderId() + "";
                    generatePayUMoneyTransaction(order_id, amount, Pref.getInstance().getEmail(),
                            Pref.getInstance().getMobile(), SUCCESS_URL, FAILED_URL);
                    Log.e("Deposit", "onResponse: " + order_id);
                }
            }

            @Override
            public void onFailure( Call<DepositResponse> call, Throwable throwable) {
                Log.e("TAG", "onFailure: " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Requests a transaction id for the order and, on success, starts the gateway chosen by
     * paytment_type. A value of 2 goes to startPaytmPayment; any other value, including 0 when no
     * radio button was checked, goes to startPayment.
     */
    private void generatePayUMoneyTransaction(String orderId, final String amount, final String usrEmail, final String mobNo, String successUrl, String failUrl) {
        // TextUtils.isEmpty treats null and "" alike, so either is replaced by a fixed number in
        // the request. The payment activity still receives mobNo as given.
        String mobileNumber = TextUtils.isEmpty(mobNo) ? "8888888888" : mobNo;
        GenerateTransactionRequest generateTransactionRequest = new GenerateTransactionRequest("1"
                , orderId, amount, mobileNumber, FAILED_URL, SUCCESS_URL, usrEmail);
        Call<GenerateTransactionResponse> generateTransactionResponseCall = getDataService.generateTransaction(
                generateTransactionRequest);
        generateTransactionResponseCall.enqueue(new Callback<GenerateTransactionResponse>() {
            @Override
            public void onResponse( Call<GenerateTransactionResponse> call, Response<GenerateTransactionResponse> response) {
                Functions.logThis("onResponse transaction pay u money " + response.code());
                Functions.logThis("error" + response.errorBody());
                if (response.isSuccessful()) {
                    String transactionId = response.body().getData().getTransactionId();
                    Log.e("GenTransaction", "onResponse: " + transactionId);
                    if (paytment_type == 2) {
                        startPaytmPayment(3, amount, order_id, transactionId, usrEmail, mobNo,
                                Pref.getInstance().getUserId(), Pref.getInstance().getUserName(), Pref.getInstance().getLastName());
                        // Returning here keeps the second gateway from also being launched below.
                        return;
                    }
                    startPayment(3, amount, order_id, transactionId, usrEmail, mobNo,
                            Pref.getInstance().getUserId(), Pref.getInstance().getUserName(), Pref.getInstance().getLastName());
                } else if (response.code() == 500) {
                    try {
                        // the error body can be read only once
                        String errorBody = response.errorBody().string();
                        Log.e("Fabric", "onResponse: " + errorBody);
                        JSONObject jsonObj = new JSONObject(errorBody);
                        Log.e("Fabric", "onResponse:error ===" + jsonObj.toString());
                    } catch ( JSONException e) {
                        e.printStackTrace();
                        Log.e("Fabric", "onResponse: " + e.getMessage());
                    } catch ( IOException e) {
                        e.printStackTrace();
                        Log.e("Fabric", "onResponse: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure( Call<GenerateTransactionResponse> call, Throwable throwable) {
                Log.e("TAG", "onFailure: " + throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Copies the payment details into the fields that paytmPayment and onActivityResult read, logs
     * them, then launches the payment activity.
     */
    void startPaytmPayment(int type_, String mAmount, String mOrderID, String mTxnID, String mUserEmail,
                           String mMobileNo, String mUserID, String mFName, String mLName) {

        this.mAmount = mAmount;
        this.mOrderID = mOrderID;
        this.mTxnID = mTxnID;
        this.mUserEmail = mUserEmail;
        this.mMobileNo = mMobileNo;
        this.mUserID = mUserID;
        this.mFName = mFName;
        this.mLName = mLName;
        this.type_ = type_;

        Log.e("TAG", "startPayment: " + this.mAmount
                + this.mOrderID
                + this.mTxnID
                + this.mUserEmail
                + this.mMobileNo
                + this.mUserID
                + this.mFName
                + this.mLName);
        paytmPayment();
    }

    /**
     * Does the same field copying as startPaytmPayment but ends in payUMoneyPayment, so either
     * path leaves identical state for onActivityResult.
     */
    void startPayment(int type_, String mAmount, String mOrderID, String mTxnID, String mUserEmail,
                      String mMobileNo, String mUserID, String mFName, String mLName) {

        this.mAmount = mAmount;
        this.mOrderID = mOrderID;
        this.mTxnID = mTxnID;
        this.mUserEmail = mUserEmail;
        this.mMobileNo = mMobileNo;
        this.mUserID = mUserID;
        this.mFName = mFName;
        this.mLName = mLName;
        this.type_ = type_;

        Log.e("TAG", "startPayment: " + this.mAmount
                + this.mOrderID
                + this.mTxnID
                + this.mUserEmail
                + this.mMobileNo
                + this.mUserID
                + this.mFName
                + this.mLName);
        payUMoneyPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deposit, container, false);
    }

    /**
     * Forwards the uri to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onDeposit(uri);
        }
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);
        // Throws when the host does not implement OnDepositListener, so mListener is set for the
        // whole time between a successful attach and detach.
        if (context instanceof OnDepositListener) {
            mListener = (OnDepositListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Packs the stored payment details into a PaytmInfoModel and starts PaytmTransactionActivity
     * for a result. Unlike the other model, no transaction id is set on it.
     */
    private void paytmPayment() {
        Intent intent = new Intent(getContext(), PaytmTransactionActivity.class);
        PaytmInfoModel infoModel = new PaytmInfoModel();
        infoModel.setAmount(mAmount);
        infoModel.setEmail(mUserEmail);
        infoModel.setMobile(mMobileNo);
        infoModel.setOrderId(mOrderID);
        infoModel.setUserId(mUserID);
        infoModel.setSuccessUrl(SUCCESS_URL);
        infoModel.setFailUrl(FAILED_URL);
        infoModel.setFirstName(mFName);
        infoModel.setLastName(mLName);
        // The extra is stored under a key taken from a string resource, and both launch methods
        // use this same key.
        intent.putExtra(getString(R.string.deposite_via_payumoney), infoModel);
        startActivityForResult(intent, PAYU_REQUEST_CODE);
    }

    /**
     * Builds a PayUMoneyInfoModel from the stored fields, including the transaction id, and starts
     * PaymentGatewayActivity for a result.
     */
    private void payUMoneyPayment() {
        Intent intent = new Intent(getContext(), PaymentGatewayActivity.class);
        PayUMoneyInfoModel infoModel = new PayUMoneyInfoModel();
        infoModel.setAmount(mAmount);
        infoModel.setEmail(mUserEmail);
        infoModel.setMobile(mMobileNo);
        infoModel.setOrderId(mOrderID);
        infoModel.setTxnId(mTxnID);
        infoModel.setUserId(mUserID);
        infoModel.setSuccessUrl(SUCCESS_URL);
        infoModel.setFailUrl(FAILED_URL);
        infoModel.setFirstName(mFName);
        infoModel.setLastName(mLName);
        intent.putExtra(getString(R.string.deposite_via_payumoney), infoModel);
        startActivityForResult(intent, PAYU_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result starts at -1, so a returned intent without a "result" extra matches neither
        // status branch and sends no update.
        int result = -1;
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            result = data.getIntExtra("result", -1);
        }
        // Only a RESULT_OK return is handled, so a cancelled payment sends no status update. For
        // example, result 1 sends order status "1" and result 0 sends "2", both with the stored
        // mOrderID and with mTxnID as the source id.
        if (requestCode == PAYU_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            result = data.getIntExtra("result", -1);
            // 1 = successfull
            // 0 = failure
            if (result == 1) {
                updateOrderStatus(mOrderID, "1", mTxnID);
            } else if (result == 0) {
                updateOrderStatus(mOrderID, "2", mTxnID);
            }
        }
    }

    /**
     * Sends order_id, status and source_id as one JSON object. The reply is only logged and
     * changes no field or view, and a failed call is only logged too.
     */
    private void updateOrderStatus(String orderId, String status, String sourceId) {
        JsonObject jsonObject = Functions.getJsonObject("order_id", orderId, "status", status, "source_id", sourceId);
        Call<GenerateTransactionResponse> generateTransactionResponseCall = getDataService.updateOrderStatus(jsonObject);
        generateTransactionResponseCall.enqueue(new Callback<GenerateTransactionResponse>() {
            @Override
            public void onResponse( Call<GenerateTransactionResponse> call, Response<GenerateTransactionResponse> response) {
                Functions.logThis("onResponse transaction  order status " + response.message());
                Functions.logThis("error" + response.errorBody());
                response.isSuccessful();
            }

            @Override
            public void onFailure( Call<GenerateTransactionResponse> call, Throwable throwable) {
                Log.e("TAG", "onFailure: " + throwable.getLocalizedMessage());
            }
        });

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnDepositListener {
        /**
         * Called from onButtonPressed with the uri it was given, only while the fragment is
         * attached.
         */
        void onDeposit(Uri uri);
    }
}
