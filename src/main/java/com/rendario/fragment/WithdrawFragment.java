/*
 * Drives a three-stage withdrawal screen: mobile-number OTP verification, then PAN details with a
 * card photo, then a bank or second-method payout form. On view creation it loads the user profile
 * and, from its phone-verified, PAN-verified and PAN-image fields, shows one of mobileLayout,
 * panCardLayout or rlBank. callVerifyOtp and callEditProfileApi later switch between the same
 * layouts. The fetched ProfileResponse is cached in a field and read and patched by later steps,
 * so most handlers need the profile request to have already succeeded. Server calls go through
 * getDataService with Retrofit callbacks, and JSON bodies are built by getJsonObject from
 * alternating key and value strings.
 */
package com.rendario.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.dialog.ApneDialog;
import com.rendario.dialog.DialogUtils;
import com.rendario.model.response.ProfileResponse;
import com.rendario.model.response.UserBankDetail;
import com.rendario.model.response.bankupdateresponse.BankUpdateResponse;
import com.rendario.utils.Functions;
import com.rendario.utils.ValidationUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.layer_net.stepindicator.StepIndicator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends MediaPickerFragment for the photo-picking hooks (PickMedia and onSingleImageSelected),
 * and handles the mobile-verify button click and date-picker results itself.
 */
