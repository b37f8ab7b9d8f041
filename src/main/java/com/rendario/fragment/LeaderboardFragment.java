/*
 * Shows a contest leaderboard for whichever of the user's joined teams is picked in a spinner, and
 * builds a full-screen team preview dialog that can be shared as an image. onViewCreated reads
 * match and team data from the fragment arguments, fills the spinner with team names and binds a
 * RecyclerView adapter to dataList. Each spinner selection stores that team's lineup master id and
 * calls onCallLeaderboard, which refills dataList from a Retrofit call and notifies the adapter,
 * while card taps open TeamOnGroundActivity with the same match data. onShowPreview sets the
 * preview layout on dialogPreview, then initPreviewViews sorts a lineup by position into per-role
 * lists that three setSelected methods read to fill fixed slots. The share icon asks for storage
 * permission, captures the dialog, writes a JPEG and sends it through a chooser.
 */
package com.rendario.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.activity.TeamOnGroundActivity;
import com.rendario.adapter.MatchesLeaderboardAdapter;
import com.rendario.db.Pref;
import com.rendario.model.request.LineupMasterIDResponse;
import com.rendario.model.request.MatchesLeaderboardRequest;
import com.rendario.model.response.MatchesLeaderboardResponse;
import com.rendario.model.response.MyMatchesResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces itself, so spinner selections and leaderboard card taps from
 * MatchesLeaderboardAdapter both arrive on this same instance and can share its fields.
 */
public class LeaderboardFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, MatchesLeaderboardAdapter.Listener {


