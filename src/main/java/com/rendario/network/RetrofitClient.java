/*
 * Builds GetDataService implementations over OkHttp and Gson, either without credentials or with a
 * session key header on every request. Each createAPI call assembles a new OkHttpClient. Its first
 * interceptor adds headers and checks the response status, and a logging interceptor runs after
 * it. The client then goes to getRetrofit, which binds the base URL. In the authenticated variant,
 * a 401 reply clears stored preferences and restarts the app at the splash screen.
 */
package com.rendario.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.rendario.SplashActivity;
import com.rendario.activity.BaseActivity;
import com.rendario.db.Pref;
import com.rendario.utils.Functions;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Retrofit rejects a base URL whose path does not end in "/". The system property
     * "rendario.api" points the app at another server, such as the local stand-in.
     */
    public static final String REST_ENDPOINT_REST = System.getProperty("rendario.api", "https://www.fantasyleague.example/");

    private static final String TAG = "RetrofitClient";
    private static final int TIMEOUT = 60;

    public static OkHttpClient client;

    public static GetDataService createAPI() {


        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response code, size and time. It logs no
        // headers or bodies, so session_key and form values stay out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Each call builds a new client, and with it a new connection pool, so a caller that wants
        // reuse must keep the returned service.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder ongoing = chain.request().newBuilder();

                    ongoing.addHeader("Content-Type", "application/json");
                    Response response = chain.proceed(ongoing.build());

                    // A 500 reply goes straight back to the caller and skips the log lines below.
                    if (response.code() == 500) {
                        return response;
                    }

                    Functions.logThis("Date :: " + response.headers().get("Date"));
                    Functions.logThis("Date :: " + response.header("Date"));
                    Functions.logThis("response.code() :: " + response.code());

                    return response;
                })
                .addInterceptor(interceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        return getRetrofit(builder.build(), REST_ENDPOINT_REST).create(GetDataService.class);
    }

    /**
     * The interceptor captures the token once, so the service must be rebuilt to send a different
     * session key.
     */
    public static GetDataService createAPI(String headerToken, Context context) {
        Log.e(TAG, "createAPI");

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder ongoing = chain.request().newBuilder();

                    ongoing.addHeader("Content-Type", "application/json");
                    // OkHttp rejects a null header value, so headerToken must not be null.
                    ongoing.addHeader("session_key", headerToken);
                    Response response = chain.proceed(ongoing.build());

                    if (response.code() == 500) {
                        return response;
                    }
                    // Session expired: clear stored data and restart from the splash screen
                    if (response.code() == 401) {
                        // This runs on whatever thread executes the call, which is not necessarily
                        // the UI thread. Stored preferences are cleared before the app goes back
                        // to the splash screen.
                        Pref.initializeInstance(context);
                        Pref pref = Pref.getInstance();
                        pref.clearPref();
                        // context is cast both to Activity and to BaseActivity, so it must be a
                        // BaseActivity. Any other Context throws ClassCastException when a 401
                        // arrives.
                        Activity activity = (Activity) context;
                        // A Toast needs a Looper thread, so the message is posted to the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "Unauthorized", Toast.LENGTH_SHORT).show();
                            }
                        });
                        ((BaseActivity)context).finishAllActivities();
                        Intent intent = new Intent(context, SplashActivity.class);
                        // NEW_TASK with CLEAR_TASK drops the existing task. The splash screen
                        // becomes its only activity, and Back does not return to the screen that
                        // got the 401.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                    }
                    // The 401 response is still returned, so the original caller's callback also
                    // receives it after the restart has begun.
                    return response;
                })
                .addInterceptor(interceptor)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        return getRetrofit(builder.build(), REST_ENDPOINT_REST).create(GetDataService.class);
    }


    @NonNull
    public static Retrofit getRetrofit(OkHttpClient client, String baseUrl) {
        Log.e(TAG, "getRetrofit: Base " + baseUrl);
        // The Gson converter serializes @Body values, JsonObject included, and parses each reply
        // into the return type declared in GetDataService.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build();
    }

}
