/*
 * Lists players for the "WK" position of a match and reports taps to the host activity.
 * onViewCreated reads the league, game, mode and team from the arguments. It requests players only
 * while this instance has none, and builds a ChoosePlayerAdapter with MINLIMIT and MAXLIMIT, both
 * 1. When the activityFlag argument is set, the response is matched against the myTeamsList
 * argument, and players already in that team are marked pre-selected. Info taps and selection
 * updates go to the host through WKListener, tagged with the position.
 */
package com.rendario.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rendario.R;
import com.rendario.adapter.ChoosePlayerAdapter;
import com.rendario.db.Pref;
import com.rendario.helper.MyTeam;
import com.rendario.model.request.PlayersDataRequest;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.model.response.PlayersDataResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WKCategoryFragment extends BaseFragment implements ChoosePlayerAdapter.Listener {

    private static final String SPORTID = "7";
    private static final String POSITION = "WK";
    private static final int MINLIMIT = 1;
    private static final int MAXLIMIT = 1;
    ChoosePlayerAdapter.Listener listener;
    ChoosePlayerAdapter choosePlayerAdapter;
    RecyclerView recyclerView;
    int numberOfCheckboxesChecked;
    /**
     * Fetched players. The adapter is built on this same list, and it survives view rebuilds
     * because the instance is retained.
     */
    List<PlayersDataResponse.Result> resultList = new ArrayList<>();
    String leagueId, seasonGameUid;
    WKListener playerlistener;
    MyTeam myTeam;
    boolean selectionDone;
    /**
     * Set from the activityFlag argument. When true, myTeamsList is read and used to pre-select
     * players after the response.
     */
    boolean myTeams = false;
    ArrayList<LineupMasterResponse.Datum> datumArrayList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Retaining the instance keeps resultList and the other fields across configuration
        // changes, which the isEmpty check in onViewCreated depends on.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_choose_player, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach if the host does not implement WKListener.
        playerlistener = (WKListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Pref.initializeInstance(getContext());
        listener = this;
        // initData must run first. callApiWK sends leagueId and seasonGameUid, and the adapter
        // receives myTeam and depends on myTeams.
        initData();
        // The retained instance keeps its players when its view is rebuilt, so they are fetched
        // only while it has none.
        if (resultList.isEmpty())
            callApiWK();
        if (myTeams) {
            choosePlayerAdapter = new ChoosePlayerAdapter(resultList, MINLIMIT, MAXLIMIT, listener, myTeam, true);
        } else {

            choosePlayerAdapter = new ChoosePlayerAdapter(resultList, MINLIMIT, MAXLIMIT, listener, myTeam, false);
        }

        recyclerView = view.findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(choosePlayerAdapter);

    }

    void callApiWK() {
        LinearLayout layout = getView().findViewById(R.id.layout_container);
        Functions.logThis("Ids " + leagueId + " " + seasonGameUid);
        PlayersDataRequest playersDataRequest = new PlayersDataRequest(20, 1, "DESC", "total_field", "", leagueId, SPORTID, POSITION, seasonGameUid);
        getDataService.playersData(playersDataRequest).enqueue(new Callback<PlayersDataResponse>() {
            @Override
            public void onResponse(Call<PlayersDataResponse> call, Response<PlayersDataResponse> response) {
                Functions.logThis("onResponse WK" + response.raw());
                if (response.isSuccessful() && response != null) {
                    // Results are appended to the list the adapter holds. In myTeams mode
                    // iterateLists marks the pre-selected players and redraws the adapter itself,
                    // so notifyDataSetChanged is called here only in the other branch.
                    resultList.addAll(response.body().getData().getResult());
                    if (myTeams) {
                        iterateLists();
                    } else {
                        choosePlayerAdapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            public void onFailure(Call<PlayersDataResponse> call, Throwable t) {
                // A failed request is only logged and leaves resultList empty, so the next rebuilt
                // view requests again.
                Functions.logThis("Failure " + t.getMessage());
            }
        });
    }

    /**
     * Reads every setting from the arguments bundle. myTeamsList is read only in myTeams mode, so
     * otherwise datumArrayList stays the empty list it starts as.
     */
    void initData() {
        leagueId = getArguments().getString("leagueId");
        seasonGameUid = getArguments().getString("seasonGameUid");
        myTeams = getArguments().getBoolean("activityFlag");
        if (myTeams) {
            datumArrayList = (ArrayList<LineupMasterResponse.Datum>) getArguments().getSerializable("myTeamsList");
        }
        myTeam = (MyTeam) getArguments().getSerializable("myTeamObject");
    }

    @Override
    public void onClickInfo(String playerId) {
        // Both tap handlers forward to the host with POSITION added, so the host can tell which
        // position the event came from.
        playerlistener.onShowDetails(playerId, POSITION);
    }

    @Override
    public void onCLickUpdate(HashMap<String, Double> playerNumber, boolean selectionStatus, PlayersDataResponse.Result result) {
        playerlistener.onUpdateUI(playerNumber, POSITION, selectionStatus, result);

    }

    public interface WKListener {
        void onShowDetails(String playerId, String position);

        void onUpdateUI(HashMap<String, Double> playerNumber, String position, boolean selectionStatus, PlayersDataResponse.Result result);
    }

    /**
     * Compares every pre-selected id with every fetched player, ignoring case, and flags each
     * match. For example, myTeamsList ids ["p7"] against players "P7" and "p9" flags only "P7".
     * addPreSelected is called once all flags are set, and then the list is redrawn.
     */
    void iterateLists() {
        for (int i = 0; i < datumArrayList.size(); i++) {
            String preSelectedPlayerId = datumArrayList.get(i).getPlayerId();
            for (int j = 0; j < resultList.size(); j++) {
                PlayersDataResponse.Result result = resultList.get(j);
                if (result.getPlayerId().equalsIgnoreCase(preSelectedPlayerId)) {
                    Log.e("Constraints", "iterateLists: " + result.getFullName());
                    result.setPreSelected(true);
                }
            }
        }
        choosePlayerAdapter.addPreSelected();
        choosePlayerAdapter.notifyDataSetChanged();
    }
}
