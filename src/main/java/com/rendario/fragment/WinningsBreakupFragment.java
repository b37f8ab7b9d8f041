/*
 * Shows a contest's prize breakdown in one recycler view, choosing the list and the adapter from
 * the arguments. With joinActivityFlag set, or with an activity argument containing "leagues", it
 * shows the prizeList argument through WinningBreakupAdapter. With an activity argument containing
 * "my_matches", it shows matchesPrizeList through MatchesWinningAdapter.
 */
package com.rendario.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendario.R;
import com.rendario.adapter.MatchesWinningAdapter;
import com.rendario.adapter.WinningBreakupAdapter;
import com.rendario.model.response.ContestsResponse;
import com.rendario.model.response.MyMatchesResponse;

import java.util.ArrayList;

public class WinningsBreakupFragment extends Fragment {
    ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetailArrayList;
    ArrayList<MyMatchesResponse.PrizeDetail> prizeDetailArrayList;
    WinningBreakupAdapter winningBreakupAdapter;
    MatchesWinningAdapter matchesWinningAdapter;
    RecyclerView recyclerView;
    boolean joinActivityFlag = false;
    String receiving_activity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_winnings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // joinActivityFlag is checked first, so the activity argument is read only when the flag
        // is false.
        joinActivityFlag = getArguments().getBoolean("joinActivityFlag");
        if (!joinActivityFlag) {
            receiving_activity = getArguments().getString("activity");
            // Matching uses contains and the my_matches test comes first, so a value such as
            // "my_matches_leagues" takes this branch. A value with neither substring leaves the
            // recycler view without a layout manager or adapter.
            if (receiving_activity.contains("my_matches")) {
                prizeDetailArrayList = (ArrayList<MyMatchesResponse.PrizeDetail>) getArguments().getSerializable("matchesPrizeList");
                // Without the list argument the adapter stays null, and setAdapter below then
                // leaves the recycler view empty.
                if (null != prizeDetailArrayList) {
                    matchesWinningAdapter = new MatchesWinningAdapter(getContext(), prizeDetailArrayList);
                }
                recyclerView = view.findViewById(R.id.winners_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(matchesWinningAdapter);

            } else if (receiving_activity.contains("leagues")) {
                prizeDistibutionDetailArrayList = (ArrayList<ContestsResponse.PrizeDistibutionDetail>) getArguments().getSerializable("prizeList");
                if (null != prizeDistibutionDetailArrayList) {
                    winningBreakupAdapter = new WinningBreakupAdapter(getContext(), prizeDistibutionDetailArrayList);
                }
                recyclerView = view.findViewById(R.id.winners_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(winningBreakupAdapter);
            }

        } else {
            // Reads prizeList the same way as the leagues branch, whatever the activity argument
            // holds.
            prizeDistibutionDetailArrayList = (ArrayList<ContestsResponse.PrizeDistibutionDetail>) getArguments().getSerializable("prizeList");
            if (null != prizeDistibutionDetailArrayList) {
                winningBreakupAdapter = new WinningBreakupAdapter(getContext(), prizeDistibutionDetailArrayList);
            }
            recyclerView = view.findViewById(R.id.winners_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(winningBreakupAdapter);
        }

    }
}
