/*
 * Lists the user's upcoming contests and opens the match details for a tapped card. onViewCreated
 * starts the request with fixed status and sport id values, then builds the adapter over
 * matchListList and wires the recycler view. The response refills that same list and notifies the
 * adapter. The fragment registers itself as the adapter's listener, so onCardClick receives each
 * tap and forwards the card's fields to MyMatchesActivity.
 */
package com.rendario.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.activity.MyMatchesActivity;
import com.rendario.adapter.MyContestAdapter;
import com.rendario.model.request.MyContestRequest;
import com.rendario.model.response.MyContestResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpComingContestFragment extends BaseFragment implements MyContestAdapter.Listener {

    /**
     * Fixed values, not read from arguments: sports_id and status form every request, and
     * MYCONTESTTYPE is passed to the adapter.
     */
    private static final String sports_id = "7";
    private static final int MYCONTESTTYPE = 0;
    private static final int status = 0;
    MyContestAdapter myContestAdapter;
    TextView tvWinnerName;
    RecyclerView recyclerView;
    /**
     * The adapter is given this same list instance, so the response updates what it shows in
     * place.
     */
    List<MyContestResponse.MatchList> matchListList = new ArrayList<>();
    MyContestAdapter.Listener listener;
    RelativeLayout rlBlankContainer;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_completed_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request starts before the adapter and rlBlankContainer are assigned below, and its
        // callback uses both, so these assignments must stay in this method.
        callApiMyContest();
        listener = UpComingContestFragment.this;
        myContestAdapter = new MyContestAdapter(getContext(), matchListList, MYCONTESTTYPE, listener);
        recyclerView = view.findViewById(R.id.completed_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myContestAdapter);
        rlBlankContainer = view.findViewById(R.id.rl_blank_container);
    }

    void callApiMyContest() {
        // The loader is shown over layout_container and hidden on both success and failure.
        // getView is already set here because this runs from onViewCreated.
        LinearLayout layout = getView().findViewById(R.id.layout_container);
        onShowLoader(layout);
        MyContestRequest myContestRequest = new MyContestRequest(
                status, sports_id);
        getDataService.myContestData(myContestRequest).enqueue(new Callback<MyContestResponse>() {
            @Override
            public void onResponse(Call<MyContestResponse> call, Response<MyContestResponse> response) {
                onHideLoader(layout);
                Functions.logThis("my contest response upcoming " + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    // Results are appended to the list the adapter already holds, so
                    // notifyDataSetChanged is enough. It is cleared first, as a rebuilt view
                    // calls this again on the same list.
                    matchListList.clear();
                    matchListList.addAll(response.body().getData().getMatchList());
                    myContestAdapter.notifyDataSetChanged();
                    // Only an empty result shows the blank container; a non-empty result leaves
                    // its visibility as it is.
                    if (matchListList.size() == 0) {
                        rlBlankContainer.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(Call<MyContestResponse> call, Throwable t) {
                // On failure the list stays as it was and only the loader is hidden.
                Functions.logThis("onFailure " + t.getMessage());
                onHideLoader(layout);
            }
        });
    }

    @Override
    public void onCardClick(String seasonGameUid, String homeTeam, String awayTeam, String homeFlag, String awayFlag, String leagueDate, int myContestType, long startIn, String scheduledDate, String leagueId) {
        // Every field of the tapped card goes to MyMatchesActivity under its own key, and that
        // activity must read them with the same names; startIn is passed as a long.
        Intent intent = new Intent(getContext(), MyMatchesActivity.class);
        intent.putExtra("SeasonGameUid", seasonGameUid);
        intent.putExtra("homeTeam", homeTeam);
        intent.putExtra("awayTeam", awayTeam);
        intent.putExtra("homeFlag", homeFlag);
        intent.putExtra("awayFlag", awayFlag);
        intent.putExtra("leagueDate", leagueDate);
        intent.putExtra("myContestType", myContestType);
        intent.putExtra("getGameStartsIn", startIn);
        intent.putExtra("getSeasonScheduledDate", scheduledDate);
        intent.putExtra("leagueId", leagueId);
        startActivity(intent);

    }
}
