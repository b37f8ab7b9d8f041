/*
 * Lets a user request a password reset for an email address. Tapping the button sends the trimmed
 * email to onForgotPassword, and a successful reply with a body shows the server's message and
 * closes the screen. The menu icon just closes the screen. A network failure shows a short toast,
 * while an unsuccessful response shows nothing and leaves the screen open.
 */
package com.rendario.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.response.ForgotPasswordResponse;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;
import com.rendario.utils.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity
{
    EditText etEmail;
    GetDataService getDataService;
    ImageView ivMenu;
    String token;
    TextView tvLoginBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Pref.initializeInstance(this);
        token = Pref.getInstance().getAuthorizationToken();
        // Extends AppCompatActivity rather than BaseActivity, so it builds its own service client
        // here.
        getDataService = RetrofitClient.createAPI();

        etEmail = findViewById(R.id.et_email);
        tvLoginBtn = findViewById(R.id.tv_login_btn);
        tvLoginBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                callForgotPassword();
            }
        });

        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    void callForgotPassword()
    {
        Log.e("TAG", "callForgotPassword: "+etEmail.getText().toString());
        // Surrounding spaces are trimmed before sending; the raw text is only logged.
        getDataService.onForgotPassword(etEmail.getText().toString().trim()).enqueue(new Callback<ForgotPasswordResponse>()
        {
            @Override
            public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response)
            {
                Functions.logThis("onResponse: "+response.message());
                if (response.isSuccessful() && response.body() != null)
                {
                    Functions.logThis("callForgotPassword: " + response.body().getMessage());
                    // The toast text comes from the server reply, shown long so it can be read.
                    Toast.makeText(ForgotPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordResponse> call, Throwable t)
            {
                // Retrofit calls onFailure for I/O errors and also for errors while reading the
                // reply, and both show this same text.
                Toast.makeText(ForgotPasswordActivity.this, "Network is unreachable", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