    /**
     * Request code handed to ActivityCompat.requestPermissions together with PERMISSIONS_STORAGE,
     * so the result delivered to the activity can be matched to this storage request.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Fixed sport identifier sent with every leaderboard request, so the request built in
     * onCallLeaderboard varies only by contest and lineup.
     */
    private static final String SPORTS_ID = "7";
    /**
     * Both storage permissions are requested together in one prompt, although
     * verifyStoragePermissions looks only at the write permission when deciding whether to ask.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Match and contest values read from the fragment arguments in onViewCreated and forwarded to
     * TeamOnGroundActivity on a card tap; lineupMasterID instead follows the spinner selection and
     * is what onCallLeaderboard sends.
     */
    String contestID, lineupMasterID, contestUniqueID, rightTeamName, leftTeamName, rightTeamFlag, leftTeamFlag, leagueId, seasonScheduledDate, seasonGameUid;
    /**
     * Value of the getGameStartsIn argument; here it is only forwarded to TeamOnGroundActivity.
     */
    long gameStartsIn;
    /**
     * Chooses the unit shown in the preview: 0 or 2 label each score with the credits string, any
     * other value with the points string. It is also passed to the adapter and to
     * TeamOnGroundActivity.
     */
    int myContestType;
    /**
     * Created once in onViewCreated and reused for every preview; each onShowPreview call replaces
     * its content view, so the slot view fields below always point at the most recent layout.
     */
    Dialog dialogPreview;
    /**
     * Spinner labels, one per joined team, in teamArrayList order, so one spinner position indexes
     * both teams and teamArrayList.
     */
    String[] teams;
    RecyclerView recyclerView;
    MatchesLeaderboardAdapter matchesLeaderboardAdapter;
    ArrayList<MatchesLeaderboardResponse.ContestRank> contestRankArrayList = new ArrayList<>();
    /**
     * Buffer for the user-rank rows of the latest response; cleared before each refill so rows
     * from an earlier team do not remain.
     */
    ArrayList<MatchesLeaderboardResponse.UserRank> userRankList = new ArrayList<>();
    /**
     * The list the adapter renders, shared with MatchesLeaderboardAdapter by reference. It mixes
     * UserRank and ContestRank objects, hence the Object type, and it must be changed in place
     * rather than replaced, or the adapter would keep showing the old list.
     */
    ArrayList<Object> dataList = new ArrayList<>();
    /**
     * Joined teams for this contest; the empty initial list is replaced by the teamList argument
     * in onViewCreated, and the adapter and TeamOnGroundActivity receive that same list.
     */
    ArrayList<MyMatchesResponse.Team> teamArrayList = new ArrayList<>();
    ArrayList<LineupMasterIDResponse.Lineup> arrayList = new ArrayList<>();
    /**
     * Team at the current spinner position, set in onItemSelected before its lineup master id is
     * copied out.
     */
    MyMatchesResponse.Team teamData;
    String captain, vicecaptain, EntryFee;
    /**
     * Lineup entry being handled by the loop in initPreviewViews; after the loop it holds the last
     * entry of the lineup.
     */
    LineupMasterIDResponse.Lineup player;
    /**
     * Name and detail text views for the fourteen preview slots: one wicket-keeper, five batsmen,
     * five bowlers and three all-rounders. All are bound in initPreviewViews from the dialog's
     * current layout.
     */
    TextView wkSelectTv, bat1SelectTv, bat2SelectTv, bat3SelectTv, bat4SelectTv, bat5SelectTv, bow1SelectTv, bow2SelectTv, bow3SelectTv,
            bow4SelectTv, bow5SelectTv, ar1SelectTv, ar2SelectTv, ar3SelectTv, tvWkdetail, tvBat1detail, tvBat2detail, tvBat3detail, tvBat4detail,
            tvBat5detail, tvBow1detail, tvBow2detail, tvBow3detail, tvBow4detail, tvBow5detail, tvAr1detail, tvAr2detail, tvAr3detail;
    /**
     * Captain badge for each of the fourteen slots, showing C, VC, or nothing when hidden.
     */
    TextView tvWkcvc, tvBat1cvc, tvBat2cvc, tvBat3cvc, tvBat4cvc, tvBat5cvc, tvBow1cvc, tvBow2cvc, tvBow3cvc, tvBow4cvc, tvBow5cvc, tvAr1cvc,
            tvAr2cvc, tvAr3cvc;
    /**
     * Container for each slot; this class only ever sets these to VISIBLE for slots that a lineup
     * fills, and leaves the others as the layout defines them.
     */
    RelativeLayout wkSelect, bat1Select, bat2Select, bat3Select,
            bat4Select, bat5Select, bow1Select, bow2Select, bow3Select, bow4Select, bow5Select, ar1Select, ar2Select, ar3Select;
    /**
     * Location of the last written screenshot, set by saveBitmap and read by shareIt, so shareIt
     * depends on a save having happened first.
     */
    File imagePath;
    /**
     * Per-role parallel lists filled in initPreviewViews: entry i of a role's name, salary and CVC
     * lists all describe the same player, in the order the lineup listed them.
     */
    ArrayList<String> batPlayerName = new ArrayList<>();
    ArrayList<String> bowPlayerName = new ArrayList<>();
    ArrayList<String> arPlayerName = new ArrayList<>();
    /**
     * Score strings per role, shown later with either the credits or the points label depending on
     * myContestType.
     */
    ArrayList<String> batPlayerSalary = new ArrayList<>();
    ArrayList<String> bowPlayerSalary = new ArrayList<>();
    ArrayList<String> arPlayerSalary = new ArrayList<>();
    /**
     * Captain markers per role as the lineup carries them; the setSelected methods test each with
     * contains for 1, 2 or 0.
     */
    ArrayList<String> arCVC = new ArrayList<String>();
    ArrayList<String> batCVC = new ArrayList<String>();
    ArrayList<String> bowCVC = new ArrayList<String>();
    int spinnerPosition;
    String arCPlayer, batCPlayer, arVCPlayer, batVCPlayer, bowCPlayer, bowVCPlayer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout parameters resolve.
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //getting all data from previous fragment
        teamArrayList = (ArrayList<MyMatchesResponse.Team>) getArguments().getSerializable("teamList");
        // Dereferences teamArrayList immediately, so the arguments must include a teamList entry.
        Log.e("Constraints", "onViewCreated: " + teamArrayList.size());
        contestID = getArguments().getString("contestID");
        leftTeamName = getArguments().getString("leftTeamName");
        rightTeamName = getArguments().getString("rightTeamName");
        leftTeamFlag = getArguments().getString("leftTeamFlag");
        rightTeamFlag = getArguments().getString("rightTeamFlag");
        // The key is getGameStartsIn; getLong gives 0 when it is absent.
        gameStartsIn = getArguments().getLong("getGameStartsIn");
        seasonScheduledDate = getArguments().getString("getSeasonScheduledDate");
        // The default passed is the field itself, which is still null at this point, so an absent
        // key yields null just as the one-argument getString would.
        seasonGameUid = getArguments().getString("seasonGameUid", seasonGameUid);
        // getInt gives 0 when the key is absent, which the preview then treats as a credits
        // contest, since 0 is one of the two credit types.
        myContestType = getArguments().getInt("myContestType");
        leagueId = getArguments().getString("leagueId");

        //initializing teams array to store the names of the joined teams
        teams = new String[teamArrayList.size()];

