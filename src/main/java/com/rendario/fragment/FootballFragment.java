/*
 * Shows the football screen by only inflating its layout, without attaching it to the container.
 * The fragment keeps no state, listeners or data loading of its own.
 */
package com.rendario.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendario.R;

public class FootballFragment extends Fragment {
    @Override
    @Nullable
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_football, container, false);
    }
}
