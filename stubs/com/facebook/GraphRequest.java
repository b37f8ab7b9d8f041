package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's Graph API request (Facebook can't be reached here). The "me"
 * request answers, on the main thread, with the token's user: "id", and "email" when the
 * requested fields name it.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<String> fields = Arrays.asList(parameters.getString("fields", "id").split(","));
            JSONObject me = new JSONObject();
            try {
                me.put("id", accessToken.getUserId());
                if (fields.contains("email")) {
                    me.put("email", accessToken.getEmail());
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            callback.onCompleted(me, new GraphResponse());
        });
    }
}
