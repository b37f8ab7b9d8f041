package com.google.android.gms.common.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' API client (Google sign-in can't be reached here): holds the
 * options of the APIs it was built with. With auto-manage it is connected from the start, as
 * there is no service to wait for.
 */
public class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

    private final Map<Api<?>, Object> apiOptions;
    private boolean connected;

    private GoogleApiClient(Map<Api<?>, Object> apiOptions, boolean connected) {
        this.apiOptions = apiOptions;
        this.connected = connected;
    }

    /** The options the client was built with for the API. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apiOptions.get(api);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Forgets the account chosen before; the stand-in keeps none, so it only stays connected. */
    public void clearDefaultAccountAndReconnect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {

        private final Map<Api<?>, Object> apiOptions = new HashMap<>();
        private boolean autoManage;

        public Builder(@NonNull Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            autoManage = true;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apiOptions.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apiOptions, autoManage);
        }
    }
}