public class WithdrawFragment extends MediaPickerFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Bitmap of the picked PAN photo, shown in ivPancard; it is set together with mFileUri in
     * onSingleImageSelected.
     */
    public Bitmap mPanBitmap = null;
    Button btnVerifiyMobile;
    TextView etMobileVerify, withdraw, etFname, etDob, etPan;
    StepIndicator stepIndicator;
    RelativeLayout mobileLayout, rlMobileVerification, panContainer, rlBank, panCardLayout;
    ImageView ivPancard;
    CardView cardNext, panUpload;
    /**
     * Parts of the last date chosen in onDateSet, kept as the strings that etDob shows.
     */
    String month, day, year;
    /**
     * File of the newly picked PAN photo. While it is non-null, panClick uploads it before saving
     * the profile, and isPanImageTaken counts it as a photo.
     */
    private File mFileUri;
    private String mFileTemp;
    /**
     * True only while etMobileVerify holds exactly 10 characters; it mirrors the enabled state of
     * btnVerifiyMobile.
     */
    boolean mobileverification;
    String path;
    String TAG = "WithdrawFragment";
    /**
     * Profile fetched by getUserProfile and shared by every later step. callVerifyOtp and
     * UploadPandCard patch it in place, so later checks see the new phone number and PAN image
     * without refetching. It stays null until the profile request succeeds.
     */
    ProfileResponse profileResponse;
    /**
     * OTP entry dialog opened by callSendOTPApi; callVerifyOtp dismisses it once the success
     * dialog is acknowledged.
     */
    Dialog dialog;
    /**
     * Indexed by the zero-based month from onDateSet, so index 0 is "Jan" and index 11 is "Dec".
     */
    public static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Single dialog created once in onViewCreated and refilled by showDialogWithdraw after each
     * successful withdrawal.
     */
    Dialog dialogWithdraw;
    LinearLayout layoutBank, layoutPaytm;
    TextView etFullNameBank, etAccountNumber, etBankName, etMicr, etIfsc, etPaytmNumber;
    EditText etWithdrawAmount, etPaytmAmount;
    RadioGroup rgPayment;
    RadioButton rbBank, rbPaytm;
    TextView tvNomobile;
    /**
     * 1 selects the bank form and 2 selects the rbPaytm form. The radio listeners set it, and the
     * withdraw button and withdrawBalance read it. It starts at 1, matching the bank layout.
     */
    int withdrawMethod = 1;

    /**
     * Result of the last PancardValidation run.
     */
    boolean ispancardno =false;
    /**
     * Set after the PAN image upload succeeds, so isPanImageTaken passes for the rest of this
     * fragment's life whatever the cached profile image holds.
     */
    boolean isupload =false;

    /**
     * Creates the fragment with an empty arguments bundle; no parameters are passed in.
     */
    public static WithdrawFragment newInstance() {
        WithdrawFragment fragment = new WithdrawFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Pref must be initialized before bankPayment reads the winnings balance through
        // Pref.getInstance().
        Pref.initializeInstance(getContext())  ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only inflates the layout; every view lookup and listener is set up in onViewCreated,
        // after the hierarchy exists.
        return inflater.inflate(R.layout.fragment_withdraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Every view that the callbacks touch is bound before getUserProfile runs at the end of
        // this method.
        stepIndicator = view.findViewById(R.id.step_indicator);
        btnVerifiyMobile = view.findViewById(R.id.btnVerifyMobile);
        // Routed to this fragment's onClick, whose switch sends the typed number to
        // callSendOTPApi.
        btnVerifiyMobile.setOnClickListener(this::onClick);
        etMobileVerify = view.findViewById(R.id.etMobileOtp);
        mobileLayout = view.findViewById(R.id.mobileLayout);
        panCardLayout = view.findViewById(R.id.pancardLayout);
        etFname = view.findViewById(R.id.etFullname);
        etDob = view.findViewById(R.id.etDob);
        etPan = view.findViewById(R.id.etPancard);
        cardNext = view.findViewById(R.id.cardNext);
        panUpload = view.findViewById(R.id.container_photo);
        ivPancard = view.findViewById(R.id.pancard_iv);
        panContainer = view.findViewById(R.id.containerPanUpload);
        withdraw = view.findViewById(R.id.btnWithdraw);
        // Created once here and reused by showDialogWithdraw for every successful withdrawal.
        dialogWithdraw = new Dialog(getContext());

        etFullNameBank = view.findViewById(R.id.et_full_name);
        etAccountNumber = view.findViewById(R.id.et_bank_account_number);
        etBankName = view.findViewById(R.id.et_bank_name);
        etMicr = view.findViewById(R.id.et_micr);
        etIfsc = view.findViewById(R.id.et_ifsc);
        etPaytmNumber = view.findViewById(R.id.et_paytm_number);
        etWithdrawAmount = view.findViewById(R.id.et_withdrawal_amount);
        etPaytmAmount = view.findViewById(R.id.et_withdrawal_amount_paytm);
        layoutBank = view.findViewById(R.id.ll_container_form_bank);
        layoutPaytm = view.findViewById(R.id.ll_container_paytm);
        rgPayment = view.findViewById(R.id.groupPayment);
        rbBank = view.findViewById(R.id.rb_bank);
        rbPaytm = view.findViewById(R.id.rb_paytm);
        tvNomobile = view.findViewById(R.id.tv_nomobile);
        rlMobileVerification = view.findViewById(R.id.rl_mobile_verification);
        // The two radio listeners swap which form is visible and keep withdrawMethod in step with
        // it. Only the newly checked button acts, because the unchecked one reports isChecked as
        // false.
        rbBank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    withdrawMethod = 1;
                    Log.e(TAG, "onCheckedChanged: ===" + withdrawMethod);
                    layoutBank.setVisibility(View.VISIBLE);
                    layoutPaytm.setVisibility(View.GONE);
                }
            }
        });

        rbPaytm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    withdrawMethod = 2;
                    Log.e(TAG, "onCheckedChanged: ===" + withdrawMethod);
                    layoutBank.setVisibility(View.GONE);
                    layoutPaytm.setVisibility(View.VISIBLE);

                }
            }
        });


        rlBank = view.findViewById(R.id.rlBank);
        // Dispatches on withdrawMethod. Method 1 leaves all checks to bankPayment. Method 2 only
        // checks that an amount is present and that the number has at least 10 characters, then
        // calls withdrawBalance.
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (withdrawMethod == 1) {
                    bankPayment();
                }
                if (withdrawMethod == 2) {
                    String amount = etPaytmAmount.getText().toString().trim();
                    String paytmNumber = etPaytmNumber.getText().toString().trim();

                    if (TextUtils.isEmpty(amount)) {
                        Toast.makeText(getContext(), getAppString(R.string.enter_amount_should_be_greater_than_0), Toast.LENGTH_LONG).show();
                    } else if (TextUtils.isEmpty(paytmNumber) || paytmNumber.length() < 10) {
                        Toast.makeText(getContext(), getAppString(R.string.paytm_phone_require), Toast.LENGTH_LONG).show();
                    } else {
                        withdrawBalance(amount, withdrawMethod);

                    }

                }

            }
        });




        // Next on the PAN stage runs panClick, which validates the form and then uploads the photo
        // or saves the profile.
        cardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                panClick();
            }
        });
        // The empty title leaves the chooser with only the message and its two buttons.
        panUpload.setOnClickListener(v -> chooseImageDialog("", getString(R.string.upload_pan_photo), getContext(), false));
        // Both calls come after every view is bound, because the profile callback and the OTP
        // watcher write to those views.
        getUserProfile();
        otpListener();


    }

    /**
     * Builds a two-button chooser. The positive button picks from the gallery and the negative
     * button opens the camera, both with the cropper. The chosen image comes back through
     * onSingleImageSelected.
     */
    private void chooseImageDialog(String title, String message, Context context, boolean b) {

        AlertDialog.Builder alertDialogBuilder;

        alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);

        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(getString(R.string.existing_picture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                PickMedia(MediaPicker.GelleryWithCropper);

            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.take_picture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {


                PickMedia(MediaPicker.CameraWithCropper);

            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Watches the mobile field and enables the verify button only for a 10-character entry. For
     * example, 9 characters disable it and 10 enable it.
     */
    private void otpListener() {
        etMobileVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing happens until the profile has loaded, or once the PAN is verified ("1").
                // In both cases the button keeps its previous state.
                if (profileResponse != null && !profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("1")) {
                    if (etMobileVerify.getText().toString().length() > 0) {
                        if (etMobileVerify.getText().toString().length() == 10) {
                            mobileverification = true;
                        } else
                            mobileverification = false;
                    } else
                        mobileverification = false;
                    btnVerifiyMobile.setEnabled(mobileverification);
                }
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fetches the profile and picks the starting stage from it. An unverified phone ("0") leaves
     * the layouts as inflated. An unverified PAN with no stored image opens the PAN stage,
     * prefilled from the profile. Any stored PAN image opens the bank stage. A verified PAN with
     * no image matches neither branch, so the layouts stay as they are. Failures are only logged.
     */
    private void getUserProfile() {

        getDataService.getUserProfile().enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
               Functions.logThis("onResponse"+response.message());
                if (response.isSuccessful()) {
                    // Cached before any branching, so the OTP watcher, panClick and the bank flow
                    // can read it.
                    profileResponse = response.body();
                    Log.e(TAG, "onResponse: "+profileResponse.getData().getUserProfile().toString() );
                    Log.e(TAG, "onResponse: "+profileResponse.getData().getUserProfile().getFirstName() );
                    // An unverified mobile number keeps the first stage; callVerifyOtp moves on.
                    if (profileResponse.getData().getUserProfile().getPhoneVerfied().equalsIgnoreCase("0")) {
                        return;
                    }
                    if (profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("0")
                            && profileResponse.getData().getUserProfile().getPanImage() == null
                           ) {
                        panCardLayout.setVisibility(View.VISIBLE);
                        mobileLayout.setVisibility(View.GONE);
                        rlBank.setVisibility(View.GONE);

                        // Each profile value is copied only when present, so absent fields stay
                        // blank.
                        if (profileResponse.getData().getUserProfile().getDob()!= null){
                            etDob.setText(profileResponse.getData().getUserProfile().getDob());

                        }
                        // First and last names are joined with a space, as panClick splits them.
                        if (profileResponse.getData().getUserProfile().getFirstName() != null
                                && profileResponse.getData().getUserProfile().getLastName() != null)
                            etFname.setText(profileResponse.getData().getUserProfile().getFirstName() + " " + profileResponse.getData().getUserProfile().getLastName());
                        if (profileResponse.getData().getUserProfile().getPanNo() != null)
                            etPan.setText(profileResponse.getData().getUserProfile().getPanNo());
                        if (!(profileResponse.getData().getUserProfile().getPanImage() == null)) {
                            panContainer.setVisibility(View.GONE);
                            Glide.with(getContext()).load(profileResponse.getData().getUserProfile().getPanNo()).into(ivPancard);

                        }
                    } else if (profileResponse.getData().getUserProfile().getPanImage() != null) {
                        panCardLayout.setVisibility(View.GONE);
                        mobileLayout.setVisibility(View.GONE);
                        rlBank.setVisibility(View.VISIBLE);
                        // The stored phone number prefills the second-method field, and the field
                        // is disabled so it cannot be edited.
                        if (profileResponse.getData().getUserProfile().getPhoneNo() != null) {
                            etPaytmNumber.setText(profileResponse.getData().getUserProfile().getPhoneNo());
                            etPaytmNumber.setEnabled(false);
                        }
                        // Bank fields are filled from the same cached profile.
                        fillUserBankDetail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Asks the server to send an OTP to mobileno while the loader is shown. On success, the shape
     * of the body's "data" decides the outcome. A non-2xx reply is read as JSON whose "error"
     * field is itself a JSON string, and that inner object's "phone_no" message is toasted.
     */
    private void callSendOTPApi(String mobileno) {
        ApneDialog.showLoader(getContext());


        getDataService.generateOtp(mobileno).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse"+response.message()+response.code());
                // The loader is hidden before the body is inspected, so every outcome, including a
                // parse exception, leaves it hidden.
                ApneDialog.hideLoader();

                if (response.isSuccessful()) {

                    try {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        JsonObject jsonObject = response.body();

                        // An array "data" is treated as no OTP sent, and only an empty array
                        // reports its "message". An object "data" opens the OTP dialog.
                        if (jsonObject.get("data").isJsonArray()) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("data");

                            if (jsonArray.size() == 0) {

                                Log.e(TAG, "onResponse:OTP Response mobile====" + mobileno + "====" + jsonObject.get("message").getAsString());
                                Toast.makeText(getContext(), jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            JsonObject jsdata = jsonObject.getAsJsonObject("data");
                            String mobile =null;

                            // mobile stays null when "phone_no" is absent, and the dialog still
                            // opens.
                            if (jsdata.has("phone_no"))
                                 mobile = jsdata.get("phone_no").getAsString();
                            // Kept in the dialog field so callVerifyOtp can close it later.
                            dialog = DialogUtils.showOTPDialog(getActivity(),mobile, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.resend_tv:
                                            // Resend re-reads the current field text, so an edit
                                            // made after the first send goes to the new number.
                                            callSendOTPApi(etMobileVerify.getText().toString());
                                            break;
                                        case R.id.verify_tv:
                                            // The OTP is read from the clicked view's tag, not
                                            // from a field of this fragment.
                                            String otp = v.getTag().toString();
                                            callVerifyOtp(otp);
                                            break;
                                    }
                                }
                            });

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "onResponse: Ex" + ex.getMessage());
                    }

                } else {
                    try {
                        // The error body is parsed twice, because the outer object's "error" value
                        // is a string that holds another JSON object.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());


                        JSONObject jsonObject = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + jsonObject);
                        Log.e(TAG, "onResponse:OTP Response mobile====" + mobileno + "====" + jsonObject.get("phone_no"));
                        Toast.makeText(getContext(), jsonObject.getString("phone_no"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApneDialog.hideLoader();
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }


    /**
     * Sends the OTP for checking. On success, the typed number is stored in the cached profile
     * before the confirmation dialog, so callEditProfileApi later sends it as phone_no. A failure
     * toasts the "otp" message nested in the error body. No loader is used for this call.
     */
    private void callVerifyOtp(String otp) {
        Log.e(TAG, "callVerifyOtp: " + otp);
        getDataService.verifyOtp(otp).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse"+response.message());
                if (response.isSuccessful()) {

                    Log.e(TAG, "onResponse: " + response.body().entrySet());
                    profileResponse.getData().getUserProfile().setPhoneNo(etMobileVerify.getText().toString());
                    DialogUtils.showOkDialog(getActivity(), Functions.getAppString(getContext(), R.string.confirmation), Functions.getAppString(getContext(), R.string.mobile_verified_success), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e(TAG, "onClick: Success");
                            // Makes the same stage choice as getUserProfile, now after the phone
                            // is verified. In the bank-stage branch the PAN is also marked
                            // verified ("1") in the cache, so later panClick calls do nothing.
                            if (profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("0")
                                    && profileResponse.getData().getUserProfile().getPanImage() == null
                                    ) {
                                panCardLayout.setVisibility(View.VISIBLE);
                                mobileLayout.setVisibility(View.GONE);
                                rlBank.setVisibility(View.GONE);

                                if (profileResponse.getData().getUserProfile().getDob() != null) {
                                    etDob.setText(profileResponse.getData().getUserProfile().getDob());

                                }
                                if (profileResponse.getData().getUserProfile().getFirstName() != null
                                        && profileResponse.getData().getUserProfile().getLastName() != null)
                                    etFname.setText(profileResponse.getData().getUserProfile().getFirstName() + " " + profileResponse.getData().getUserProfile().getLastName());
                                if (profileResponse.getData().getUserProfile().getPanNo() != null)
                                    etPan.setText(profileResponse.getData().getUserProfile().getPanNo());
                                if (!(profileResponse.getData().getUserProfile().getPanImage() == null)) {
                                    panContainer.setVisibility(View.GONE);
                                    Glide.with(getContext()).load(profileResponse.getData().getUserProfile().getPanNo()).into(ivPancard);


                                }
                            }else if (profileResponse.getData().getUserProfile().getPanImage() != null) {
                                panCardLayout.setVisibility(View.GONE);
                                mobileLayout.setVisibility(View.GONE);
                                rlBank.setVisibility(View.VISIBLE);
                                if (profileResponse.getData().getUserProfile().getPhoneNo()!= null) {
                                    etPaytmNumber.setText(profileResponse.getData().getUserProfile().getPhoneNo());
                                    etPaytmNumber.setEnabled(false);
                                }
                                profileResponse.getData().getUserProfile().setPhoneNo(etMobileVerify.getText().toString());
                                profileResponse.getData().getUserProfile().setPanVerified("1");
                                fillUserBankDetail();
                            }
                            // Closes the OTP dialog stored by callSendOTPApi after whichever
                            // branch ran, or neither.
                            dialog.dismiss();
                        }
                    });

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        JSONObject jsonObject = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + jObjError);
                        Toast.makeText(getContext(), jsonObject.getString("otp"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Only btnVerifyMobile is routed here. The trimmed number is sent without a length check; the
     * TextWatcher's enabling of the button is the only gate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnVerifyMobile:
                String mobileno = etMobileVerify.getText().toString().trim();
                callSendOTPApi(mobileno);
                break;
        }
    }


    //capturing pancard

    @Override
    protected void onMediaPickCanceled(MediaPicker type) {

    }

    @Override
    protected void onVideoCaptured(String videoPath) {

    }

    /**
     * Only a non-null bitmap is accepted. The file, path and bitmap are then stored together, so
     * panClick sees a picked photo through mFileUri, and the preview replaces the upload
     * placeholder.
     */
    @Override
    protected void onSingleImageSelected(int id, File fileUri, String filePath, Bitmap bitMap) {
        if (bitMap != null) {
            this.path = filePath;
            this.mFileTemp = fileUri.getPath();
            System.out.println("Path: " + mFileTemp);
            this.mPanBitmap = bitMap;
            this.mFileUri = fileUri;
            if (mPanBitmap != null) {
                panContainer.setVisibility(View.GONE);
                ivPancard.setImageBitmap(mPanBitmap);
            }
        }
    }

    /**
     * Validates the PAN stage in this order: name, date, PAN text, PAN pattern, then photo. The
     * first failure toasts and stops. With a newly picked file it uploads first, and
     * UploadPandCard continues to callEditProfileApi; otherwise the profile is saved directly.
     */
    private void panClick() {

        String firstName = "";
        String lastName = "";
        String dob = "";

        if (etDob.getText().toString() != null) {
            dob = etDob.getText().toString();

        }
        Log.e(TAG, "panClick: " + profileResponse.getData().getUserProfile().getPanVerified());
        // When the cached profile already marks the PAN verified ("1"), the click does nothing at
        // all, not even validation.
        if (!profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("1")) {

            if (TextUtils.isEmpty(etFname.getText().toString().trim())) {
                Toast.makeText(getContext(), getAppString(R.string.full_name_required), Toast.LENGTH_SHORT).show();
                return;
            } else if (!Functions.isValidDate(dob)) {
                Toast.makeText(getContext(), getString(R.string.valid_date), Toast.LENGTH_SHORT).show();
                return;
            } else if (TextUtils.isEmpty(etPan.getText().toString().trim())) {
                Toast.makeText(getContext(), getAppString(R.string.pancard_required), Toast.LENGTH_SHORT).show();
                return;
            } else if (!PancardValidation()) {
                Toast.makeText(getContext(), getAppString(R.string.val_pan_number), Toast.LENGTH_SHORT).show();
                return;
            } else if (!isPanImageTaken()) {
                Toast.makeText(getContext(), getAppString(R.string.pancard_upload_required), Toast.LENGTH_SHORT).show();
                return;
            }

            // A picked file means the photo is not on the server yet, so the profile is saved only
            // after the upload succeeds.
            if (mFileUri != null) {

                UploadPandCard(mFileUri);
            } else {
                Functions.hideSoftKeyboard(etPan.getContext());
                // Splits on single spaces. "A B C" gives first name "A" and last name "B", and "C"
                // is dropped. "A  B" with two spaces gives an empty last name, because the middle
                // element is empty.
                String[] splited = etFname.getText().toString().split(" ");
                if (splited.length > 0)
                    firstName = splited[0];
                if (splited.length > 1)
                    lastName = splited[1];
                callEditProfileApi(firstName, lastName, dob, etPan.getText().toString().trim());

            }
        }
    }

    /**
     * True when the server already holds a PAN image (neither empty nor the text "null"), when a
     * new file is picked, or when an upload has succeeded in this fragment.
     */
    private boolean isPanImageTaken() {
        return isNotEmpty(profileResponse.getData().getUserProfile().getPanImage()) || mFileUri != null  || isupload;
    }

    /**
     * Checks the PAN text against five letters, four digits and one letter, in either case. For
     * example, "abcde1234f" passes and "ABCD12345F" fails. ValidationUtil.regex_matcher does the
     * matching.
     */
    private boolean PancardValidation(){

        Pattern pattern = Pattern
                .compile("(([A-Za-z]{5})([0-9]{4})([a-zA-Z]))");
        boolean valid = false;

        if (ValidationUtil.regex_matcher(pattern, etPan.getText().toString())) {
            ispancardno =true;
            valid = ispancardno;

        } else {
            ispancardno =false;
            valid =ispancardno;

        }
       return valid;

    }

    /**
     * Treats null, "" and the literal text "null" alike as empty; for example, isNotEmpty("null")
     * is false.
     */
    private boolean isNotEmpty(String content) {
        return content != null && content.length() > 0  && !content.equalsIgnoreCase("null");
    }


    //pancard  api call
    private void UploadPandCard(File file) {
        ApneDialog.showLoader(getContext());

        // As shown in etDob, for example "Mar 05, 1990".
        String dob = etDob.getText().toString();

        MultipartBody.Part body;
        // wrap the image file in a multipart form part
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        body = MultipartBody.Part.createFormData("panfile", file.getName(), imageBody);

        // dob was read before this call, so the callback saves the date shown when Next was
        // pressed, not a later edit.
        getDataService.uploadPanImage(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApneDialog.hideLoader();
                Functions.logThis("onResponse"+response.message()+response.code());
                ApneDialog.hideLoader();
                // This success path also needs a non-null body, because "data" is read from it at
                // once.
                if (response.isSuccessful() && response.body() != null) {

                    try {
                        JsonObject jsonObject = response.body();
                        JsonObject jsdata = jsonObject.getAsJsonObject("data");
                        Log.e(TAG, "onResponse: " + jsdata.entrySet());
                        // Caching the returned path lets isPanImageTaken and the stage checks see
                        // the image without refetching the profile.
                        profileResponse.getData().getUserProfile().setPanImage(jsdata.get("image_path").getAsString());
                        isupload = true;
                        String firstName = "";
                        String lastName = "";
                        String[] splited = etFname.getText().toString().split(" ");
                        if (splited.length > 0)
                            firstName = splited[0];
                        if (splited.length > 1)
                            lastName = splited[1];
                        callEditProfileApi(firstName, lastName, dob, etPan.getText().toString().trim());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  upload pan" + ex.getMessage());
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());


                        JSONObject jsonObject = new JSONObject(jObjError.getString("error"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApneDialog.hideLoader();
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });


    }


    /**
     * Saves the profile with the given names, date and PAN, and fills email, user_name and
     * phone_no from the cached profile. phone_no is the number stored after OTP verification.
     * Success switches to the bank stage; a failure toasts the "phone_no" message from the nested
     * "error" object.
     */
    private void callEditProfileApi(String firstName, String lastName, String dob, String pan) {
        ApneDialog.showLoader(getContext());


        JsonObject json = getJsonObject("first_name", firstName,
                "last_name", lastName,
                "email", profileResponse.getData().getUserProfile().getEmail(),
                "user_name", profileResponse.getData().getUserProfile().getUserName(),
                "dob", dob,
                "phone_no", profileResponse.getData().getUserProfile().getPhoneNo(),
                "pan_no", pan);

        getDataService.updateProfile(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse"+response.message()+response.code());
                ApneDialog.hideLoader();
                if (response.isSuccessful()) {

                    try {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        JsonObject jsonObject = response.body();
                        // Only the layouts change here; the bank fields are not refilled.
                        panCardLayout.setVisibility(View.GONE);
                        mobileLayout.setVisibility(View.GONE);
                        rlBank.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  edit profile" + ex.getMessage());
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());


                        JSONObject jsonObject = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                        Toast.makeText(getContext(), jsonObject.getString("phone_no"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                ApneDialog.hideLoader();
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }


    /**
     * Copies saved bank details into the form only when an account number exists. The other values
     * fall back to "" when they are null or the text "null". The full name is joined with a space,
     * the form that bankPayment later splits.
     */
    private void fillUserBankDetail() {
        if (profileResponse.getData().getUserBankDetail() != null) {
            UserBankDetail userBankDetail = profileResponse.getData().getUserBankDetail();

            if (!(profileResponse == null) && !TextUtils.isEmpty(userBankDetail.getAcNumber())) {
                etFullNameBank.setText(userBankDetail.getFirstName() + " " + userBankDetail.getLastName());
                etBankName.setText(isNotEmpty(userBankDetail.getBankName()) ? userBankDetail.getBankName() : "");
                etAccountNumber.setText(isNotEmpty(userBankDetail.getAcNumber()) ? userBankDetail.getAcNumber() : "");
                etIfsc.setText(isNotEmpty(userBankDetail.getIfscCode()) ? userBankDetail.getIfscCode() : "");
                etMicr.setText(isNotEmpty(userBankDetail.getMicrCode()) ? userBankDetail.getMicrCode() : "");
            }
        }

    }


    /**
     * Validates the bank form and compares the amount with the winnings balance from Pref,
     * truncated to whole units. The withdrawal is requested only when the amount fits. The bank
     * details go to Call_Update_Bank_Acc_Detail once field validation passes, whether or not the
     * withdrawal was requested.
     */
    private void bankPayment() {
        String amount = etWithdrawAmount.getText().toString().trim();
        String fullName = etFullNameBank.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String accountNumber = etAccountNumber.getText().toString().trim();
        String micrCode = etMicr.getText().toString().trim();
        String ifscCode = etIfsc.getText().toString().trim();

        String fname = "";
        String lname = "";
        String winningAmount = Pref.getInstance().getWinnigAmount();
        int walletAmount = 0;
        // An empty balance leaves walletAmount at 0, so every positive amount is refused as
        // insufficient. A decimal balance such as "250.75" is parsed as a double and truncated to
        // 250; "250" is parsed directly.
        if (!winningAmount.equalsIgnoreCase("")) {
            if (Pref.getInstance().getWinnigAmount().contains(".")) {
                Double wlat = Double.parseDouble(Pref.getInstance().getWinnigAmount());
                walletAmount = wlat.intValue();
            } else {

                walletAmount = Integer.valueOf(Pref.getInstance().getWinnigAmount());
            }
        }


        // An empty amount stays 0 and fails the next check. Any other amount must be a whole
        // number for parseInt.
        int amt = 0;
        if (!TextUtils.isEmpty(amount))
            amt = Integer.parseInt(amount);

        if (amt <= 0) {
            Toast.makeText(getContext(), getAppString(R.string.enter_amount_should_be_greater_than_0), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(fullName)) {
            Toast.makeText(getContext(), getAppString(R.string.full_name_required), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(bankName)) {
            Toast.makeText(getContext(), getAppString(R.string.bank_name_required), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(accountNumber)) {
            Toast.makeText(getContext(), getAppString(R.string.account_no_required), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(micrCode)) {
            Toast.makeText(getContext(), getAppString(R.string.micr_require), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(ifscCode)) {
            Toast.makeText(getContext(), getAppString(R.string.ifsc_require), Toast.LENGTH_SHORT).show();
            return;
        }


        // Equal amounts pass: against a balance of 250, an amount of 250 is requested and 251 is
        // refused with a toast.
        if (amt <= walletAmount) {
            withdrawBalance(amount, withdrawMethod);
        }else
        Toast.makeText(getContext(), getAppString(R.string.Insufficient_amount_in_winnings), Toast.LENGTH_SHORT).show();


        // Takes only the first two words: "A B C" gives fname "A" and lname "B", and a single word
        // leaves lname empty.
        String[] nameParts = fullName.split(" ");

        if (nameParts != null && nameParts.length > 0) {

            for (int i = 0; i < nameParts.length; i++) {
                if (i == 0)
                    fname = nameParts[0];
                if (i == 1)
                    lname = nameParts[1];
            }
        }
        Call_Update_Bank_Acc_Detail(amount, fname, lname, bankName, accountNumber, micrCode, ifscCode);
        Functions.hideSoftKeyboard(etFullNameBank.getContext());


    }


    /**
     * Posts a withdrawal with the amount and method as strings and the other fields as fixed
     * values. Success shows the confirmation popup. A non-2xx reply toasts the top-level
     * "global_error" text, unlike the other calls, which read a nested "error".
     */
    private void withdrawBalance(String amount, int withdrawMethod) {

        // user_id comes from the cached profile, so a withdrawal needs the profile to have loaded.
        JsonObject json = getJsonObject("user_id", profileResponse.getData().getUserProfile().getUserId(),
                "amount", amount,
                "cash_type", "0",
                "plateform", "1",
                "source", "8",
                "source_id", "1",
                "email", "",
                "phone_no", "",
                "withdraw_method", String.valueOf(withdrawMethod));


        getDataService.withdrawAmount(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse"+response.message()+response.code());
                ApneDialog.hideLoader();
                if (response.isSuccessful()) {

                    try {
                        // Runs before the body is touched, so the popup appears for any 2xx reply.
                        showDialogWithdraw();
                        Log.e(TAG, "onResponse: success" + response.body().toString());
                        JsonObject jsonObject = response.body();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  edit profile" + ex.getMessage());
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());

                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                        Toast.makeText(getContext(), jObjError.getString("global_error"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }

    /**
     * Reuses dialogWithdraw and sets the popup layout on every call, so the OK listener is
     * attached to the freshly set content each time.
     */
    void showDialogWithdraw() {
        dialogWithdraw.setContentView(R.layout.popup_withdraw);

        TextView tvok = dialogWithdraw.findViewById(R.id.ok_btn);
        tvok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogWithdraw.dismiss();
            }
        });


        dialogWithdraw.show();
    }

    /**
     * Sends the bank fields with the split name. The reply is only logged, so the form shows
     * nothing on success or failure.
     */
    public void Call_Update_Bank_Acc_Detail(String amount, String fname, String lname, String bankname, String acno, String micr, String ifsc) {
        JsonObject json = getJsonObject("first_name", fname,
                "last_name", lname,
                "bank_name", bankname,
                "ac_number", acno,
                "micr_code", micr,
                "ifsc_code", ifsc);


        getDataService.updateBankAccountDetails(json).enqueue(new Callback<BankUpdateResponse>() {
            @Override
            public void onResponse(Call<BankUpdateResponse> call, Response<BankUpdateResponse> response) {
                Functions.logThis("onResponse"+response.message()+response.code());
                ApneDialog.hideLoader();
                if (response.isSuccessful()) {

                    try {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  edit profile" + ex.getMessage());
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());


                        JSONObject jsonObject = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + response.errorBody().string());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse:  Json" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: IO" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BankUpdateResponse> call, Throwable t) {
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });

    }


    /**
     * Pairs the arguments as key, value, key, value: ("a","1","b","2") gives {"a":"1","b":"2"}. An
     * odd count or a null array returns null. Values are read only at even indexes of an
     * even-length array, so i + 1 stays in range.
     */
    public JsonObject getJsonObject(String... keyValue) {
        JsonObject jsonObject = null;
        if (keyValue != null && keyValue.length % 2 == 0) {
            jsonObject = new JsonObject();
            for (int i = 0; i < keyValue.length; i++) {
                if (i % 2 == 0) {
                    String key = keyValue[i];
                    String val = keyValue[i + 1];
                    jsonObject.addProperty(key, val);
                }
            }
        }
        return jsonObject;
    }

    /**
     * Formats the picked date for etDob. The zero-based monthOfYear selects the MONTHS entry, and
     * days below 10 get a leading zero, so day 7 shows as "07" and day 12 stays "12".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        Log.e("TAG", "onDateSet: " + year + " " + MONTHS[monthOfYear] + " " + dayOfMonth);
        month = MONTHS[monthOfYear];
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = String.valueOf(dayOfMonth);

        }
        this.year = String.valueOf(year);
        etDob.setText(month + " " + day + ", " + year);


    }

    public void onButtonPressed(Uri uri) {

    }


}
