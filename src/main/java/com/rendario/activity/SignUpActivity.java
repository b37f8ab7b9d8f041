/*
 * Sign-up form. When the button is tapped, validate checks the fields in order and returns the
 * first error text, which is shown as a toast. When nothing is wrong, signUp sends the request.
 * The API service is built without a token, since no one is logged in yet. A successful reply
 * shows the server's message and closes the screen, and an error reply shows its global_error
 * text.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.request.SignUpRequest;
import com.rendario.model.response.SignUpResponse;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;
import com.rendario.utils.Functions;
import com.rendario.utils.MD5Util;
import com.rendario.utils.ValidationUtil;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an account with a user name, email and password. On success it goes back to the login
 * screen, where the new account logs in.
 */
public class SignUpActivity extends AppCompatActivity {

    EditText etUserName, etEmail, etPassword, etReferralCode;
    CheckBox cbTerms;
    TextView tvSignUpBtn;
    GetDataService getDataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Pref must be set up here because signUp reads the FCM token from it. This screen does
        // not extend BaseActivity, which would otherwise do that.
        Pref.initializeInstance(this);
        getDataService = RetrofitClient.createAPI();

        etUserName = findViewById(R.id.et_user_name);
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);
        etReferralCode = findViewById(R.id.et_referral_code);
        cbTerms = findViewById(R.id.cb_terms);
        tvSignUpBtn = findViewById(R.id.tv_signup_btn);
        tvSignUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String error = validate();
                if (error != null) {
                    Toast.makeText(SignUpActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    signUp();
                }
            }
        });
        findViewById(R.id.iv_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Returns what is wrong with the form, or null when it can be sent.
     */
    private String validate() {
        // The checks run in this order and the first failure wins. With an empty name and a bad
        // email, only the name error is shown.
        if (etUserName.getText().toString().trim().isEmpty()) {
            return getString(R.string.error_user_name);
        } else if (!ValidationUtil.isValidEmail(etEmail.getText().toString().trim())) {
            return getString(R.string.error_email);
        } else if (etPassword.getText().toString().trim().length() < 8) {
            return getString(R.string.error_password);
        } else if (!cbTerms.isChecked()) {
            return getString(R.string.error_terms);
        }
        return null;
    }

    private void signUp() {
        // The password is sent as the MD5 of its trimmed text, and a blank referral field is sent
        // as an empty string.
        SignUpRequest request = new SignUpRequest(etUserName.getText().toString().trim(),
                etEmail.getText().toString().trim(), MD5Util.md5(etPassword.getText().toString().trim()),
                null, true, Integer.valueOf(LoginActivity.DEVICE_TYPE_ID), Pref.getInstance().getFcmToken(),
                etReferralCode.getText().toString().trim());
        getDataService.signUpAuth(request).enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                } else if (response.errorBody() != null) {
                    try {
                        JSONObject error = new JSONObject(response.errorBody().string());
                        Toast.makeText(SignUpActivity.this, error.getString("global_error"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Functions.logThis("signUp: " + e);
                    }
                }
            }

            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                // A network failure is only logged, and the form stays as filled.
                Functions.logThis("signUp fail " + t);
            }
        });
    }
}
