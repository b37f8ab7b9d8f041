/*
 * Loads the user's profile and bank details from the server into a form, lets the user unlock and
 * fill in parts of it, verify the phone number with a one-time code, pick a profile photo and a
 * PAN card image, and send everything back. callAllProfileDataApi fills the views and sets
 * isNumberVerified, isKeyUpdated and isPanImageEditable, which the edit-icon listener then reads
 * to decide which fields to enable. Picked images reach onSingleImageSelected, which keeps them in
 * mFileUri or mPanFileUri until the tick listener uploads them. Phone verification runs through
 * callSendOTPApi, the OTP dialog and callVerifyOtp, which share the dialog field. Every server
 * call is an asynchronous Retrofit request whose callback updates the views.
 */
package com.rendario.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.MediaPickerActivity;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.dialog.ApneDialog;
import com.rendario.dialog.DialogUtils;
import com.rendario.fragment.MediaPickerFragment;
import com.rendario.model.response.ProfileResponse;
import com.rendario.model.response.UserBankDetail;
import com.rendario.model.response.UserProfile;
import com.rendario.model.response.bankupdateresponse.BankUpdateResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile screen. Fields start read-only and are unlocked by the edit icon. The tick icon
 * validates, then sends the picked images, the bank details and the profile fields in one go.
 * Picked images are routed by isImageUpload and isPanUpload, which the click listeners set before
 * the picker opens.
 */
