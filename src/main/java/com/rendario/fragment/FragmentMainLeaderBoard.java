/*
 * Shows a leaderboard for one league and one time span, and loads more rows as the list is
 * scrolled. When the view is created, a master-data request for the sport id
 * FinalValues.CRICKET_ID fills the league list and the picker labels, picks the first promoted
 * league and sends the first leaderboard request. Tab taps, picker choices, swipe refresh and
 * load-more all go through callLeaderBoardApi, using the fields leagueId and duration. The shared
 * fields OffSet and isFromLoadMore decide whether a response replaces the shown rows or is added
 * after them. The response handler then moves OffSet past the rows it received.
 */
package com.rendario.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.rendario.R;
import com.rendario.adapter.LeaderBoardAdapter;
import com.rendario.model.response.LeaderboardModel;
import com.rendario.model.response.leaderboardmaster.LeagueListItem;
import com.rendario.utils.FinalValues;
import com.rendario.utils.Functions;
import com.rendario.utils.JsonCreator;
import com.rendario.utils.LoadMore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMainLeaderBoard extends BaseFragment {

    /**
     * Holds the leaderboard rows; the LoadMore helper is built on this view in onViewCreated.
     */
    RecyclerView genric_rv;
    JsonCreator creator;
    SwipeRefreshLayout mSwipeRL;
    /**
     * Leagues from the master data, in response order. Item i matches leagueName entry i + 1,
     * because leagueName starts with "All Tournaments".
     */
    ArrayList<LeagueListItem> leagueListItems;
    TextView mNoDataTV ;
    /**
     * Set true only by the load-more listener. callLeaderBoardApi clears it on every call, so it
     * affects just the one request that follows.
     */
    boolean isFromLoadMore = false;
    LinearLayout linearLayout;
    private LoadMore loadMore;
    /**
     * Row offset for the next request. Example: the first page is sent with 0 and returns 20 rows,
     * so OffSet becomes 20. A load-more then sends 20 and gets 15 rows, so OffSet becomes 35. Any
     * request that is not a load-more resets it to 0.
     */
    int OffSet = 0;
    Gson gson;
    /**
     * Null until the master data names a promoted league or the user picks one. The tab handlers
     * replace null with "1" before requesting.
     */
    private String leagueId;
    /**
     * Picker labels: "All Tournaments" at index 0, followed by league names in the same order as
     * leagueListItems.
     */
    ArrayList<String> leagueName;
    private OptionsPickerView pvOptions;
    CardView selectLeague;
    TextView tvSelectedLeagueName;
    LeaderBoardAdapter leaderBoardAdapter;
    /**
     * The list handed to the adapter. It is null until the first response, replaced by a new list
     * when the request offset is 0, and added to otherwise.
     */
    ArrayList<LeaderboardModel> mLeaderBoardAL;
    /**
     * Sent with every request: "" for the All tab, "last_month" or "last_week" for the other two.
     */
    String duration = "";
    int lastSelectedPosition = 0;
    boolean isResponseReached = false;

    public FragmentMainLeaderBoard() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lists and helpers are made here, before any view exists, so the master-data callback
        // always has lists to fill.
        creator = new JsonCreator();
        leagueListItems = new ArrayList<>();
        leagueName = new ArrayList<>();
        leagueName.add("All Tournaments");
        gson=new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_main_leader_board, container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        genric_rv = view.findViewById(R.id.genric_rv);
        mSwipeRL = view.findViewById(R.id.swipe_rl);
        mNoDataTV = view.findViewById(R.id.nodata_available_tv);
        linearLayout = getView().findViewById(R.id.layout_container);
        loadMore = new LoadMore(genric_rv);
        TextView tvAll = view.findViewById(R.id.tvAll);
        TextView tvMonthly = view.findViewById(R.id.tvMonthly);
        TextView tvWeekly = view.findViewById(R.id.tvWeekly);
        tvSelectedLeagueName = view.findViewById(R.id.tvSelectedLeagueName);
        selectLeague = view.findViewById(R.id.selectLeague);
        // A new picker is built on every tap, so it shows whatever league names have loaded by
        // then.
        selectLeague.setOnClickListener(view1 -> {
            initOptionPicker();
        });

        // Each tab highlights itself, resets the other two backgrounds and requests with
        // isFromLoadMore false, so the list restarts from offset 0.
        tvAll.setOnClickListener(view1 -> {
            duration = "";

            if (leagueId == null) {
                leagueId = "1";
            }

            tvAll.setBackground(getResources().getDrawable(R.drawable.bg_selected_duration_leaderboard));
            tvMonthly.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));
            tvWeekly.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));

            callLeaderBoardApi( leagueId, duration);

        });

        tvMonthly.setOnClickListener(view1 -> {

            duration = "last_month";
            if (leagueId == null) {
                leagueId = "1";
            }
            tvAll.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));
            tvMonthly.setBackground(getResources().getDrawable(R.drawable.bg_selected_duration_leaderboard));
            tvWeekly.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));

            callLeaderBoardApi( leagueId, duration);
        });

        tvWeekly.setOnClickListener(view1 -> {

            duration = "last_week";
            if (leagueId == null) {
                leagueId = "1";
            }

            tvAll.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));
            tvMonthly.setBackground(getResources().getDrawable(R.drawable.bg_leaderboard_duration));

            tvWeekly.setBackground(getResources().getDrawable(R.drawable.bg_selected_duration_leaderboard));
            callLeaderBoardApi( leagueId, duration);
        });


        // The adapter must exist before any response calls setList on it.
        initViews();
        // Load-more starts off; only a response whose is_load_more is "true" turns it on.
        loadMore.setLoadingMore(false);
        loadMore.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Makes the next callLeaderBoardApi keep the current OffSet instead of resetting
                // it to 0.
                isFromLoadMore = true;
                callLeaderBoardApi(leagueId, duration);
            }
        });

        mSwipeRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off until the refreshed response says whether more rows
                // exist.
                loadMore.setLoadingMore(false);
                OffSet = 0;
                callLeaderBoardApi(leagueId, duration);

            }
        });
        Log.e("TAG", "onViewCreated: call");
        // Called last, because its response writes to tvSelectedLeagueName and may start a
        // leaderboard request that needs the adapter.
        loadMasterBoard();
    }

    /**
     * param1 and param2 are not stored; the arguments bundle is empty.
     */
    public static FragmentMainLeaderBoard newInstance(String param1, String param2) {
        FragmentMainLeaderBoard fragment = new FragmentMainLeaderBoard();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void initViews() {
         leaderBoardAdapter = new LeaderBoardAdapter(genric_rv.getContext(), false);
        genric_rv.setLayoutManager(new LinearLayoutManager(genric_rv.getContext()));
        genric_rv.setAdapter(leaderBoardAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    private void loadMasterBoard() {

        // The body carries only the sport id.
        JsonObject jsonObject = creator.getJsonObject(
                "sports_id",FinalValues.CRICKET_ID
        );
        getDataService.getMasterData(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An error status has no body, and a user who has left the screen has no view.
                if (response.body() == null || getView() == null) {
                    return;
                }
                try {
                    // The Gson body is turned into a string and parsed again with org.json, so
                    // that keys can be read one by one.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    JSONArray jsonArray = dataObject.getJSONArray("league_list");
                    // Each league adds one item and one label, which keeps label index = item
                    // index + 1 for the picker.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject leagueObject = jsonArray.getJSONObject(i);
                        LeagueListItem leagueModel = new LeagueListItem(
                                leagueObject.getString("league_uid"),
                                leagueObject.getString("league_id"),
                                leagueObject.getString("league_name"),
                                leagueObject.getString("league_abbr"),
                                leagueObject.getString("status"),
                                leagueObject.getString("league_schedule_date"),
                                leagueObject.getString("max_player_per_team"),
                                leagueObject.getString("is_promote"),
                                leagueObject.getString("show_global_leaderboard")
                                );
                        leagueListItems.add(leagueModel);
                        leagueName.add(leagueObject.getString("league_name"));
                    }

                    if(leagueListItems.size()>0)
                    {
                        for (int i =0;i<leagueListItems.size();i++) {
                            // The first league whose is_promote is "1" becomes the default
                            // leagueId for the first request and later tab taps. If none is
                            // promoted, leagueId stays null and the requests fall back to "1".
                            if (leagueListItems.get(i).getIsPromote().equalsIgnoreCase("1")) {
                                leagueId = leagueListItems.get(i).getLeagueId();
                                tvSelectedLeagueName.setText(leagueListItems.get(i).getLeagueName());
                                break;
                            }
                        }

                        // The first request always uses the all-time duration "". With no promoted
                        // league it sends "1", while the leagueId field stays null.
                        callLeaderBoardApi(leagueId != null ? leagueId : "1", "");
                    }
                    else
                    {
                        // With no leagues, no leaderboard request is made.
                        mNoDataTV.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A missing key stops the loop; leagues parsed before the error stay in both
                    // lists, and no leaderboard request is sent.
                    e.printStackTrace();
                    Log.e("TAG", "onResponse:  ex "+e.getMessage());
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only logged; no leaderboard request follows and the no-data label is left
                // unchanged.
                Log.e("TAG", "onFailure: "+t.getLocalizedMessage());

            }
        });
    }

    /**
     * The parameters shadow the fields of the same name. Rows are always requested sorted by
     * skills, highest first. The loader on layout_container is hidden when any response arrives,
     * whether or not it succeeded, and when the request fails.
     */
    private void callLeaderBoardApi(String leagueId, String duration) {
        // Looked up again on each call and captured by the callback, so the same loader is hidden
        // when this request ends.
        LinearLayout linearLayout = getView().findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        // Only a load-more goes on after the rows already shown; any other request starts again
        // from the first row.
        if (!isFromLoadMore) {
            OffSet = 0;
        }
        isFromLoadMore = false;
        // The response is read against the offset of its own request, not that of a later one.
        int offset = OffSet;
        Log.e("AG", "callLeaderBoardApi: ===id "+leagueId );
        // The refresh spinner stops as soon as the request is sent, not when it returns.
        if(mSwipeRL.isRefreshing())
        {
            mSwipeRL.setRefreshing(false);
        }
        JsonObject jsonObject = creator.getJsonObject(
                "league_id",leagueId,
                "duration",duration,
                "sort_field","skills",
                "sort_order","DESC",
                "offset",String.valueOf(offset)
        );

        getDataService.getLeaderList(jsonObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                onHideLoader(linearLayout);
                Functions.logThis("onResponse transaction ==========="+response.message());
                // On an error status the loader is hidden, and the list, the no-data label and
                // load-more stay as they were.
                if(response.isSuccessful())
                {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                        Log.e("TAG", "onResponse: ======"+response.body().toString());
                        if(mSwipeRL.isRefreshing())
                        {
                            mSwipeRL.setRefreshing(false);
                        }
                        // The leaderboard arrives as an object of rows. Its values are copied into
                        // rowArray in the order keys() returns them.
                        JSONArray rowArray = new JSONArray();
                        try {
                            JSONObject dataObject=jsonObject.getJSONObject("data");
                            // optJSONObject gives null when the key is missing or is not an
                            // object; in that case no rows are added.
                            JSONObject leaderboardObject =dataObject.optJSONObject("leaderboard");
                            if(leaderboardObject!=null) {
                                Iterator<?> keys = leaderboardObject.keys();
                                while (keys.hasNext()) {
                                    String key = (String) keys.next();
                                    try {
                                        // A value that cannot be read is skipped, and the
                                        // remaining keys are still copied.
                                        rowArray.put(leaderboardObject.get(key));
                                        Log.e("TAG", "onResponse:   json " + leaderboardObject.get(key));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The request's offset 0 starts a new list; any other value appends
                            // to the existing one.
                            OffSet = offset;
                            if(OffSet ==0)
                            {

                                // A new list is made rather than clearing the old one; setList
                                // below hands it to the adapter.
                                mLeaderBoardAL=new ArrayList<>();
                            }

                            for(int i=0;i<rowArray.length();i++)
                            {
                                try {
                                    // A row missing any of these keys is skipped as a whole, and
                                    // the following rows are still read.
                                    JSONObject rowObject=rowArray.getJSONObject(i);
                                    LeaderboardModel leaderboardModel = new LeaderboardModel();
                                    leaderboardModel.setSkills(rowObject.getString("skills"));
                                    leaderboardModel.setWinning_avg(rowObject.getString("winning_avg"));
                                    leaderboardModel.setTotal_playeds(rowObject.getString("total_playeds"));
                                    leaderboardModel.setTotal_score(rowObject.getString("total_score"));
                                    leaderboardModel.setTotal_wins(rowObject.getString("total_wins"));
                                    leaderboardModel.setUser_id(rowObject.getString("user_id"));
                                    leaderboardModel.setUser_image(rowObject.getString("user_image"));
                                    leaderboardModel.setUser_name(rowObject.getString("user_name"));

                                    leaderboardModel.setLast_name(rowObject.getString("last_name"));
                                    leaderboardModel.setFirst_name(rowObject.getString("first_name"));
                                    leaderboardModel.setPosition(rowObject.getString("position"));
                                    mLeaderBoardAL.add(leaderboardModel);
                                }
                                catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            Gson gson=new Gson();
                            // The user's own row is read with Gson into the same model and put at
                            // the top only on the first page, so it appears once. It is not
                            // counted in OffSet: 20 rows plus the own row make a list of 21, but
                            // the next offset is 20.
                            if(dataObject.optJSONObject("own_leaderboard")!=null)
                            {
                                LeaderboardModel ownLeaderBoardModel=gson.fromJson(dataObject.optJSONObject("own_leaderboard").toString(),LeaderboardModel.class);
                                if(OffSet==0 && ownLeaderBoardModel!=null) {
                                    mLeaderBoardAL.add(0,ownLeaderBoardModel);
                                }
                            }
                            // The next load-more asks for the rows after all those received so far.
                            OffSet += rowArray.length();

                            // The no-data label follows the list size, so a page with only the own
                            // row still hides it.
                            if(mLeaderBoardAL!=null && mLeaderBoardAL.size()>0)
                            {
                                mNoDataTV.setVisibility(View.GONE);
                            }

                            else
                            {
                                mNoDataTV.setVisibility(View.VISIBLE);
                            }
                            Log.e("TAG", "onResponse: size "+mLeaderBoardAL.size());

                            // The whole list is passed on every response, including load-more
                            // pages.
                            leaderBoardAdapter.setList(mLeaderBoardAL, null);
                            // optString gives "" when the key is missing, which turns load-more
                            // off.
                            if(dataObject.optString("is_load_more").equalsIgnoreCase("true"))
                            {
                                loadMore.setLoadingMore(true);
                            }
                            else
                            {
                                loadMore.setLoadingMore(false);
                            }


                        }
                        catch (JSONException e)
                        {
                        }

                    } catch (JSONException e) {
                        // A body that is not valid JSON is only logged, and the list stays as it
                        // was.
                        e.printStackTrace();
                    }

                }



            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure only the loader is hidden; the list and the load-more state stay as
                // they were.
                onHideLoader(linearLayout);
                Log.e("TAG", "onFailure: "+t.getLocalizedMessage());
            }
        });

    }

    private void initOptionPicker() {

        // options1 is an index into leagueName. Index 0 ("All Tournaments") maps to leagueId "1";
        // any other index maps to leagueListItems at options1 - 1. The choice is requested at
        // once, with the current duration and from offset 0.
        pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == 0) {
                    leagueId = "1";
                    tvSelectedLeagueName.setText("All Tournaments");
                } else {
                    // index 0 of leagueName is "All Tournaments", so leagues are shifted by one
                    leagueId = leagueListItems.get(options1 - 1).getLeagueId();
                    if (leagueName.size() > 0) {
                        tvSelectedLeagueName.setText(leagueName.get(options1));
                    }
                }
                callLeaderBoardApi(leagueId, duration);
                Log.e("TAG", "onOptionsSelect: " + options1 + options2 + options3);
            }
        })
                .setTitleText(getResources().getString(R.string.select_tournament))//标题文字
                .setCancelText("X")
                .setSubmitText("\u2714")
                .setContentTextSize(20)//滚轮文字大小
                .setDividerColor(Color.parseColor("#56bab6"))
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.parseColor("#0c292e"))
                .setTitleBgColor(Color.parseColor("#56bab6"))
                .setTitleColor(Color.parseColor("#ffffff"))
                .setCancelColor(Color.parseColor("#0c292e"))
                .setSubmitColor(Color.parseColor("#0c292e"))
                .setTextColorCenter(Color.parseColor("#e97326"))
                .isRestoreItem(false)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false)
                .setOutSideColor(Color.parseColor("#bf000000"))//设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        String tx = "options1: " + options1 + "\n" +
                                "options2: " + options2 + "\n" +
                                "options3: " + options3;
                    }
                })
                .build();

        // A single-level picker over the labels; options2 and options3 are not used by the select
        // handler.
        pvOptions.setPicker(leagueName);//一级选择器
        pvOptions.show();

    }

}
