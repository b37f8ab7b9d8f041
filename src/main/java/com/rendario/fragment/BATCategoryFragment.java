/*
 * Lists BAT-position players for a league and season game, fetched asynchronously into resultList,
 * with ChoosePlayerAdapter allowing a selection of 3 to 5. initData reads the league id, season
 * game id, activity flag and MyTeam from the arguments. With the flag set, players from
 * "myTeamsList" are flagged pre-selected once the response arrives. Adapter callbacks for player
 * info and credit updates go to the host activity through BATListener with "BAT" attached, so the
 * host must implement that interface.
 */
package com.rendario.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class BATCategoryFragment extends BaseFragment implements ChoosePlayerAdapter.Listener {

    RecyclerView recyclerView;

    List<PlayersDataResponse.Result> resultList = new ArrayList<>();
    ChoosePlayerAdapter choosePlayerAdapter;

    String leagueId;
    /**
     * Minimum and maximum picks; the adapter constructor receives the maximum before the minimum.
     */
    private static final int MINLIMIT = 3;
    private static final int MAXLIMIT = 5;

    int minSelectionLimit;
    int maxSelectionLimit;
    int numberOfCheckboxesChecked;

    ChoosePlayerAdapter.Listener listener;
    BATListener playerlistener;
    String seasonGameUid;
    private static final String SPORTID = "7";
    private static final String POSITION= "BAT";
    boolean myTeams = false;
    ArrayList<LineupMasterResponse.Datum> datumArrayList=new ArrayList<>();

    MyTeam myTeam;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps this instance, and the players already loaded, across activity recreation.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_choose_player, container, false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement BATListener or this cast fails with ClassCastException.
        playerlistener = (BATListener) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialises Pref again with the current context; BaseFragment.onCreate has already done
        // this once.
        Pref.initializeInstance(getContext());
        listener = BATCategoryFragment.this;
        initData();
        // The call is asynchronous, so the adapter below exists before any response arrives.
        // The retained instance keeps its players when its view is rebuilt, so they are fetched
        // only while it has none.
        if (resultList.isEmpty())
            callApiPlayer();

        // The flag read by initData is handed on to the adapter as its last argument.
        if(myTeams)
            choosePlayerAdapter = new ChoosePlayerAdapter(resultList, MAXLIMIT, MINLIMIT, listener, myTeam,true);
        else
            choosePlayerAdapter = new ChoosePlayerAdapter(resultList, MAXLIMIT, MINLIMIT, listener, myTeam,false);


        recyclerView = view.findViewById(R.id.player_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(choosePlayerAdapter);
    }

    /**
     * Needs a live view because getView() is dereferenced; the result arrives in the Retrofit
     * callback, not as a return value.
     */
    void callApiPlayer() {
        LinearLayout containerLL = getView().findViewById(R.id.layout_container);

        // Only the league, sport, position and season game vary per call; the other arguments are
        // the fixed values 20, 1, "DESC", "total_field" and an empty string.
        PlayersDataRequest playersDataRequest = new PlayersDataRequest(20,
                1,
                "DESC",
                "total_field",
                "",
                leagueId,
                SPORTID,
                POSITION,
                seasonGameUid);


        getDataService.playersData(playersDataRequest).enqueue(new Callback<PlayersDataResponse>() {
            @Override
            public void onResponse(Call<PlayersDataResponse> call, Response<PlayersDataResponse> response) {
                Functions.logThis("onResponse BAT "+response.raw());
                if (response.isSuccessful() && response != null) {
                    // The adapter holds this same list, so appending and then notifying is enough
                    // to refresh the rows.
                    resultList.addAll(response.body().getData().getResult());
                    if (myTeams) {
                        iterateLists();
                    }else {
                        choosePlayerAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Nothing happens on failure, and because resultList stays empty, a rebuilt view will
            // request the players again.
            @Override
            public void onFailure(Call<PlayersDataResponse> call, Throwable t) {
            }
        });


    }

    /**
     * Assumes arguments were set; without the activity flag datumArrayList keeps its empty initial
     * list.
     */
    void initData() {
        leagueId = getArguments().getString("leagueId");
        seasonGameUid = getArguments().getString("seasonGameUid");
        myTeams = getArguments().getBoolean("activityFlag");
        if (myTeams)
            datumArrayList= (ArrayList<LineupMasterResponse.Datum>) getArguments().getSerializable("myTeamsList");

        myTeam= (MyTeam) getArguments().getSerializable("myTeamObject");
    }

    @Override
    public void onClickInfo(String playerId) {
        playerlistener.onShowDetails(playerId,POSITION);
    }

    @Override
    public void onCLickUpdate(HashMap<String, Double> updateCredits, boolean updateStatus, PlayersDataResponse.Result result) {
        playerlistener.onUpdateUI(updateCredits, POSITION, updateStatus, result);
    }

    /**
     * Sets preSelected on each fetched player whose id equals a saved player's id, ignoring case,
     * so saved "P7" matches fetched "p7". The adapter is then told to take in the flags and
     * redraw.
     */
    void iterateLists(){
        for (int i = 0; i < datumArrayList.size(); i++) {
            String selectedPlayerId = datumArrayList.get(i).getPlayerId();
            for (int j = 0; j < resultList.size(); j++) {
                PlayersDataResponse.Result result = resultList.get(j);
                if (result.getPlayerId().equalsIgnoreCase(selectedPlayerId)) {
                    result.setPreSelected(true);
                }
            }
        }
        // addPreSelected is called only after every match has been flagged.
        choosePlayerAdapter.addPreSelected();
        choosePlayerAdapter.notifyDataSetChanged();
    }

    public interface BATListener {
        public void onShowDetails(String player_id,String position);
        public void onUpdateUI(HashMap<String, Double> updateCredits, String position, boolean updateStatus, PlayersDataResponse.Result result);
    }
}