public class ProfileActivity extends MediaPickerActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the OTP dialog opened by callSendOTPApi so that the success handler in callVerifyOtp
     * can dismiss it. It stays null until an OTP request has returned an object under "data".
     */
    Dialog dialog;
    /**
     * Latest cropped bitmaps from the picker, shown as previews. Only onSingleImageSelected
     * assigns them, and nothing here uploads the bitmaps themselves, only the files.
     */
    public Bitmap mProfileBitmap = null;
    public Bitmap mPanBitmap = null;
    ImageView ivEdit, ivEditImage, ivTickUpdate;
    EditText tvEmail, tvMobile, tvAddress, tvPanNumber, tvBankName, tvAccNumber, tvMicrCode, tvIfscCode, tvGender,etFirstName,etLastName,etUsername;
    TextView tvMemberSince, tvDob, tvUserName,tvOkBtn,tvMsgText,tvVerified,tv_verify_btn;
    RoundedImageView ivImage;
    ImageView ivPancard;
    RelativeLayout rlContainerProfilepic,panContainer;
    RadioGroup radioGenderGroup;
    RadioButton rbGender, rbMale, rbFemale;
    CardView panUpload;
    LinearLayout llFormContainer;
    /**
     * Tell onSingleImageSelected which image a picker result is for. The photo and PAN listeners
     * set them as a pair, one true and one false, before opening the chooser. Both start false, so
     * a result that arrives before either listener has run is dropped.
     */
    boolean isPanUpload = false;
    boolean isImageUpload =false;
    /**
     * True only when the loaded profile reports the PAN as verified ("1") and also has a PAN
     * image.
     */
    boolean isPanVerified =false;
    /**
     * Phone number saved on the server. The text watcher compares typed text against it. It stays
     * null when the server sent no number or an empty one, and then the watcher changes nothing.
     */
    String userNumber;
    /**
     * Nothing here sets this to false, so the suggestion dialog appears on each edit tap.
     */
    boolean isShowPopup = true;
    TextInputLayout tilUsername,tilFirstName,tilDob,tilGender,tilMob;
    /**
     * File and paths of the picked profile photo. A non-null mFileUri makes the tick listener
     * upload it, and a new pick replaces it.
     */
    private File mFileUri; private String mFileTemp, path;
    /**
     * Same for the PAN card image. A non-null mPanFileUri makes the tick listener call
     * UploadPanCard.
     */
    private File mPanFileUri; private String mPanFileTemp, panPath;
    /**
     * Null until callAllProfileDataApi receives a body. The edit listener and the PAN upload
     * success path read it.
     */
    ProfileResponse profileResponse;
    /**
     * Set by the edit tap when every field is already locked. After that, a tap on the form
     * container shows the contact message. Nothing sets it back to false.
     */
    boolean isMakeNonEditable=false;
    /**
     * A single dialog reused for two messages, the suggestion on edit and the contact note on a
     * locked form. tvMsgText is set before each show, because the dialog keeps whatever text it
     * had last.
     */
    Dialog dialogProfile;


    /**
     * Names as loaded from the server, before any edits.
     */
    String firstName, lastName;
    String TAG = "WithdrawFragment";
    /**
     * True when the server reports key info as updated ("1"). Username, first name and date of
     * birth then stay locked on edit.
     */
    boolean isKeyUpdated=false;

    //Date of Birth related variables
    String month, day, year;
    /**
     * Indexed by the zero-based month the date picker returns, so 0 gives "Jan" and 11 gives
     * "Dec".
     */
    public static final String[] MONTHS = { "Jan", "Feb", "Mar",
            "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
    /**
     * Set by validate from the text of the checked radio button, then sent by callEditProfileApi.
     * That is why validate must run before the edit request is built.
     */
    String gender;
    /**
     * True when the server reports the phone as verified ("1"). It keeps tvMobile locked on edit
     * and makes the text watcher do nothing.
     */
    boolean isNumberVerified =false;
    /**
     * True when the loaded profile has no PAN image. Only then does the edit tap enable the PAN
     * picker card.
     */
    boolean isPanImageEditable = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ivImage = findViewById(R.id.ivProfile);
        ivEditImage = findViewById(R.id.iv_edit_image);
        tvUserName = findViewById(R.id.tv_username);
        etUsername = findViewById(R.id.et_username);
        tvMemberSince = findViewById(R.id.tvMemberSince);
        tvEmail = findViewById(R.id.etEmail);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        tvDob = findViewById(R.id.etDob);
        tvGender = findViewById(R.id.tvGender);
        tvMobile = findViewById(R.id.tvMobile);
        tvAddress = findViewById(R.id.tvAddress);
        tvPanNumber = findViewById(R.id.tvPanNumber);
        tvBankName = findViewById(R.id.tvBankName);
        tvAccNumber = findViewById(R.id.tvAccNumber);
        tvMicrCode = findViewById(R.id.tvMicrCode);
        tvIfscCode = findViewById(R.id.tvIfscCode);
        ivEdit = findViewById(R.id.iv_edit);
        ivTickUpdate = findViewById(R.id.iv_tick_update);
        rlContainerProfilepic = findViewById(R.id.rl_container_profilepic);
        radioGenderGroup = findViewById(R.id.rg_gender);
        rbMale = findViewById(R.id.rb_male);
        rbFemale = findViewById(R.id.rb_female);
        panUpload = findViewById(R.id.container_photo);
        ivPancard = findViewById(R.id.pancard_iv);
        panContainer = findViewById(R.id.containerPanUpload);
        llFormContainer = findViewById(R.id.ll_form_container);

        tilUsername = findViewById(R.id.til_username);
        tilFirstName = findViewById(R.id.tilFirstName);
        tilDob = findViewById(R.id.tilDob);
        tilGender = findViewById(R.id.tilGender);
        tilMob= findViewById(R.id.tilMob);

        tv_verify_btn= findViewById(R.id.tv_verify_btn);
        tvVerified = findViewById(R.id.tv_verified);

        // Appends a space and the asteriskred string to the hint from the layout on each of the
        // five layouts, marking those fields as required.
        tilUsername.setHint(tilUsername.getHint()+" "+getString(R.string.asteriskred));
        tilFirstName.setHint(tilFirstName.getHint()+" "+getString(R.string.asteriskred));
        tilDob.setHint(tilDob.getHint()+" "+getString(R.string.asteriskred));
        tilGender.setHint(tilGender.getHint()+" "+getString(R.string.asteriskred));
        tilMob.setHint(tilMob.getHint()+" "+getString(R.string.asteriskred));

        // Sets up the Pref instance before any later Pref.getInstance() call, such as the one in
        // uploadProfileImage.
        Pref.initializeInstance(this);
        // Built once here and reused by both the edit listener and the form-container listener.
        // Its OK button only dismisses it.
        dialogProfile =new Dialog(ProfileActivity.this);
        dialogProfile.setContentView(R.layout.popup_fill_details);
        tvOkBtn = dialogProfile.findViewById(R.id.tv_ok_btn);
        tvMsgText = dialogProfile.findViewById(R.id.tv_msg_text);


        tv_verify_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed number exactly as typed, which may differ from the saved
                // userNumber. No length or format check is made before the request.
                callSendOTPApi(tvMobile.getText().toString().trim());

            }
        });
        tvOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogProfile.dismiss();
            }
        });
        Log.e(TAG, "onCreate: " );

        llFormContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Until an edit tap sets isMakeNonEditable, taps on the form container do
                    // nothing.
                    if (isMakeNonEditable)
                    {
                        Log.e(TAG, "onClick: inner" );

                        tvMsgText.setText(getResources().getString(R.string.dialog_contact));
                        dialogProfile.show();
                    }
            }
        });

        // The screen starts read-only. The photo button, both gender buttons and the PAN card stay
        // disabled until the edit icon enables them.
        ivEditImage.setEnabled(false);
       rbMale.setEnabled(false);
        rbFemale.setEnabled(false);
        panUpload.setEnabled(false);


        ivEditImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags must be set before the chooser opens, because the picker result does
                // not say which image was asked for.
                isImageUpload=true;
                isPanUpload=false;
                chooseImageDialog("",getString(R.string.UPLOAD_IMAGE),ProfileActivity.this,false);

            }
        });

        tvDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, not on the stored date of birth. The chosen
                // date comes back through onDateSet.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        ProfileActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                // The accent colour is applied after show, on the dialog instance that is already
                // displayed.
                dpd.show(getFragmentManager(), "Datepickerdialog");
                dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
            }
        });





        // This relies on profileResponse having been loaded by callAllProfileDataApi, so a tap
        // before it has loaded does nothing.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (profileResponse == null)
                    return;

                // The watcher is attached here, not in onCreate, so the setText calls made while
                // the profile loads do not trigger it.
                tv_verify_btn.setEnabled(true);
                tvMobile.addTextChangedListener(textWatcher);
                // Shows the verify button only when the server says the phone is unverified ("0")
                // and a number is present. This check also guards against a null verified flag.
                if (profileResponse.getData().getUserProfile().getPhoneVerfied()!=null&&
                        profileResponse.getData().getUserProfile().getPhoneVerfied().equalsIgnoreCase("0"))
                {
                    if (!tvMobile.getText().toString().isEmpty()){
                        tvVerified.setVisibility(View.GONE);
                        tv_verify_btn.setVisibility(View.VISIBLE);
                    }
                    Log.e(TAG, "onResponse: phn not Verified" );
                }

                /*
                Show alert msg for edit field
                 */
                if (isShowPopup) {
                    tvMsgText.setText(getResources().getString(R.string.dialog_suggestion));
                    dialogProfile.show();
                }

                ivEditImage.setEnabled(true);
                // Two rules decide what unlocks. Username, first name and date of birth depend on
                // the server's key-info flag, and the mobile on the phone-verified flag. Every
                // other field unlocks only while it is empty. For example, a bank name already
                // loaded from the server stays disabled, so a value already saved cannot be
                // changed here.
                if (!isKeyUpdated) {
                    etUsername.setEnabled(true);
                    etUsername.setFocusable(true);
                    etFirstName.setEnabled(true);
                    tvDob.setEnabled(true);
                }
                if (!isNumberVerified)
                tvMobile.setEnabled(true);
                if (TextUtils.isEmpty(etLastName.getText().toString()))
                    etLastName.setEnabled(true);
                // Gender is judged by tvGender, which is filled only when the server sent a
                // gender, not by the radio buttons.
                if (TextUtils.isEmpty(tvGender.getText().toString())) {
                    radioGenderGroup.setEnabled(true);
                    rbMale.setEnabled(true);
                    rbFemale.setEnabled(true);
                }
               if (TextUtils.isEmpty(tvAddress.getText().toString()))
                    tvAddress.setEnabled(true);
                if (TextUtils.isEmpty(tvPanNumber.getText().toString()))
                    tvPanNumber.setEnabled(true);
               if (TextUtils.isEmpty(tvBankName.getText().toString()))
                    tvBankName.setEnabled(true);
                if (TextUtils.isEmpty(tvAccNumber.getText().toString()))
                    tvAccNumber.setEnabled(true);
               if (TextUtils.isEmpty(tvMicrCode.getText().toString()))
                    tvMicrCode.setEnabled(true);
                if (TextUtils.isEmpty(tvIfscCode.getText().toString()))
                    tvIfscCode.setEnabled(true);
             // The PAN picker card opens only when the loaded profile had no PAN image.
             if(isPanImageEditable)
                    panUpload.setEnabled(true);

             //For check nonEditable area
                if (isKeyUpdated && isNumberVerified && !TextUtils.isEmpty(etLastName.getText().toString())
                        && !TextUtils.isEmpty(tvGender.getText().toString())
                        && !TextUtils.isEmpty(tvAddress.getText().toString())
                        && !TextUtils.isEmpty(tvPanNumber.getText().toString())
                        && !TextUtils.isEmpty(tvBankName.getText().toString())
                        && !TextUtils.isEmpty(tvAccNumber.getText().toString())
                        && !TextUtils.isEmpty(tvMicrCode.getText().toString())
                        && !TextUtils.isEmpty(tvIfscCode.getText().toString())
                        && !isPanImageEditable )
                {
                    isMakeNonEditable=true;

                }


                // Swaps the edit icon for the tick icon, which starts the save.
                ivTickUpdate.setVisibility(View.VISIBLE);
                ivEdit.setVisibility(View.GONE);
            }
        });

        ivTickUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: "+etFirstName.getText().toString().length());


                // Each picked image, the profile photo and the PAN image, is uploaded.
                if (validate()) {
                    // Only images picked on this screen are uploaded. Fields stay null when
                    // nothing was picked.
                    if (mFileUri != null)
                        uploadProfileImage(mFileUri);
                    if (mPanFileUri != null)
                        UploadPanCard(mPanFileUri);
                    // The requests are enqueued independently and not chained. A successful
                    // profile update closes the screen whatever the others return.
                    Call_Update_Bank_Acc_Detail(etFirstName.getText().toString().trim(),
                            etLastName.getText().toString().trim(),
                            tvBankName.getText().toString().trim(),
                            tvAccNumber.getText().toString().trim(),
                            tvMicrCode.getText().toString().trim(),
                            tvIfscCode.getText().toString().trim());
                    // Sends the profile fields, including the gender that validate has just set.
                    // Its success handler closes the screen.
                    callEditProfileApi();
                }
            }
        });
        ImageView backIv = findView(R.id.iv_menu);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without sending anything, so unsent edits and picked images are dropped
                // with the screen.
                finishActivityWithAnimFade();
            }
        });

        panUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the photo listener. The flags route the next picker result to the PAN
                // fields.
                isPanUpload=true;
                isImageUpload =false;
                choosePanImageDialog("",getString(R.string.UPLOAD),ProfileActivity.this,false);
            }
        });
        // The load starts after every listener is attached. Until it returns, profileResponse is
        // null and edit taps are ignored.
        callAllProfileDataApi();

    }

    /**
     * Checks run in this order: first name of at least three characters after trimming, a checked
     * gender, a non-empty mobile, then a mobile of at least ten characters. The first failure
     * shows its toast and returns false. For example, first name "Al" fails on the name check
     * whatever the other fields hold, and mobile "98765" passes the empty check but fails the
     * length check. Only the length is checked, not whether the characters are digits.
     */
    private boolean validate() {

        // With no radio button checked, the id is -1, findViewById returns null, and gender
        // becomes an empty string, which the gender check below refuses.
        int selectedId = radioGenderGroup.getCheckedRadioButtonId();
        rbGender = findViewById(selectedId);
        if (rbGender != null)
            gender = rbGender.getText().toString();
        else gender = "";

        String name = etFirstName.getText().toString().trim();
        String mobile = tvMobile.getText().toString().trim();

        if (name.length() < 3) {
            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.name_required), Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(gender)) {
            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.gender_required), Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(tvMobile.getText().toString().trim())) {
            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.number_required), Toast.LENGTH_SHORT).show();

        } else if (mobile.length() < 10) {
            Toast.makeText(ProfileActivity.this, getResources().getString(R.string.digit_number_required), Toast.LENGTH_SHORT).show();

        } else {
            return true;
        }
        return false;
    }

    /**
     * Requests an OTP for the given number. A "data" array in the reply means no code dialog
     * opens, and its "message" is toasted only when the array is empty. A "data" object opens the
     * OTP dialog with the returned phone_no, or with null if that key is missing. Error replies
     * show the "phone_no" message from the error body.
     */
    private void callSendOTPApi(final String mobile) {

        // The loader is hidden in both callbacks, so it clears whether or not the request
        // succeeds.
        ApneDialog.showLoader(ProfileActivity.this);

        Call<JsonObject> call = getDataService.generateOtp(mobile);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse" + response.message() + response.code());

                ApneDialog.hideLoader();

                if (response.isSuccessful()) {

                    try {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        JsonObject body = response.body();
                        if (body.get("data").isJsonArray())
                        {
                            JsonArray data =   body.getAsJsonArray("data");
                            if (data.size()==0)
                            {
                                Log.e(TAG, "onResponse:OTP Response mobile===="+mobile+
                                        "===="+  body.get("message").getAsString());

                            String message =  body.get("message").getAsString();
                                Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();

                            }
                        }else {


                            JsonObject data = body.getAsJsonObject("data");
                            String number = null;
                            if (data.has("phone_no"))
                                number = data.get("phone_no").getAsString();
                            // Each successful request stores its new dialog here, replacing any
                            // earlier one. callVerifyOtp's success handler dismisses the stored
                            // one.
                            dialog = DialogUtils.showOTPDialog(ProfileActivity.this, number, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.resend_tv:
                                            // Resend calls this method again with the same number,
                                            // which shows the loader again and opens a fresh
                                            // dialog on success.
                                            callSendOTPApi(mobile);
                                            break;
                                        case R.id.verify_tv:
                                            // The entered code is read from the tag of the clicked
                                            // view, not from a text field.
                                            String OTP = view.getTag().toString();
                                            callVerifyOtp(OTP);
                                            break;
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: Ex" + e.getMessage());
                    }
                } else {
                    try {
                        // The error body must be JSON with an "error" entry. getString returns the
                        // text of that entry, which is parsed again as an object holding
                        // "phone_no". A missing key throws JSONException, which is only logged, so
                        // the user then sees no message.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + error);

                        Log.e(TAG, "onResponse:OTP Response mobile===="+mobile+
                                 "===="+  error.get("phone_no"));

                        String message =  error.getString("phone_no");
                        Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();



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
     * Sends the entered code without a loader. On success it shows an OK dialog. Tapping OK hides
     * the verify button, shows the verified label, locks the mobile field and closes the OTP
     * dialog. On error it toasts the "otp" message from the error body.
     */
    private void callVerifyOtp(final String otp) {
        Log.e(TAG, "callVerifyOtp");
        Call<JsonObject> call = getDataService.verifyOtp(otp);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse" + response.message());

                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: " + response.body().entrySet());

                    DialogUtils.showOkDialog(ProfileActivity.this,
                            Functions.getAppString(ProfileActivity.this, R.string.confirmation),
                            Functions.getAppString(ProfileActivity.this, R.string.mobile_verified_success),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Log.e(TAG, "onClick: Success");

                                    tv_verify_btn.setVisibility(View.GONE);
                                    tvVerified.setVisibility(View.VISIBLE);
                                    tvMobile.setEnabled(false);
                                    // The dialog field was set by callSendOTPApi, because the
                                    // verify button that leads here belongs to that dialog.
                                    dialog.dismiss();
                                }
                            });
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: " + jObjError);

                        String message =  error.getString("otp");
                        Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();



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
     * Attached by the edit tap. It acts only while the phone is unverified and a saved number
     * exists.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (!isNumberVerified) {
                Log.e(TAG, "afterTextChanged: ");

                    if (userNumber!=null)
                    {
                        // The comparison ignores case. Typing back the saved number shows the
                        // verify button, and any other text hides both the button and the label.
                        // For example, saved "9876543210" edited to "9876543211" hides both, so
                        // only the saved number can be verified here.
                        if (userNumber.equalsIgnoreCase(editable.toString())) {
                            tv_verify_btn.setVisibility(View.VISIBLE);
                            tvVerified.setVisibility(View.GONE);
                        }
                        else {
                            Log.e(TAG, "afterTextChanged: else");
                            tv_verify_btn.setVisibility(View.GONE);
                            tvVerified.setVisibility(View.GONE);
                        }

                }
            }
        }
    };

    /**
     * Upload ***PAN*** card to server
     *
     * @param Imagefile
     */
    private void UploadPanCard(File Imagefile)
    {

        // The loader is shown for the upload and hidden in both callbacks.
        ApneDialog.showLoader(ProfileActivity.this);
        String dob = month + " " + day + ", " + year;

        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), Imagefile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("panfile", Imagefile.getName(), reqFile);

        Call<JsonObject> call = getDataService.uploadPanImage(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApneDialog.hideLoader();
                Functions.logThis("onResponse" + response.message() + response.code());

                ApneDialog.hideLoader();


                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JsonObject data = response.body().getAsJsonObject("data");
                        Log.e(TAG, "onResponse: " + data.entrySet());
                        // Writes the returned image_path into the loaded profile, so the in-memory
                        // profile matches the server. Any exception, such as a missing key, is
                        // caught and logged.
                        profileResponse.getData().getUserProfile().setPanImage(data.get("image_path").getAsString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  upload pan" + e.getMessage());
                    }
                } else {
                    // The error body is parsed but nothing is shown to the user. Failures appear
                    // only in the log.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));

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
     * Upload profile image to server
     *
     * @param Imagefile
     */
    private void uploadProfileImage(File Imagefile) {

        // Covers layout_container with the loader. The same local view is captured by both
        // callbacks so they can hide it.
        LinearLayout linearLayout = findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        RequestBody reqFile = RequestBody.create(MediaType.parse("image/*"), Imagefile);
        // The multipart part is named "userfile", unlike the "panfile" part in the PAN upload.
        MultipartBody.Part body = MultipartBody.Part.createFormData("userfile", Imagefile.getName(), reqFile);

        Call<JsonObject> call = getDataService.uploadProfileImage(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {


                onHideLoader(linearLayout);
                Functions.logThis("onResponse imageUpload" + response.message() + response.code());

                if (response.isSuccessful() && response.body() != null) {

                    try {

                        JsonObject data = response.body().getAsJsonObject("data");
                        Log.e(TAG, "onResponse: data " + data.entrySet());
                        Log.e(TAG, "onResponse: image path ----" + data.get("image_path").getAsString());
                        // Stores the new image path in Pref as the user's image.
                        Pref.getInstance().setUserImage(data.get("image_path").getAsString());

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  upload pan" + e.getMessage());
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));
                        Log.e(TAG, "onResponse: error Image "+error.toString());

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
                onHideLoader(linearLayout);
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });


    }

    /**
     * Fetches the profile once. Nothing happens when the body is null, apart from hiding the
     * loader. With a body, it first sets the flags that later edit taps read, then copies each
     * non-empty server value into its view, leaving the layout's content in place for empty ones.
     */
    private void callAllProfileDataApi() {

        LinearLayout linearLayout =  findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        Call<ProfileResponse> call = getDataService.getUserProfile();
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                onHideLoader(linearLayout);
                Functions.logThis("onResponse" + response.message());
                if (response.body() != null) {
                    profileResponse = response.body();
                    Log.e(TAG, "onResponse: "+profileResponse.getData().getUserProfile().toString() );
                    Log.e(TAG, "onResponse: keyinfo "+profileResponse.getData().getUserProfile().getKeyInfoUpdated() );

                    // Unlike the edit listener, this check does no null test on the verified flag.
                    if(profileResponse.getData().getUserProfile().getPhoneVerfied().equalsIgnoreCase("1"))
                    {
                        Log.e(TAG, "onResponse: phoneVerified" );
                        isNumberVerified =true;
                    }
                    if(profileResponse.getData().getUserProfile().getPhoneNo()!=null
                            &&!profileResponse.getData().getUserProfile().getPhoneNo().isEmpty())
                        userNumber = profileResponse.getData().getUserProfile().getPhoneNo();




                    if (profileResponse.getData().getUserProfile().getKeyInfoUpdated().equalsIgnoreCase("1"))
                    {
                        Log.e(TAG, "onResponse: keyUpdated "+profileResponse.getData().getUserProfile().getKeyInfoUpdated() );
                        isKeyUpdated=true;
                    }
                    // A missing PAN image is what allows a PAN upload on the next edit tap.
                    if(profileResponse.getData().getUserProfile().getPanImage()==null)
                        isPanImageEditable =true;

                    /*
                    Checking of pan card is verified or not
                     */
                    if(profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("1") &&
                            profileResponse.getData().getUserProfile().getPanImage()!=null) {
                        Log.e(TAG, "onResponse: panVerified");
                        isPanVerified = true;
                        panContainer.setVisibility(View.GONE);
                        Glide.with(getApplicationContext()).load(profileResponse.
                                getData().getUserProfile().getPanImage()).into(ivPancard);
                    }

                    else if (profileResponse.getData().getUserProfile().
                            getPanVerified().equalsIgnoreCase("0")||
                            profileResponse.getData().getUserProfile().getPanVerified().equalsIgnoreCase("2"))
                    {
                        Log.e(TAG, "onResponse: panVerified");
                        isPanVerified = false;
                                if (profileResponse.getData().getUserProfile().getPanImage()!=null)
                                {
                                    panContainer.setVisibility(View.GONE);
                                    Glide.with(getApplicationContext()).load(profileResponse.
                                            getData().getUserProfile().getPanImage()).into(ivPancard);
                                }


                    }

                    UserProfile body = response.body().getData().getUserProfile();
                    Log.e(TAG, "onResponse: username " + body.getUserName());
                    // Kept from the loaded profile. The save flow reads the edit fields instead.
                    firstName = response.body().getData().getUserProfile().getFirstName();
                    lastName = response.body().getData().getUserProfile().getLastName();

                    if (!TextUtils.isEmpty(body.getFirstName()))
                        etFirstName.setText(body.getFirstName());

                    if (!TextUtils.isEmpty(body.getLastName()))
                        etLastName.setText(body.getLastName());

                    if (!TextUtils.isEmpty(body.getImage()))
                        Glide.with(getApplicationContext()).load(body.getImage()).into(ivImage);

                    if (!TextUtils.isEmpty(body.getUserName())) {
                        tvUserName.setText(body.getUserName());
                        etUsername.setText(body.getUserName());
                    }

                    if (!TextUtils.isEmpty(body.getPhoneNo()))
                        tvMobile.setText(body.getPhoneNo());


                    if (!TextUtils.isEmpty(body.getAddress()))
                        tvAddress.setText(body.getAddress());

                    if (!TextUtils.isEmpty(body.getDob()))
                        tvDob.setText(body.getDob());

                    if (!TextUtils.isEmpty(body.getEmail()))
                        tvEmail.setText(body.getEmail());


                    if (!TextUtils.isEmpty(body.getGender()))
                    {
                        tvGender.setText(body.getGender());
                        Log.e(TAG, "onResponse: gender "+body.getGender() );

                        // Any value other than "male", ignoring case, checks the female button.
                        // For example, "Female" or "other" both select female.
                        if(body.getGender().equalsIgnoreCase("male"))
                            rbMale.setChecked(true);
                        else rbFemale.setChecked(true);

                    }


                    if (!TextUtils.isEmpty(body.getPanNo()))
                        tvPanNumber.setText(body.getPanNo());


                    // Bank details come from a separate object in the same response and fill the
                    // four bank fields the same way, only when non-empty.
                    UserBankDetail bankDetail = response.body().getData().getUserBankDetail();
                    if (!TextUtils.isEmpty(bankDetail.getAcNumber()))
                        tvAccNumber.setText(bankDetail.getAcNumber());

                    if (!TextUtils.isEmpty(bankDetail.getBankName()))
                        tvBankName.setText(bankDetail.getBankName());

                    if (!TextUtils.isEmpty(bankDetail.getMicrCode()))
                        tvMicrCode.setText(bankDetail.getMicrCode());

                    if (!TextUtils.isEmpty(bankDetail.getIfscCode()))
                        tvIfscCode.setText(bankDetail.getIfscCode());
                    // Shows the member_since string, a space, then whatever DateUtils.getYear
                    // returns for the added date.
                    if (!TextUtils.isEmpty(body.getAddedDate()))
                        tvMemberSince.setText(getString(R.string.member_since) + " " + DateUtils.getYear(body.getAddedDate()));

                    // An empty mobile hides both the verify button and the verified label. A
                    // verified phone shows the label. Otherwise both keep their current visibility
                    // until an edit tap decides.
                    if (tvMobile.getText().toString().trim().isEmpty()) {
                        tv_verify_btn.setVisibility(View.GONE);
                        tvVerified.setVisibility(View.GONE);

                    }
                    else if (profileResponse.getData().getUserProfile().getPhoneVerfied().equalsIgnoreCase("1")) {
                        Log.e(TAG, "onResponse: phnVerified");
                        tv_verify_btn.setVisibility(View.GONE);
                        tvVerified.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                onHideLoader(linearLayout);
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from the image picker.
        Functions.hideKeyboard(ProfileActivity.this);
    }


    /**
     * Offers the gallery or the camera, both with cropping. The result reaches
     * onSingleImageSelected, which uses the flags, not the dialog, to know it is the PAN image.
     */
    private void choosePanImageDialog(String title, String message, final Context context, boolean isPermanent) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.existing_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PickMedia(MediaPickerFragment.MediaPicker.GelleryWithCropper);

            }
        });

        alertDialog.setNegativeButton(getString(R.string.take_picture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PickMedia(MediaPickerFragment.MediaPicker.CameraWithCropper);

            }
        });

        alertDialog.show();
    }


    /**
     * Same choices as the PAN dialog. Only the flags set by the photo listener route the result to
     * the profile photo.
     */
    private void chooseImageDialog(String title, String message, final Context context, boolean isPermanent) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.existing_picture), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PickMedia(MediaPickerFragment.MediaPicker.GelleryWithCropper);

            }
        });

        alertDialog.setNegativeButton(getString(R.string.take_picture), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                PickMedia(MediaPickerFragment.MediaPicker.CameraWithCropper);

            }
        });

        alertDialog.show();
    }


    /**
     * Sends the profile fields as a JSON object of string pairs. The dob sent is tvDob's text,
     * either the loaded value or the one onDateSet wrote. On success it toasts and closes the
     * screen, even if the upload or bank requests started alongside it are still running.
     */
    private void callEditProfileApi() {
        LinearLayout linearLayout = findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        String dob = month + " " + day + ", " + year;

      Log.e(TAG, "callEditProfileApi: phn no. "+tvMobile.getText().toString().trim() );
        // Keys and values alternate in the array, so any key added here needs its value right
        // after it. An odd count would make getJsonObject return null.
        JsonObject jsonObject = getJsonObject(new String[]{"first_name", etFirstName.getText().toString(), "last_name", etLastName.getText().toString(), "email", tvEmail.getText().toString().trim(),
                "user_name",etUsername.getText().toString(),
                "gender", gender,
                "dob", tvDob.getText().toString(), "phone_no",  tvMobile.getText().toString().trim(),
                "pan_no", tvPanNumber.getText().toString().trim(),"address", tvAddress.getText().toString().trim()});


        Call<JsonObject> call = getDataService.updateProfile(jsonObject);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Functions.logThis("onResponse editProfile " + response.message() + response.code());

                onHideLoader(linearLayout);

                if (response.isSuccessful()) {

                    try {

                        Log.e("TAG", "onResponse: " + response.body().toString());
                        JsonObject body = response.body();

                        Toast.makeText(ProfileActivity.this, "Success", Toast.LENGTH_SHORT).show();
                        finishActivityWithAnimFade();

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", "onResponse: Ex  edit profile" + e.getMessage());
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e("TAG", "onResponse: errorBody "+jObjError.toString());
                        JSONObject error = new JSONObject(jObjError.getString("error"));

                        // Walks every key of the error object but keeps only the last pair. The
                        // toast therefore shows the message of the last key in the order names()
                        // returns.
                        JSONArray jsonArray = error.names();
                        String key="", value="";
                        for(int i = 0;i < jsonArray.length();i++) {
                             key = jsonArray.getString(i);
                             value = error.getString(key);
                        }
                        Log.e("TAG", "onResponse: error "+ error.toString());
                        Log.e("TAG", "onResponse: keys and values "+key +" "+value);
                        Toast.makeText(ProfileActivity.this, value, Toast.LENGTH_SHORT).show();


                    } catch (JSONException e) {
                        e.printStackTrace();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                onHideLoader(linearLayout);
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });


    }

    /**
     * Pairs alternate key, value, key, value. For example, {"a","1","b","2"} gives
     * {"a":"1","b":"2"}. A null array or an odd length returns null instead of a partial object. A
     * repeated key keeps its last value, and Gson stores a null value as JSON null.
     */
    public JsonObject getJsonObject(String... vararg) {
        if (vararg != null && vararg.length % 2 == 0) {
            JsonObject jsonObject = new JsonObject();
            for (int i = 0; i < vararg.length; i += 2) {
                jsonObject.addProperty(vararg[i], vararg[i + 1]);
            }
            return jsonObject;
        } else {
            return null;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog dpd, int year, int month, int day) {
        Log.e("TAG", "onDateSet: " + year + " " + MONTHS[month] + " " + day);
        // The month arrives zero-based, so 2 maps to "Mar".
        this.month = MONTHS[month];
        // The day is padded to two digits and the year is not. For example, year 2000, month 2,
        // day 5 gives "Mar 05, 2000", the form Functions.isValidDate reads.
        if (day < 10)
            this.day = "0" + day;
        else
            this.day = String.valueOf(day);
        this.year = String.valueOf(year);

        // Writes the formatted date into the field that callEditProfileApi sends as dob.
        tvDob.setText(this.month + " " + this.day + ", " + year);
    }

    /**
     * Sends both names with the four bank fields, without showing a loader. The result is only
     * logged, so a failed bank update gives no message and does not stop the profile request from
     * closing the screen.
     */
    public void Call_Update_Bank_Acc_Detail(String fname, String lname, String bname, String ac_no, String micr, String ifsc) {
        JsonObject jsonObject = getJsonObject(new String[]{"first_name", fname, "last_name", lname, "bank_name", bname, "ac_number", ac_no,
                "micr_code", micr,
                "ifsc_code", ifsc});


        Call<BankUpdateResponse> call = getDataService.updateBankAccountDetails(jsonObject);

        call.enqueue(new Callback<BankUpdateResponse>() {
            @Override
            public void onResponse(Call<BankUpdateResponse> call, Response<BankUpdateResponse> response) {
                Functions.logThis("onResponse" + response.message() + response.code());

                if (response.isSuccessful()) {

                    try {

                        Log.e(TAG, "onResponse: bankDetails" + response.body().toString());


                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onResponse: Ex  edit profile" + e.getMessage());
                    }
                } else {
                    try {

                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        JSONObject error = new JSONObject(jObjError.getString("error"));

                        Log.e(TAG, "onResponse: " + jObjError);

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
     * Cancelling and video capture need no handling here, and any earlier pick stays in place.
     */
    @Override
    protected void onMediaPickCanceled(MediaPickerFragment.MediaPicker mMediaPicker) {

    }

    @Override
    protected void onVideoCaptured(String videopath) {

    }

    /**
     * Ignores a null bitmap and a result when neither flag is set. Otherwise it keeps the file for
     * the tick upload and shows the preview at once. A new pick replaces the previous file. The
     * parameter mFileUri hides the field of the same name, which is why the field is written
     * through this.
     */
    @Override
    protected void onSingleImageSelected(int which, File mFileUri, String videopath, Bitmap realImage) {
        if (realImage != null) {
                if (isImageUpload)
                {
                    path = videopath;
                    mFileTemp = mFileUri.getPath();
                    System.out.println("Path: " + this.mFileTemp);
                    this.mProfileBitmap = realImage;
                    this.mFileUri = mFileUri;

                    if (this.mProfileBitmap != null)
                        ivImage.setImageBitmap(mProfileBitmap);

                } else if (isPanUpload) {
                    panPath = videopath;
                    mPanFileTemp = mFileUri.getPath();
                    System.out.println("Path: " + this.mPanFileTemp);
                    this.mPanBitmap = realImage;
                    this.mPanFileUri = mFileUri;
                    if (this.mPanBitmap != null) {
                        // Hides the upload prompt so the picked PAN preview takes its place.
                        panContainer.setVisibility(View.GONE);
                        ivPancard.setImageBitmap(mPanBitmap);
                    }
                }

            }

    }
}
