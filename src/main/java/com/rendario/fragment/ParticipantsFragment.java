/*
 * Fetches one contest's details when the view is created and lists the joined users in a vertical
 * list. The contestID and contestUniqueID arguments name the contest, and the request goes through
 * the getDataService field from BaseFragment.
 */
package com.rendario.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendario.R;
import com.rendario.adapter.ParticipantsAdapter;
import com.rendario.model.request.ContestDetailsRequest;
import com.rendario.model.response.ContestDetailsResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the users who joined a contest, from the contest's details.
 */
public class ParticipantsFragment extends BaseFragment {

    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_participants, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.participants_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The arguments must hold both keys. A missing key puts null into the request rather than
        // failing here.
        ContestDetailsRequest request = new ContestDetailsRequest(getArguments().getString("contestID"),
                getArguments().getString("contestUniqueID"));
        getDataService.getContestDetais(request).enqueue(new Callback<ContestDetailsResponse>() {
            @Override
            public void onResponse(Call<ContestDetailsResponse> call, Response<ContestDetailsResponse> response) {
                // A reply without a users list leaves the list with no adapter, so nothing is
                // shown.
                if (response.isSuccessful() && response.body() != null && response.body().getData().getUsers() != null) {
                    // The users are copied into a new ArrayList before they go to
                    // ParticipantsAdapter.
                    recyclerView.setAdapter(new ParticipantsAdapter(new ArrayList<>(response.body().getData().getUsers())));
                }
            }

            @Override
            public void onFailure(Call<ContestDetailsResponse> call, Throwable t) {
                // A failure is only logged, and the list stays empty.
                Functions.logThis("getContestDetais fail " + t);
            }
        });
    }
}
