/*
 * Base for the app's fragments: onCreate reads the stored authorization token and builds the
 * Retrofit GetDataService that subclasses use for requests, so that field is null until onCreate
 * has run. It also offers helpers for resource strings, the rupees currency string, hiding the
 * keyboard and showing or hiding a GIF loader inside a container.
 */
package com.rendario.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;

public class BaseFragment extends Fragment {

    GetDataService getDataService;
    String token;

    public String getAppString(int id) {
        // Falls back to "" when the resource text is empty.
        return !TextUtils.isEmpty(getResources().getString(id)) ? getResources().getString(id) : "";
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

    public String getCurrency(Context context) {
        return getResources().getString(R.string.rupees);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pref must be initialised before getInstance is called.
        Pref.initializeInstance(getContext());
        token = Pref.getInstance().getAuthorizationToken();
        getDataService = RetrofitClient.createAPI(token, getActivity());
    }

    public void onShowLoader(LinearLayout container) {
        ImageView gifImageView = container.findViewById(R.id.iv_progress_loader);
        // The container must hold an ImageView with id iv_progress_loader; the GIF is loaded into
        // it before the container is shown.
        Glide.with(container.getContext()).asGif().load(R.mipmap.ball_animation).into(gifImageView);
        container.setVisibility(View.VISIBLE);
    }

    public void onHideLoader(LinearLayout container) {
        container.setVisibility(View.GONE);
    }
}