        // Both branches fill teams in list order. With three teams the loop runs i = 0, 1, 2,
        // since the bound is size - 1 inclusive; the else branch handles a single team and reads
        // index 0, so the list must not be empty.
        if (teamArrayList.size() > 1) {
            // if my joined teams are more than one then we'll iterate through team array list and set the name on teams string array
            for (int i = 0; i <= teamArrayList.size() - 1; i++) {
                MyMatchesResponse.Team team = teamArrayList.get(i);
                teams[i] = team.getTeamName();
            }
        } else {
            MyMatchesResponse.Team team = teamArrayList.get(0);
            teams[0] = team.getTeamName();
        }
        // Theme_Black_NoTitleBar gives a dialog with no title bar that covers the screen; building
        // it once here lets every preview reuse the same instance.
        dialogPreview = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);
        //init spinner to show team drop down on leaderboard screen
        Spinner spinner = view.findViewById(R.id.spinner_team);
        // A Spinner reports its initial selection to onItemSelected once it has an adapter and is
        // laid out, which is how the first leaderboard loads without a separate call from this
        // method.
        spinner.setOnItemSelectedListener(this);
        // Raw ArrayAdapter over the teams array; spinner position p shows teams[p], which is the
        // name of teamArrayList.get(p).
        ArrayAdapter teamAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, teams);
        // Separate layouts for the closed spinner and its open drop-down list, both taken from the
        // platform's stock spinner resources.
        teamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(teamAdapter);
        //initializing recycler view to show leaderboard
        matchesLeaderboardAdapter = new MatchesLeaderboardAdapter(dataList, teamArrayList, LeaderboardFragment.this,myContestType);
        recyclerView = view.findViewById(R.id.leaderboard_recycler_view);
        // LinearLayoutManager stacks the leaderboard rows as a single vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(matchesLeaderboardAdapter);
    }

    /**
     * Loads the leaderboard for contestID and the current lineupMasterID, so onItemSelected must
     * set lineupMasterID before calling. It shows a loader over layout_container, enqueues the
     * request, and on success rebuilds dataList in three groups: user-rank rows first, then
     * contest-rank rows of the signed-in user, then every other contest-rank row.
     */
    void onCallLeaderboard() {
        // Uses getView(), so this may only run while the fragment's view exists, between
        // onViewCreated and the view being destroyed.
        LinearLayout linearLayout = getView().findViewById(R.id.layout_container);
        onShowLoader(linearLayout);
        Functions.logThis("");
        // The request carries the contest, the selected team's lineup master id and the fixed
        // sport id, in that order.
        MatchesLeaderboardRequest request = new MatchesLeaderboardRequest(contestID,lineupMasterID,SPORTS_ID);

        // Retrofit's enqueue runs the request off the main thread and on Android delivers both
        // callbacks on the main thread, so they can update views and the adapter directly.
        getDataService.getMatchesLeaderboard(request).enqueue(new Callback<MatchesLeaderboardResponse>() {
            @Override
            public void onResponse(Call<MatchesLeaderboardResponse> call, Response<MatchesLeaderboardResponse> response) {
                // The loader is hidden before the result is checked, so it disappears for error
                // responses as well as successful ones.
                onHideLoader(linearLayout);
                Functions.logThis("onResponse: getMatchesLeaderboard" + response.message());
                // A non-success status or an empty body skips the rebuild entirely, so dataList
                // and the rows on screen stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    // All three buffers are cleared together, before anything is added, so rows
                    // from the previously selected team never mix with the new ones.
                    contestRankArrayList.clear();
                    dataList.clear();
                    userRankList.clear();

                    //checking if response have data
                    if (response.body().getData().getUserRank() != null && !response.body().getData().getUserRank().isEmpty()) {
                        // User-rank rows are appended first, so they sit at the head of dataList
                        // ahead of every contest-rank row.
                        for (int i = 0; i <= response.body().getData().getUserRank().size() - 1; i++) {
                            userRankList.addAll(response.body().getData().getUserRank());
                            dataList.add(userRankList.get(i));
                            if (response.body().getData().getContestRank() != null && !response.body().getData().getContestRank().isEmpty()) {
                                Functions.logThis("onResponse: user rank Data " + response.body().getData().getContestRank().get(i).getFirstName());
                            }
                        }
                    }
                    // The contest-rank list is read without a null check, so a successful response
                    // must include it. With rows A (other user), B (signed-in user), C (other
                    // user), this pass adds B and the next adds A then C, giving B, A, C after the
                    // user-rank rows.
                    for (int j = 0; j <= response.body().getData().getContestRank().size() - 1; j++) {
                        MatchesLeaderboardResponse.ContestRank contestRank = response.body().getData().getContestRank().get(j);

                        // Rows count as the signed-in user's when their user id is the one stored
                        // in Pref. These rows are placed right after the user-rank rows.
                        if (contestRank.getUserId().equals(Pref.getInstance().getUserId())) {


                            Functions.logThis("contestRank " + contestRank.getUserId().contains(Pref.getInstance().getUserId()));
                            dataList.add(response.body().getData().getContestRank().get(j));

                        }
                    }
                    // Second pass over the same contest-rank list; with the first it forms a
                    // stable split, keeping the server's order inside each of the two groups.
                    for (int k = 0; k <= response.body().getData().getContestRank().size() - 1; k++) {
                        // Every row whose user id is not the stored user id is appended after the
                        // user's own rows.
                        if (!response.body().getData().getContestRank().get(k).getUserId().equals(Pref.getInstance().getUserId())) {
                            dataList.add(response.body().getData().getContestRank().get(k));

                        }
                    }
                    // Redraws every row from the refilled dataList; the call is needed because the
                    // list was changed in place and the adapter is not told of changes otherwise.
                    matchesLeaderboardAdapter.notifyDataSetChanged();
                    Functions.logThis("onResponse getMatchesLeaderboard" + response.body().getData().getContestRank().size());

                }
            }

            @Override
            public void onFailure(Call<MatchesLeaderboardResponse> call, Throwable t) {
                // On a network failure only the loader is removed and the message is logged;
                // dataList and the adapter keep their previous contents.
                onHideLoader(linearLayout);
                Functions.logThis("onFailure " + t.getMessage());
            }
        });
    }

    /**
     * position indexes teams and teamArrayList alike, because the spinner adapter was built from
     * teams, which was filled in teamArrayList order.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //fetch leaderboard on team selection
        Functions.logThis("onItemSelected " + teams[position]);
        // Clears the current row views right away; the adapter's data stays the same until the new
        // response refills dataList.
        recyclerView.removeAllViews();

        teamData = teamArrayList.get(position);
        // Kept in a field because onCallLeaderboard reads lineupMasterID from the fragment rather
        // than taking it as a parameter.
        lineupMasterID = teamData.getLineupMasterId();
        Log.e("Constraints", "onItemSelected: contestId " + contestID);
        Log.e("Constraints", "onItemSelected: lineup " + lineupMasterID);
        onCallLeaderboard();
    }

    /**
     * Nothing happens when the selection is cleared; the last loaded leaderboard stays on screen.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * lineupMasterId comes from the tapped card rather than from the spinner, so the opened screen
     * can show the team behind any leaderboard row; all other extras are the match data read in
     * onViewCreated.
     */
    @Override
    public void onCardClick(String lineupMasterId) {
        //open the team screen for the selected leaderboard card
        Intent move = new Intent(getContext(), TeamOnGroundActivity.class);
        move.putExtra("seasonGameUid", seasonGameUid);
        move.putExtra("contestID", contestID);
        move.putExtra("contestUniqueID", contestUniqueID);
        // The team list goes through the Serializable putExtra overload, in the same form it
        // arrived in the fragment arguments.
        move.putExtra("teamList", teamArrayList);
        move.putExtra("leftTeamName", leftTeamName);
        move.putExtra("rightTeamName", rightTeamName);
        move.putExtra("leftTeamFlag", leftTeamFlag);
        move.putExtra("rightTeamFlag", rightTeamFlag);
        move.putExtra("myContestType", myContestType);
        move.putExtra("getGameStartsIn", gameStartsIn);
        move.putExtra("getSeasonScheduledDate", seasonScheduledDate);
        move.putExtra("leagueId", leagueId);
        // Fixed marker naming this screen as the one that started TeamOnGroundActivity.
        move.putExtra("startingActivity", "leaderboard");
        move.putExtra("lineupMasterId", lineupMasterId);
        startActivity(move);
    }

    /**
     * Fills dialogPreview from a lineup. setContentView has to come first because initPreviewViews
     * looks up views in the freshly set layout; initPreviewViews also shows the dialog, so the
     * header text, date and flags below are set on a dialog that is already visible.
     */
    void onShowPreview(ArrayList<LineupMasterIDResponse.Lineup> body) {
        dialogPreview.setContentView(R.layout.popup_preview_layout);
        initPreviewViews(body);
        TextView tvLeftTeam = dialogPreview.findViewById(R.id.tv_left_team);
        TextView tvRightTeam = dialogPreview.findViewById(R.id.tv_right_team);

        RoundedImageView ivLeftFlag = dialogPreview.findViewById(R.id.iv_left_flag);
        RoundedImageView ivRightFlag = dialogPreview.findViewById(R.id.iv_right_flag);

        TextView tvMatchDate = dialogPreview.findViewById(R.id.tv_match_date);

        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);

        // The share listener is attached to the iv_share view of the layout just set, so every
        // preview call binds a new listener to the new view.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request is asynchronous: when permission is missing, the first
                // tap only shows the prompt, hasPermission is still false, and nothing is shared
                // until the user taps again after granting.
                verifyStoragePermissions(getActivity());
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The capture comes from the dialog's own window, so the header, flags and
                    // every filled slot appear in the image.
                    Bitmap bitmap = takeScreenshot(dialogPreview);
                    // shareIt runs only when saveBitmap returns true, because it shares the file
                    // at imagePath that the save just wrote.
                    if (saveBitmap(bitmap)) {
                        shareIt();
                    }
                }
            }
        });

        // Reparses seasonScheduledDate from the yyyy-MM-dd HH:mm:ss form into a short weekday,
        // month and day on the first line and a 12-hour time with AM or PM on the second line.
        tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        tvLeftTeam.setText(leftTeamName);
        tvRightTeam.setText(rightTeamName);

        // Glide.with(this) binds the image loads to the fragment's lifecycle, so Glide pauses and
        // clears them along with the fragment.
        Glide.with(this).load(leftTeamFlag).into(ivLeftFlag);
        Glide.with(this).load(rightTeamFlag).into(ivRightFlag);

    }

    /**
     * Binds every slot view in the dialog's current layout, hides all captain badges, regroups the
     * lineup by position into the per-role lists, lets setSelectedBatsman, setSelectedBowler and
     * setSelectedAllRounder fill the slots, and then shows the dialog. The role lists are cleared
     * first on every call, so a second lineup does not carry players over from the first.
     */
    void initPreviewViews(ArrayList<LineupMasterIDResponse.Lineup> body) {
        // These lookups must run after setContentView, and each call rebinds the fields to the
        // views of the layout just set.
        wkSelect = dialogPreview.findViewById(R.id.wk_select);
        bat1Select = dialogPreview.findViewById(R.id.bat1_select);
        bat2Select = dialogPreview.findViewById(R.id.bat2_select);
        bat3Select = dialogPreview.findViewById(R.id.bat3_select);
        bat4Select = dialogPreview.findViewById(R.id.bat4_select);
        bat5Select = dialogPreview.findViewById(R.id.bat5_select);
        bow1Select = dialogPreview.findViewById(R.id.bow1_select);
        bow2Select = dialogPreview.findViewById(R.id.bow2_select);
        bow3Select = dialogPreview.findViewById(R.id.bow3_select);
        bow4Select = dialogPreview.findViewById(R.id.bow4_select);
        bow5Select = dialogPreview.findViewById(R.id.bow5_select);
        ar1Select = dialogPreview.findViewById(R.id.ar1_select);
        ar2Select = dialogPreview.findViewById(R.id.ar2_select);
        ar3Select = dialogPreview.findViewById(R.id.ar3_select);

        tvWkcvc = dialogPreview.findViewById(R.id.tv_wk_cvc);
        tvBat1cvc = dialogPreview.findViewById(R.id.tv_bat1_cvc);
        tvBat2cvc = dialogPreview.findViewById(R.id.tv_bat2_cvc);
        tvBat3cvc = dialogPreview.findViewById(R.id.tv_bat3_cvc);
        tvBat4cvc = dialogPreview.findViewById(R.id.tv_bat4_cvc);
        tvBat5cvc = dialogPreview.findViewById(R.id.tv_bat5_cvc);
        tvBow1cvc = dialogPreview.findViewById(R.id.tv_bow1_cvc);
        tvBow2cvc = dialogPreview.findViewById(R.id.tv_bow2_cvc);
        tvBow3cvc = dialogPreview.findViewById(R.id.tv_bow3_cvc);
        tvBow4cvc = dialogPreview.findViewById(R.id.tv_bow4_cvc);
        tvBow5cvc = dialogPreview.findViewById(R.id.tv_bow5_cvc);
        tvAr1cvc = dialogPreview.findViewById(R.id.tv_ar1_cvc);
        tvAr2cvc = dialogPreview.findViewById(R.id.tv_ar2_cvc);
        tvAr3cvc = dialogPreview.findViewById(R.id.tv_ar3_cvc);

        wkSelectTv = dialogPreview.findViewById(R.id.tv_wk_player_name);
        bat1SelectTv = dialogPreview.findViewById(R.id.tv_bat1_player_name);
        bat2SelectTv = dialogPreview.findViewById(R.id.tv_bat2_player_name);
        bat3SelectTv = dialogPreview.findViewById(R.id.tv_bat3_player_name);
        bat4SelectTv = dialogPreview.findViewById(R.id.tv_bat4_player_name);
        bat5SelectTv = dialogPreview.findViewById(R.id.tv_bat5_player_name);
        bow1SelectTv = dialogPreview.findViewById(R.id.tv_bow1_player_name);
        bow2SelectTv = dialogPreview.findViewById(R.id.tv_bow2_player_name);
        bow3SelectTv = dialogPreview.findViewById(R.id.tv_bow3_player_name);
        bow4SelectTv = dialogPreview.findViewById(R.id.tv_bow4_player_name);
        bow5SelectTv = dialogPreview.findViewById(R.id.tv_bow5_player_name);
        ar1SelectTv = dialogPreview.findViewById(R.id.tv_ar1_player_name);
        ar2SelectTv = dialogPreview.findViewById(R.id.tv_ar2_player_name);
        ar3SelectTv = dialogPreview.findViewById(R.id.tv_ar3_player_name);
        tvWkdetail = dialogPreview.findViewById(R.id.tv_wk_player_detail);
        tvBat1detail = dialogPreview.findViewById(R.id.tv_bat1_player_detail);
        tvBat2detail = dialogPreview.findViewById(R.id.tv_bat2_player_detail);
        tvBat3detail = dialogPreview.findViewById(R.id.tv_bat3_player_detail);
        tvBat4detail = dialogPreview.findViewById(R.id.tv_bat4_player_detail);
        tvBat5detail = dialogPreview.findViewById(R.id.tv_bat5_player_detail);
        tvBow1detail = dialogPreview.findViewById(R.id.tv_bow1_player_detail);
        tvBow2detail = dialogPreview.findViewById(R.id.tv_bow2_player_detail);
        tvBow3detail = dialogPreview.findViewById(R.id.tv_bow3_player_detail);
        tvBow4detail = dialogPreview.findViewById(R.id.tv_bow4_player_detail);
        tvBow5detail = dialogPreview.findViewById(R.id.tv_bow5_player_detail);
        tvAr1detail = dialogPreview.findViewById(R.id.tv_ar1_player_detail);
        tvAr2detail = dialogPreview.findViewById(R.id.tv_ar2_player_detail);
        tvAr3detail = dialogPreview.findViewById(R.id.tv_ar3_player_detail);

        ImageView ivMenu = dialogPreview.findViewById(R.id.iv_menu);
        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);

        // The menu icon only dismisses the dialog; the same instance stays ready for the next
        // preview.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPreview.dismiss();
            }
        });

        tvWkcvc.setVisibility(View.GONE);

        // Every badge starts hidden, so a slot only shows C or VC when its player's marker sets it
        // further down.
        tvWkcvc.setVisibility(View.GONE);
        tvBat1cvc.setVisibility(View.GONE);
        tvBat2cvc.setVisibility(View.GONE);
        tvBat3cvc.setVisibility(View.GONE);
        tvBat4cvc.setVisibility(View.GONE);
        tvBat5cvc.setVisibility(View.GONE);
        tvBow1cvc.setVisibility(View.GONE);
        tvBow2cvc.setVisibility(View.GONE);
        tvBow3cvc.setVisibility(View.GONE);
        tvBow4cvc.setVisibility(View.GONE);
        tvBow5cvc.setVisibility(View.GONE);
        tvAr1cvc.setVisibility(View.GONE);
        tvAr2cvc.setVisibility(View.GONE);
        tvAr3cvc.setVisibility(View.GONE);

        // Clearing before the loop keeps the parallel name, salary and CVC lists tied to this
        // lineup alone and aligned index by index.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();
        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();
        batCVC.clear();
        bowCVC.clear();
        arCVC.clear();

        Log.e("TAG", "initPreviewViews: " + body.size());
        // Lineup order decides slot order within a role: the first BAT entry goes to batting slot
        // 1, the second to slot 2, and so on.
        for (int i = 0; i < body.size(); i++) {
            player = body.get(i);
            Log.e("TAG", "initPreviewViews: loop " + player.getCaptain() + " " + player.getFirstName());
            // Positions are compared ignoring case, so wk and WK match. An entry whose position is
            // not WK, BAT, BOW or AR is skipped, and a second WK entry overwrites the first in the
            // single keeper slot.
            if (player.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(View.VISIBLE);
                wkSelectTv.setText(player.getFirstName());
                // contains tests for a substring, checked in the order 1, 2, 0: a marker of 1
                // gives C, 2 gives VC, and 0 hides the badge. A marker with none of these digits
                // leaves the badge hidden from the reset above.
                if (player.getCaptain().contains("1")) {
                    tvWkcvc.setVisibility(View.VISIBLE);
                    tvWkcvc.setText("C");
                } else if (player.getCaptain().contains("2")) {
                    tvWkcvc.setVisibility(View.VISIBLE);
                    tvWkcvc.setText("VC");
                } else if (player.getCaptain().contains("0")) {
                    tvWkcvc.setVisibility(View.GONE);
                    tvWkcvc.setText("");
                }
                // With myContestType 0 and a score of 9, the detail reads 9, a space and the
                // credits string; with type 1 the points string is used instead.
                if (myContestType == 0 || myContestType == 2) {
                    tvWkdetail.setText(player.getScore() + " " + getResources().getString(R.string.credits));
                } else {
                    tvWkdetail.setText(player.getScore() + " " + getResources().getString(R.string.points));
                }

            } else if (player.getPosition().equalsIgnoreCase("BAT")) {
                // Batsmen, bowlers and all-rounders are only collected here; their slots are
                // filled after the loop, once each role's final count is known.
                batPlayerName.add(player.getFirstName());
                batPlayerSalary.add(player.getScore());
                batCVC.add(player.getCaptain());
            } else if (player.getPosition().equalsIgnoreCase("BOW")) {
                bowPlayerName.add(player.getFirstName());
                bowPlayerSalary.add(player.getScore());
                bowCVC.add(player.getCaptain());
            } else if (player.getPosition().equalsIgnoreCase("AR")) {
                arPlayerName.add(player.getFirstName());
                arPlayerSalary.add(player.getScore());
                arCVC.add(player.getCaptain());
            }
        }

        // Called after the loop because each picks its branch from the final size of its role's
        // lists.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();

        // Shown last so the dialog opens with its slots already filled.
        dialogPreview.show();
    }


    /**
     * setDrawingCacheEnabled(true) makes getDrawingCache draw the dialog's root decor view into a
     * bitmap, which is returned; that bitmap is the view's own cache, not a separate copy.
     */
    public Bitmap takeScreenshot(Dialog dialog) {
        View rootView = dialog.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    /**
     * Writes the bitmap to a fixed file, screenshot.jpg, at the root of external storage, so each
     * share overwrites the previous image. An exception is only logged, and false tells the caller
     * that there is nothing to share.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        // The File is kept in imagePath because shareIt later reads it from there instead of
        // receiving it as an argument.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.jpg");
        FileOutputStream fos;
        try {
            // Opening a FileOutputStream on the path replaces any file already stored under that
            // name.
            fos = new FileOutputStream(imagePath);
            // The compression format and quality are applied as given, in a file named for it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Flushing and closing before returning true means the whole JPEG has been written
            // when shareIt hands the file to the chooser.
            fos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    /**
     * Sends the saved image with the share text and a subject through a chooser; Uri.fromFile
     * turns imagePath into a file URI, so saveBitmap must have succeeded first.
     */
    private void shareIt() {
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = getString(R.string.share_join_text);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Join My Contest");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Checks against this fragment's context; used right after verifyStoragePermissions to decide
     * whether the capture can go ahead.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     *
     * @param activity the activity used to check and request the permission
     */
    public static void verifyStoragePermissions( Activity activity) {
        Log.i("TAG","verify storage perms");
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Only a missing write permission triggers the prompt; the read permission is requested
        // alongside it but is not checked on its own.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Fills batting slots 1 to n for n collected batsmen, with name, score plus unit, and captain
     * badge. Each n from 1 to 5 has its own branch, and because each compares size with ==, at
     * most one branch runs; zero batsmen, or more than five, fill no batting slot.
     */
    void setSelectedBatsman() {

        // One batsman: only slot 1 is made visible and filled, from index 0.
        if (batPlayerName.size() == 1) {
            // The container and the name view are both made visible, so a slot shows even if the
            // layout starts either one hidden.
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));

            // Same unit rule as the keeper slot: contest types 0 and 2 use credits, any other type
            // uses points.
            if (myContestType == 0 || myContestType == 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            // The marker is read from batCVC at the same index as the name, which depends on the
            // parallel lists staying aligned.
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(View.GONE);
                tvBat1cvc.setText("");
            }
        }
        // Two batsmen: slots 1 and 2, filled from indexes 0 and 1.
        if (batPlayerName.size() == 2) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(View.GONE);
                tvBat1cvc.setText("");
            }

            // Slot 2 repeats the slot 1 steps with index 1 of each batting list.
            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(View.GONE);
                tvBat2cvc.setText("");
            }

        }
        // Three batsmen fill slots 1 to 3; slots 4 and 5 are not touched by this branch.
        if (batPlayerName.size() == 3) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            if (myContestType == 0 || myContestType == 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(View.GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            if (myContestType == 0 || myContestType == 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(View.GONE);
                tvBat2cvc.setText("");
            }


            // Slot 3 reads index 2, the last valid index when three batsmen were collected.
            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(View.GONE);
                tvBat3cvc.setText("");
            }

        }
        // Four batsmen: slots 1 to 4, filled from indexes 0 to 3.
        if (batPlayerName.size() == 4) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(View.GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(View.GONE);
                tvBat2cvc.setText("");
            }

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(View.GONE);
                tvBat3cvc.setText("");
            }

            // Slot 4 reads index 3 of the name, salary and CVC lists for batsmen.
            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));


            if (myContestType == 0 || myContestType == 2) {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("0")) {
                tvBat4cvc.setVisibility(View.GONE);
                tvBat4cvc.setText("");
            }
        }
        // Five batsmen fill every batting slot; a sixth would match no branch, and then no batting
        // slot would be filled at all.
        if (batPlayerName.size() == 5) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("0")) {
                tvBat1cvc.setVisibility(View.GONE);
                tvBat1cvc.setText("");
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat2detail.setText(batPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("0")) {
                tvBat2cvc.setVisibility(View.GONE);
                tvBat2cvc.setText("");
            }

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat3detail.setText(batPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("0")) {
                tvBat3cvc.setVisibility(View.GONE);
                tvBat3cvc.setText("");
            }

            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));


            if (myContestType == 0 || myContestType == 2) {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat4detail.setText(batPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("0")) {
                tvBat4cvc.setVisibility(View.GONE);
                tvBat4cvc.setText("");
            }

            // The fifth slot reads index 4, the last valid index when five batsmen were collected.
            bat5Select.setVisibility(View.VISIBLE);
            bat5SelectTv.setVisibility(View.VISIBLE);
            bat5SelectTv.setText(batPlayerName.get(4));

            if (myContestType == 0 || myContestType == 2) {
                tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            } else {
                tvBat5detail.setText(batPlayerSalary.get(4) + " " + getResources().getString(R.string.points));
            }
            if (batCVC.get(4).contains("1")) {
                tvBat5cvc.setText("C");
                tvBat5cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(4).contains("2")) {
                tvBat5cvc.setText("VC");
                tvBat5cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(4).contains("0")) {
                tvBat5cvc.setVisibility(View.GONE);
                tvBat5cvc.setText("");
            }

        }

    }

    /**
     * Same scheme as setSelectedBatsman over the bowler lists: a count from 1 to 5 selects one
     * branch that fills bowling slots 1 to that count in lineup order; any other count fills no
     * bowling slot.
     */
    void setSelectedBowler() {

        // One bowler: only bowling slot 1 is shown, from index 0.
        if (bowPlayerName.size() == 1) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }

            // Badge order is 1, then 2, then 0, with substring checks, as for the other roles.
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(View.GONE);
                tvBow1cvc.setText("");
            }
        }
        // Two bowlers: slots 1 and 2 from indexes 0 and 1.
        if (bowPlayerName.size() == 2) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }

            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(View.GONE);
                tvBow1cvc.setText("");
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(View.GONE);
                tvBow2cvc.setText("");
            }

        }
        // Three bowlers: slots 1 to 3; slots 4 and 5 keep whatever state the layout gave them.
        if (bowPlayerName.size() == 3) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }

            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(View.GONE);
                tvBow1cvc.setText("");
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(View.GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(View.GONE);
                tvBow3cvc.setText("");
            }

        }
        // Four bowlers: slots 1 to 4 from indexes 0 to 3.
        if (bowPlayerName.size() == 4) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }

            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(View.GONE);
                tvBow1cvc.setText("");
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(View.GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(View.GONE);
                tvBow3cvc.setText("");
            }

            // Slot 4 reads index 3 of each bowler list.
            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));


            if (myContestType == 0 || myContestType == 2) {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("0")) {
                tvBow4cvc.setVisibility(View.GONE);
                tvBow4cvc.setText("");
            }
        }
        // Five bowlers fill every bowling slot; a sixth bowler would match no branch at all.
        if (bowPlayerName.size() == 5) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow1detail.setText(bowPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }

            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("0")) {
                tvBow1cvc.setVisibility(View.GONE);
                tvBow1cvc.setText("");
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow2detail.setText(bowPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("0")) {
                tvBow2cvc.setVisibility(View.GONE);
                tvBow2cvc.setText("");
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow3detail.setText(bowPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("0")) {
                tvBow3cvc.setVisibility(View.GONE);
                tvBow3cvc.setText("");
            }

            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));


            if (myContestType == 0 || myContestType == 2) {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow4detail.setText(bowPlayerSalary.get(3) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("0")) {
                tvBow4cvc.setVisibility(View.GONE);
                tvBow4cvc.setText("");
            }

            // Slot 5 reads index 4, the last entry when five bowlers were collected.
            bow5Select.setVisibility(View.VISIBLE);
            bow5SelectTv.setVisibility(View.VISIBLE);
            bow5SelectTv.setText(bowPlayerName.get(4));

            if (myContestType == 0 || myContestType == 2) {
                tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.credits));
            } else {
                tvBow5detail.setText(bowPlayerSalary.get(4) + " " + getResources().getString(R.string.points));
            }
            if (bowCVC.get(4).contains("1")) {
                tvBow5cvc.setText("C");
                tvBow5cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(4).contains("2")) {
                tvBow5cvc.setText("VC");
                tvBow5cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(4).contains("0")) {
                tvBow5cvc.setVisibility(View.GONE);
                tvBow5cvc.setText("");
            }
        }
    }

    /**
     * All-rounders have only three slots, so only counts 1 to 3 are handled; with four or more no
     * branch matches and no all-rounder slot is filled.
     */
    void setSelectedAllRounder() {

        // One all-rounder: only slot 1, from index 0.
        if (arPlayerName.size() == 1) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));

            // Unit rule as elsewhere: types 0 and 2 show credits, others points.
            if (myContestType == 0 || myContestType == 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            // A marker such as 1 shows C, 2 shows VC, 0 hides the badge; anything else leaves it
            // hidden from the reset in initPreviewViews.
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(View.GONE);
                tvAr1cvc.setText("");
            }
        }
        // Two all-rounders: slots 1 and 2 from indexes 0 and 1.
        if (arPlayerName.size() == 2) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(View.GONE);
                tvAr1cvc.setText("");
            }

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("0")) {
                tvAr2cvc.setVisibility(View.GONE);
                tvAr2cvc.setText("");
            }

        }
        // Three all-rounders fill all three slots, reading indexes 0 to 2.
        if (arPlayerName.size() == 3) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));

            if (myContestType == 0 || myContestType == 2) {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr1detail.setText(arPlayerSalary.get(0) + " " + getResources().getString(R.string.points));
            }
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("0")) {
                tvAr1cvc.setVisibility(View.GONE);
                tvAr1cvc.setText("");
            }

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));

            if (myContestType == 0 || myContestType == 2) {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr2detail.setText(arPlayerSalary.get(1) + " " + getResources().getString(R.string.points));
            }
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("0")) {
                tvAr2cvc.setVisibility(View.GONE);
                tvAr2cvc.setText("");
            }

            // Slot 3 reads index 2, the highest index any all-rounder branch uses.
            ar3Select.setVisibility(View.VISIBLE);
            ar3SelectTv.setVisibility(View.VISIBLE);
            ar3SelectTv.setText(arPlayerName.get(2));


            if (myContestType == 0 || myContestType == 2) {
                tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.credits));
            } else {
                tvAr3detail.setText(arPlayerSalary.get(2) + " " + getResources().getString(R.string.points));
            }
            if (arCVC.get(2).contains("1")) {
                tvAr3cvc.setText("C");
                tvAr3cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(2).contains("2")) {
                tvAr3cvc.setText("VC");
                tvAr3cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(2).contains("0")) {
                tvAr3cvc.setVisibility(View.GONE);
                tvAr3cvc.setText("");
            }

        }

    }


}
