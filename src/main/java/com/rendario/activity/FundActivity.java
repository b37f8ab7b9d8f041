/*
 * Lets a user add money to their wallet before joining a contest. It reads match and entry-fee
 * details from the launching Intent, shows the wallet balance with suggested top-up amounts, and
 * can count down to the match start. Tapping the add-fund button starts a chain of three
 * asynchronous steps: a deposit call returns an order id, a transaction call for that order
 * returns a transaction id, and then PaymentGatewayActivity is started for a result. When that
 * screen returns, onActivityResult reports the outcome using the order and transaction ids that
 * startPayment saved in the m-prefixed fields.
 */
package com.rendario.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.PayUMoneyInfoModel;
import com.rendario.model.request.GenerateTransactionRequest;
import com.rendario.model.response.DepositResponse;
import com.rendario.model.response.GenerateTransactionResponse;
import com.rendario.model.response.UserBalenceResponse;
import com.rendario.payumoney.PaymentGatewayActivity;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FundActivity extends BaseActivity {
    EditText etAmount;
    String order_id;
    int amount;
    ImageView ivBack;
    TextView tvBalence, tvEntryFee;
    TextView tvAddFund;
    TextView tvDouble,tvFifth,tvDiff;
    TextView tvMatchTimer, tvMatchDate;
    RoundedImageView rivLeftTeamFlag, rivRightTeamFlag;
    TextView tvLeftTeamName, tvRightTeamName;
    LinearLayout llContainerMatch;
    private String mTxnID;
    private String mUserID;
    private String mUserEmail;
    private String mOrderID;
    private String mAmount;
    private String mMobileNo;
    private String mFName;
    private String mLName;
    /**
     * These two URLs go both into the transaction request and into the info model handed to the
     * gateway screen.
     */
    String SUCCESS_URL = "https://www.payumoney.com/mobileapp/payumoney/success.php";
    String FAILED_URL = "https://www.payumoney.com/mobileapp/payumoney/failure.php";
    /**
     * onActivityResult uses this code to tell the gateway's result apart from any other result.
     */
    public static final int PAYU_REQUEST_CODE = 124;
    /**
     * startPayment overwrites this with its view argument, which generatePayUMoneyTransaction
     * passes as 3.
     */
    int type_ = 3;
    int entryFee = 50;
    String leagueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        tvBalence =  findView(R.id.tvBalence);
        tvEntryFee =  findView(R.id.tvEntryFee);
        etAmount =  findView(R.id.etAmount);
        tvAddFund =  findView(R.id.tvAddFund);
        ivBack =  findView(R.id.iv_menu);
        tvDiff = findView(R.id.tvDiff);
        tvDouble = findView(R.id.tvDouble);
        tvFifth = findView(R.id.tvFifth);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        llContainerMatch = findViewById(R.id.ll_container_match);
        // Must run before getTimer and the setText calls below, because they read the fields this
        // fills from the Intent extras.
        initData();
        // A missing timerFlag extra reads as false, which hides the whole match container.
        if(timerFlag){
            getTimer();
        }else {
            llContainerMatch.setVisibility(View.GONE);
        }
        // The fee is shown as the raw extra, so a value of "49" appears as the currency, a space,
        // then "49/-".
        tvEntryFee.setText(getCurrency() + " " +textEntryFee + "/-");
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this)
                .load(leftTeamFlag)
                .into(rivLeftTeamFlag);
        Glide.with(this)
                .load(rightTeamFlag)
                .into(rivRightTeamFlag);

        ivBack.setOnClickListener(view -> finish());
        // An empty field makes the click do nothing. Any other text is sent unchanged as the
        // deposit amount, with no numeric check here.
        tvAddFund.setOnClickListener(view -> {
            Log.e("TAG", "onClick: btn "+isManualSelected+" "+isDiffSelected );
            if (!TextUtils.isEmpty(etAmount.getText().toString())) {
                depositBalance(etAmount.getText().toString());
            }
        });
        entryFee = 20;
        // The request is asynchronous, so the balance and suggestion views fill in only after the
        // response arrives.
        getUserBalance();

    }

    void initData() {
        // Defaults to 0 when absent. getTimer treats this value as the match start in epoch
        // milliseconds.
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn",0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
        textEntryFee = getIntent().getStringExtra("entryFee");
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        timerFlag = getIntent().getBooleanExtra("timerFlag",false);
    }

    /**
     * Wallet is real plus winning amount; the bonus is left out. The shortfall is the entry fee
     * minus the wallet, cut toward zero by intValue and offered as one, two and five times that
     * value. For example, fee "49", real 10.5 and winning 5 give a wallet of 15.50 and a shortfall
     * of 33.5, shown as 33, 66 and 165. If the wallet exceeds the fee, the suggestions are
     * negative.
     */
    public void getUserBalance() {
        String userId = Pref.getInstance().getUserId();
        getDataService.getUsertBalence(userId).enqueue(new Callback<UserBalenceResponse>() {
            @Override
            public void onResponse(Call<UserBalenceResponse> call, Response<UserBalenceResponse> response) {
                Functions.logThis("onResponse" + response.message());
                if (response.body() != null) {
                    double winnigAmount = response.body().getData().getUserBalance().getWinningAmount();
                    double realAmount = response.body().getData().getUserBalance().getRealAmount();
                    double bonousAmount = response.body().getData().getUserBalance().getBonusAmount();
                    try {
                        Log.e("TAG", "onResponse: user balance " + winnigAmount + realAmount);
                        DecimalFormat precision = new DecimalFormat();
                        double wallet = realAmount + winnigAmount;
                        // Parsing happens before any view is set, so a null or non-numeric fee
                        // jumps to the catch and leaves the balance text unchanged.
                        double shortfall = Double.parseDouble(textEntryFee) - wallet;
                        Log.e("TAG", "onResponse:--- " + getCurrency() + " " + String.format("%.2f",wallet));
                        tvBalence.setText(getCurrency() + " " + String.format("%.2f",wallet));
                        // Stored in Pref as text, not as a number.
                        Pref.getInstance().setWinnigAmount(String.valueOf(winnigAmount));
                        int shortfallWhole = new Double(shortfall).intValue();
                        tvDiff.setText(String.valueOf(shortfallWhole));
                        tvDouble.setText(String.valueOf(shortfallWhole*2));
                        tvFifth.setText(String.valueOf(shortfallWhole*5));
                        double din = wallet-(bonousAmount+winnigAmount);
                        Math.round(din);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBalenceResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Sends the user id and amount text together with four fixed string arguments that are the
     * same on every deposit. Only a successful HTTP response continues the chain. Its order id is
     * saved in the order_id field and then passed on with the email and mobile number from Pref.
     */
    private void depositBalance(String amt) {
        String userId = Pref.getInstance().getUserId();
        Log.e("TAG", "depositBalance: "+userId );
        getDataService.getDepositAmount(userId,
                amt,
                "0",
                "1",
                "7",
                "0").enqueue(new Callback<DepositResponse>() {
            @Override
            public void onResponse(Call<DepositResponse> call, Response<DepositResponse> response) {
                Functions.logThis("onResponse" + response.message());
                if (response.isSuccessful()) {
                    Log.e("TAG", "onResponse: " + response.body().toString());
                    // Concatenating with an empty string turns whatever type getOrderId returns
                    // into a String.
                    order_id = ""+response.body().getData().getOrderId();
                    generatePayUMoneyTransaction(order_id,amt,Pref.getInstance().getEmail(),Pref.getInstance().getMobile(),SUCCESS_URL,FAILED_URL);
                    Log.e("Deposit", "onResponse: "+order_id );

                }
            }

            @Override
            public void onFailure(Call<DepositResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Registers the order with the backend. On success, it hands the returned transaction id to
     * startPayment together with the user's id and names from Pref.
     */
    private void generatePayUMoneyTransaction(String order_id, String amount, String userEmail, String mobile, String successUrl, String failedUrl) {
        GenerateTransactionRequest generateTransactionRequest = new GenerateTransactionRequest("1",order_id,amount,mobile,FAILED_URL,SUCCESS_URL,
                userEmail);
        getDataService.generateTransaction(generateTransactionRequest).enqueue(new Callback<GenerateTransactionResponse>() {
            @Override
            public void onResponse(Call<GenerateTransactionResponse> call, Response<GenerateTransactionResponse> response) {
                Functions.logThis("onResponse transaction" + response.message());
                Functions.logThis("error" + response.errorBody());
                if (response.isSuccessful()) {
                    String transactionId = response.body().getData().getTransactionId();
                    Log.e("GenTransaction", "onResponse: "+transactionId );
                    // The order_id field holds the same value as the parameter here, because
                    // depositBalance set it just before making this call.
                    startPayment(3,amount,FundActivity.this.order_id,transactionId,userEmail,mobile,Pref.getInstance().getUserId(),Pref.getInstance().getUserName(),Pref.getInstance().getLastName());


                }
            }

            @Override
            public void onFailure(Call<GenerateTransactionResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Saves every argument in a field before opening the gateway. onActivityResult runs later, in
     * a separate callback, and reads mOrderID and mTxnID from these fields.
     */
    void startPayment(int view, String amount, String orderID, String txnId,String usrEmail,String mobileNo, String usrID,String fname,String lname) {
        mAmount = amount;
        mOrderID = orderID;
        mTxnID = txnId;
        mUserEmail = usrEmail;
        mMobileNo =  mobileNo;
        mUserID = usrID;
        mFName = fname;
        mLName = lname;
        type_ = view;
        Log.e("TAG", "startPayment: "+mAmount+mOrderID+mTxnID+mUserEmail+mMobileNo+mUserID+mFName+mLName);
        payUMoneyPayment();
    }



    /**
     * Packs the saved fields into a PayUMoneyInfoModel. The model goes into the Intent under the
     * key held by the deposite_via_payumoney string resource, so the model must be Serializable or
     * Parcelable for putExtra to accept it.
     */
    private void payUMoneyPayment() {
        Intent intent = new Intent(this, PaymentGatewayActivity.class);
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


    /**
     * Kept as a field so getTimer can cancel a running countdown before starting a new one.
     */
    CountDownTimer countDownTimer;
    long gameStartsIn;
    String seasonScheduledDate;
    String textEntryFee;
    String leftTeamName;
    String rightTeamName;
    String leftTeamFlag;
    String rightTeamFlag;
    String seasonGameUid;
    boolean isDiffSelected = false;
    boolean isDoubleSelected = false;
    boolean isFifthSelected = false;
    boolean timerFlag;
    boolean isManualSelected = false;
    String depositAMount;
    /**
     * DateUtils.getDays compares now with the parsed scheduled date. A live countdown ticking each
     * second runs only when that day count is 0 and the start time is still ahead. A same-day
     * start already in the past shows the full date with the year. Any other day shows a two-line
     * date without the year.
     */
    void getTimer() {
        Functions.logThis("gettimer "+seasonScheduledDate);
        Functions.logThis("gettimer "+gameStartsIn);
        // The digital-style font comes from an asset file and is applied in bold to the timer
        // text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        tvMatchTimer.setText(""+gameStartsIn);
        tvMatchTimer.setTypeface(typeface, Typeface.BOLD);
        long futureDate = gameStartsIn;
        String sDate = seasonScheduledDate;
        long currentDate =  System.currentTimeMillis();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long diff = futureDate - currentDate;
        long days = DateUtils.getDays(currentDate,DateUtils.CounterSheduleDate(sDate));
        if (days==0){
            if (diff > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);
                countDownTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The values are whole totals, not parts of the time. For 3,723,000 ms
                        // they are 3723 seconds, 62 minutes and 1 hour. The modulo steps below
                        // turn these into 3, 2 and 1, which display as "01:02:03".
                        int seconds = Integer.valueOf("" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                        int minutes = Integer.valueOf("" +TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        int hours = Integer.valueOf("" +TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                        seconds = seconds % 60;
                        minutes = minutes % 60;
                        hours = hours % 60;
                        // A single digit gets a leading zero so every part stays two characters
                        // wide.
                        String sec = String.valueOf(seconds).length() < 2 ? "0" + String.valueOf(seconds) : "" + seconds;
                        String min = String.valueOf(minutes).length() < 2 ? "0" + String.valueOf(minutes) : "" + minutes;
                        String hr = String.valueOf(hours).length() < 2 ? "0" + String.valueOf(hours) : "" + hours;
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText(hr + ":"+ min.trim() + ":" + sec.trim());
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the timer stays visible showing zeros rather
                        // than switching to the date view.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            } else {
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                // Converts the stored "yyyy-MM-dd HH:mm:ss" text to a readable date with weekday,
                // year and 12-hour time.
                tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }

        }else {
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            data.getIntExtra("result", -1);
        }

        // Only RESULT_OK is handled. A cancelled gateway screen reports nothing.
        if (requestCode == PAYU_REQUEST_CODE && resultCode == RESULT_OK) {
            // gateway reports 1 for a successful payment and 0 for a failed one
            int paymentResult = data.getIntExtra("result", -1);
            String status;
            // Gateway result 1 sends status "1" and result 0 sends status "2". Any other value,
            // including the -1 default when the extra is missing, sends no update.
            if (paymentResult == 1) {
                status = "1";
                updateOrderStatus(mOrderID, status, mTxnID);
            } else if (paymentResult == 0) {
                status = "2";
                updateOrderStatus(mOrderID, status, mTxnID);
            }
        }
    }

    /**
     * Functions.getJsonObject takes alternating keys and values, producing order_id, status and
     * source_id, with the transaction id sent as source_id. The server's reply is only logged, so
     * the screen stays open whatever the outcome.
     */
    private void updateOrderStatus(String Id, String status, String trxId) {
        JsonObject jsonObject = Functions.getJsonObject("order_id", Id,
                "status", status, "source_id", trxId);

        getDataService.updateOrderStatus(jsonObject).enqueue(new Callback<GenerateTransactionResponse>() {
            @Override
            public void onResponse(Call<GenerateTransactionResponse> call, Response<GenerateTransactionResponse> response) {
                Functions.logThis("onResponse transaction" + response.message());
                Functions.logThis("error" + response.errorBody());
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<GenerateTransactionResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }
}
