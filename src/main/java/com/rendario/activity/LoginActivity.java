/*
 * Signs a user in with email and password, Google, or Facebook. On a successful server reply it
 * stores the user's profile and session key in Pref and opens LandingActivity. Each path ends in
 * getResponse: the email path passes null so getResponse builds the payload from the fields after
 * validate, while the Google and Facebook callbacks build their own payload with the provider id
 * and token. Google and Facebook results arrive through onActivityResult, which forwards to the
 * Facebook CallbackManager and handles the Google request code itself. onCreate also starts an
 * update check whose callback can block the screen with a dialog.
 */
package com.rendario.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.response.LoginResponse;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;
import com.rendario.utils.ForceUpdateChecker;
import com.rendario.utils.Functions;
import com.rendario.utils.JsonCreator;
import com.rendario.utils.MD5Util;
import com.rendario.utils.NetworkUtils;
import com.rendario.utils.ValidationUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the connection-failure listener passed to enableAutoManage in initGPlus and as the
 * update listener registered with ForceUpdateChecker in onCreate.
 */
public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, ForceUpdateChecker.OnUpdateNeededListener {
    TextView tvForgotPassword;
    GetDataService getDataService;
    JsonCreator creator;
    TextView btnLogin, btnSignUp;
    EditText etUsername, etPwd;
    /**
     * Sent as device_type in every login payload, whichever sign-in path built it.
     */
    public static final String DEVICE_TYPE_ID = "1";
    /**
     * One dialog is shared by local validation failures and by an HTTP 500 login reply; its OK
     * button only dismisses it.
     */
    Dialog dialogCredentials;
    TextView tvOk;
    /**
     * validate fills these with the trimmed field text; getResponse then overwrites password with
     * its MD5 hash before sending.
     */
    String email, password;
    private GoogleApiClient mGoogleApiClient;
    private String serverId = "";
    private CallbackManager callbackManager;
    private AccessToken mFBAccessToken;
    /**
     * Email from the most recent Google or Facebook sign-in; it stays empty until one of those
     * callbacks runs.
     */
    private String mSocialEmail = "";
    /**
     * onActivityResult uses this request code to tell the Google sign-in result apart from
     * Facebook's and any other.
     */
    final int GOOGLE_SIGN_IN = 15;
    GoogleSignInOptions googleSignInOptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The callback manager must exist before initFB registers with it and before
        // onActivityResult forwards results to it.
        callbackManager = CallbackManager.Factory.create();
        getDataService = RetrofitClient.createAPI();
        dialogCredentials = new Dialog(LoginActivity.this);
        dialogCredentials.setContentView(R.layout.popup_invalid_login);
        tvOk = dialogCredentials.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCredentials.dismiss();
            }
        });

        // Runs the update check at startup; if an update is needed, onUpdateNeeded shows a dialog
        // that cannot be cancelled.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();

        etUsername = findViewById(R.id.et_email);
        etPwd = findViewById(R.id.et_password);
        btnLogin = findViewById(R.id.tv_login_btn);
        btnSignUp = findViewById(R.id.tv_signup_btn);
        // Both fields share one watcher, so the login button state is recomputed after every edit
        // to either field.
        etUsername.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
        creator = new JsonCreator();
        tvForgotPassword = findViewById(R.id.tv_forgot_password);
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
            }
        });

        ImageView ivGoogle = findViewById(R.id.iv_google_login);
        ivGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is ignored unless buttonClickTime allows it.
                if (buttonClickTime()) {
                    // When a Google session is already connected, the default account is cleared
                    // and the client disconnected before the sign-in intent is built.
                    if (mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.clearDefaultAccountAndReconnect();
                        mGoogleApiClient.disconnect();
                    }
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    // The result comes back to onActivityResult with GOOGLE_SIGN_IN and is passed
                    // to handleGSignInResult.
                    startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
                }
            }
        });

        ImageView ivFaceBook = findViewById(R.id.iv_facebook_login);
        ivFaceBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickTime()) {
                    initFB();
                }
            }
        });

        // initGPlus runs here in onCreate, before any Google click can happen, because the click
        // handler uses mGoogleApiClient directly.
        initGPlus();
        FacebookSdk.sdkInitialize(getApplicationContext());

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate reads the fields again and resets password to the plain trimmed text,
                // and getResponse(null) hashes it, so the value computed here is replaced before
                // any request is sent.
                password = MD5Util.md5(etPwd.toString().trim());
                if (validate()) {
                    getResponse(null);
                }
            }
        });


        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });

        // Logs a Base64 SHA digest of each app signing certificate to the debug log; nothing else
        // reads the result.
        getAppKeyHash();

    }

    /**
     * Disables the login button first, then re-enables it and sets its background only when both
     * the email and password fields contain text. For example, a cleared password field leaves it
     * disabled.
     */
    private void checkButtonValidation() {
        btnLogin.setEnabled(false);
        if (!TextUtils.isEmpty(etUsername.getText().toString()) && !TextUtils.isEmpty(etPwd.getText().toString())) {
            btnLogin.setEnabled(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.bg_button));
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Only onTextChanged reacts; the other two callbacks are left empty.
            checkButtonValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Builds Google options that request an ID token for the server client id in
     * R.string.g_plus_id, plus profile and email scopes. enableAutoManage ties the client's
     * connect and disconnect to this activity's lifecycle and reports failures to
     * onConnectionFailed.
     */
    private void initGPlus() {
        serverId = getResources().getString(R.string.g_plus_id);
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverId)
                .requestScopes(new Scope("profile"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/userinfo.email"))
                .requestEmail()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
    }

    /**
     * Connection failures reported by the auto-managed Google client are ignored.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Facebook manager first, which lets the callback registered in
        // initFB receive a Facebook login result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        Log.e("FB", "onActivityResult: " + requestCode + "=====" + requestCode);
        // Any other request code signs out a connected Google client.
        if (requestCode == GOOGLE_SIGN_IN) {
            handleGSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        } else {

            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            }
        }


    }

    private void initFB() {
        // Starts the Facebook login with public_profile and email permissions, then registers the
        // callback. The result comes back later through onActivityResult and callbackManager, so
        // the callback is already registered when it is delivered.
        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.i("Facebook Login ", loginResult.toString());
                        mFBAccessToken = loginResult.getAccessToken();
                        // After login, a Graph me request fetches the fields set below. Only id
                        // and email are used for the server login, and a null object stops the
                        // login there.
                        GraphRequest request = GraphRequest.newMeRequest(mFBAccessToken, new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                if (object != null) {
                                    mSocialEmail = object.optString("email");
                                    String dob = object.optString("birthday");
                                    Log.e("TAG", "onCompleted: " + mSocialEmail + dob);
                                    String facebookId = object.optString("id");
                                    mSocialEmail = object.optString("email");
                                    String fcmToken = Pref.getInstance().getFcmToken();
                                    // Server payload: the FCM token as device_id, DEVICE_TYPE_ID,
                                    // the email, the Facebook id and the access token string.
                                    JsonObject jsonObject = creator.getJsonObject("device_id", fcmToken, "device_type",
                                            DEVICE_TYPE_ID, "email", mSocialEmail, "facebook_id",
                                            facebookId, "facebook_access_token", mFBAccessToken.getToken());

                                    getResponse(jsonObject);
                                }

                            }

                        });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,email,birthday,gender,first_name,last_name,picture");
                        request.setParameters(parameters);
                        request.executeAsync();

                    }

                    @Override
                    public void onCancel() {
                        Log.i("Facebook Login ", "Canceled");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.i("Facebook Login ", "Exception: " + error.toString());
                        // The toast appears only when the error happens with no network
                        // connection; other errors are only logged.
                        if (!NetworkUtils.checkNetworkConnection(LoginActivity.this)) {
                            Toast.makeText(LoginActivity.this, "Network is unreachable", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * On success, sends the Google id and ID token to the server through getResponse; the request
     * goes out when at least one of the two is non-empty. On failure it logs the status message
     * and shows a toast only when there is no network.
     */
    private void handleGSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in with Google; log in on the server with the account's id and token
            GoogleSignInAccount acct = result.getSignInAccount();
            String gId = acct.getId();
            String gIdToken = acct.getIdToken();
            mSocialEmail = acct.getEmail();
            if (!TextUtils.isEmpty(gId) || !TextUtils.isEmpty(gIdToken)) {
                Log.e("TAG", "handleGSignInResult: " + mSocialEmail);
                String fcmToken = Pref.getInstance().getFcmToken();
                JsonObject jsonObject = creator.getJsonObject("device_id", fcmToken,
                        "device_type", DEVICE_TYPE_ID, "email", mSocialEmail,
                        "google_id", gId, "google_access_token", gIdToken);

                getResponse(jsonObject);
            }
        } else {
            Log.i("G Plaus Error", "Error " + result.getStatus().getStatusMessage());
            if (!NetworkUtils.checkNetworkConnection(LoginActivity.this)) {
                Toast.makeText(LoginActivity.this, "Network is unreachable", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Every failure is caught and logged, so this never interrupts onCreate.
     */
    private void getAppKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("Hash key", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
    }


    /**
     * Shows the loader, posts the login request and handles the reply. A null argument means the
     * email login: the payload is built here from the trimmed email and the MD5 of the trimmed
     * password, with the FCM token as device_id. A non-null argument is a social payload and is
     * sent as it is.
     */
    void getResponse(JsonObject jsonObject) {
        final LinearLayout loaderContainer;
        loaderContainer = findViewById(R.id.layout_container);
        onShowLoader(loaderContainer);
        if (jsonObject == null) {
            // On the email path, Pref is initialized here before getFcmToken is read.
            Pref.initializeInstance(LoginActivity.this);
            Functions.logThis("credentials" + etUsername.getText().toString().trim());
            password = MD5Util.md5(etPwd.getText().toString().trim());
            password = MD5Util.md5(etPwd.getText().toString().trim());
            Functions.logThis("credentials" + etUsername.getText().toString().trim());
            String fcmToken = Pref.getInstance().getFcmToken();
            jsonObject = creator.getJsonObject("device_type", DEVICE_TYPE_ID, "device_id", fcmToken, "email", etUsername.getText().toString().trim(), "password", password);
        }
        getDataService.loginAuth(jsonObject).enqueue(new retrofit2.Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // The loader is hidden on every reply and on failure, before any other handling.
                onHideLoader(loaderContainer);
                Functions.logThis("onResponse" + response.errorBody());
                // A successful reply with a body marks the user logged in and copies the name,
                // session key, id, contact details, balance, referral code and image into Pref.
                if (response.isSuccessful() && response.body() != null) {
                    HashMap<String, Object> eventValue = new HashMap<String, Object>();
                    // Records an af_login event with AppsFlyer, with an empty value map.
                    AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_login", eventValue);

                    Pref.getInstance().setUserIsLoggedIn(true);
                    Functions.logThis("firstname:" + response.body().getData().getUserProfile().getFirstName());
                    Pref.getInstance().setUserFullName(response.body().getData().getUserProfile().getFirstName() + " " + response.body().getData().getUserProfile().getLastName());
                    Pref.getInstance().setUserFirstName(response.body().getData().getUserProfile().getFirstName());
                    Pref.getInstance().setUserLastName(response.body().getData().getUserProfile().getLastName());
                    Pref.getInstance().setAuthorizationToken(response.body().getData().getSessionKey());
                    Log.e("Login", "onResponse: " + response.body().getData().getUserProfile().toString());
                    Pref.getInstance().setUserId(response.body().getData().getUserProfile().getUserId());
                    Log.e("TAG", "onResponse: profilePic" + response.body().getData().getUserProfile().getImage());

                    Pref.getInstance().setLastName(response.body().getData().getUserProfile().getLastName());
                    Pref.getInstance().setUserName(response.body().getData().getUserProfile().getUserName());
                    Pref.getInstance().setUserEmail(response.body().getData().getUserProfile().getEmail());
                    Pref.getInstance().setMobile(response.body().getData().getUserProfile().getPhoneNo());
                    Pref.getInstance().setWalletBalance(response.body().getData().getUserProfile().getBalance());
                    Pref.getInstance().setReferCOde(response.body().getData().getUserProfile().getReferralCode());
                    Pref.getInstance().setUserImage(response.body().getData().getUserProfile().getImage());
                    // LandingActivity starts and this activity finishes, so Back does not return
                    // to the login screen.
                    startActivity(new Intent(LoginActivity.this, LandingActivity.class));
                    finish();
                } else if (response.code() == 500) {
                    dialogCredentials.show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                onHideLoader(loaderContainer);
                Functions.logThis("fail" + call + " " + t);
                // Transport failures, such as no connection or a reply that cannot be converted,
                // show the network toast.
                Toast.makeText(LoginActivity.this, "Network is unreachable", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks, in order, a non-empty email, ValidationUtil.isValidEmail, a non-empty password and a
     * trimmed password of at least 8 characters. The first failed check shows the invalid-login
     * dialog and returns false. For example, "  secret12  " trims to 8 characters and passes,
     * while "secret1" has 7 and does not. It also stores the trimmed text in email and password.
     */
    private boolean validate() {
        password = etPwd.getText().toString().trim();
        email = etUsername.getText().toString().trim();
        if (!(email.trim().length() > 0)) {
            dialogCredentials.show();
        } else if (!ValidationUtil.isValidEmail(email)) {
            dialogCredentials.show();
        } else if (!(password.trim().length() > 0)) {
            dialogCredentials.show();
        } else if (!(password.trim().length() >= 8)) {
            dialogCredentials.show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setMessage("Please, update app to new version to continue reposting.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                redirectStore(updateUrl);
                            }
                        }).setNegativeButton("No, thanks",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                System.exit(0);
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens updateUrl with ACTION_VIEW so whatever app handles the URI shows it, then finishes the
     * login screen.
     */
    private void redirectStore(String updateUrl) {
        Log.e("TAG", "redirectStore: ######################" + updateUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        startActivity(intent);
        finish();
    }

}
