/*
 * Shows a bottom sheet that lists the user's saved lineups for one match. The list and the match
 * details arrive in the arguments bundle, and the edit, create and close actions are handed on to
 * the host activity through MyteamsListener. The argument values are kept in fields and forwarded
 * again when a row's preview opens TeamOnGroundActivity. A second path builds a full-screen
 * preview dialog: initPreviewViews sorts the players in arrayList by position into parallel name,
 * salary and captain lists, and the three setSelected methods fill the matching slots. The share
 * icon in that dialog checks storage permission, screenshots the dialog, writes it as a JPEG and
 * opens a share chooser.
 */
package com.rendario.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.activity.TeamOnGroundActivity;
import com.rendario.adapter.MyteamsAdapter;
import com.rendario.db.Pref;
import com.rendario.model.response.GetUserLineupListResponse;
import com.rendario.model.response.LineupMasterResponse;
import com.rendario.network.GetDataService;
import com.rendario.network.RetrofitClient;
import com.rendario.utils.DateUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements MyteamsAdapter.Listener so that taps on adapter rows come back here as onEdit and
 * onClickPreview; the adapter receives this fragment as its listener when it is built in
 * onViewCreated.
 */
public class MyTeamsFragment extends BottomSheetDialogFragment implements MyteamsAdapter.Listener {

    RecyclerView recyclerView;
    ImageView ivMenu;
    TextView tvCreateTeamBtn;
    RelativeLayout rlBlankTeamsContainer;

    MyteamsListener myteamsListener;
    /**
     * The empty list only holds until onViewCreated, which replaces it with the serialized
     * "teamsList" argument; the adapter is then given that same list reference.
     */
    ArrayList<GetUserLineupListResponse.Datum> datumArrayList = new ArrayList<>();
    MyteamsAdapter myteamsAdapter;
    /**
     * Copied from the arguments in onViewCreated; the team names, flags and date fill the preview
     * dialog header and are also forwarded to TeamOnGroundActivity by onClickPreview.
     */
    String seasonScheduledDate, leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag, leagueId;
    /**
     * Read from the "getGameStartsIn" argument key and passed on under that same key;
     * Bundle.getLong yields 0 when the key is absent.
     */
    long gameStartsIn;
    /**
     * Close icon in the sheet's own layout, separate from the dialog's iv_menu that
     * initPreviewViews looks up in the preview layout.
     */
    ImageView ivMenuFrag;
    /**
     * Holds whichever entry the loop in initPreviewViews is visiting; after the loop it is left
     * pointing at the last player in arrayList.
     */
    LineupMasterResponse.Datum player;
    Bundle bundle;


    /**
     * The host activity must implement this, because onAttach casts its context to it; the
     * fragment never acts on exit, edit or create itself and only reports them.
     */
    public interface MyteamsListener {
        void onExit();

        void onClickEdit(String lineupMasterId);

        void onClickCreateTeam();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time if the host does not implement MyteamsListener,
        // so that mistake surfaces before any click can reach a null listener.
        myteamsListener = (MyteamsListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here would add it twice.
        return inflater.inflate(R.layout.fragment_my_teams, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pref must be initialized with a context before getInstance is used, so this call comes
        // before the token is read.
        Pref.initializeInstance(getContext());
        token = Pref.getInstance().getAuthorizationToken();
        // The API client is built with the stored authorization token and the activity, so it
        // depends on the two lines above having run first.
        getDataService = RetrofitClient.createAPI(token, getActivity());

        // Created once per view creation with a full-screen, no-title theme; onShowPreview reuses
        // this instance and replaces its content view each time.
        dialogPreview = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar);

        // The caller must put a serializable ArrayList under "teamsList", because isEmpty is
        // called on the result below; the other keys may be missing and then simply leave the
        // fields null.
        datumArrayList = (ArrayList<GetUserLineupListResponse.Datum>) getArguments().getSerializable("teamsList");
        seasonScheduledDate = getArguments().getString("seasonScheduledDate");
        leftTeamName = getArguments().getString("leftTeamName");
        rightTeamName = getArguments().getString("rightTeamName");
        leftTeamFlag = getArguments().getString("leftTeamFlag");
        rightTeamFlag = getArguments().getString("rightTeamFlag");
        gameStartsIn = getArguments().getLong("getGameStartsIn");
        leagueId = getArguments().getString("leagueId");
        // The view lookups below rely on onViewCreated running after inflation of
        // fragment_my_teams, so each id must exist in that layout.
        recyclerView = view.findViewById(R.id.my_teams_recycler_view);
        ivMenuFrag = view.findViewById(R.id.iv_menu);
        ivMenuFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the host; dismissing the sheet is left to whatever the host does
                // in onExit.
                myteamsListener.onExit();
            }
        });

        tvCreateTeamBtn = view.findViewById(R.id.tv_create_team_btn);
        rlBlankTeamsContainer = view.findViewById(R.id.rl_blank_teams_container);

        // The empty-state container is shown only when zero teams were passed; the recycler view
        // and adapter are still set up in both cases.
        if(datumArrayList.isEmpty()){
            rlBlankTeamsContainer.setVisibility(View.VISIBLE);
        }else{
            rlBlankTeamsContainer.setVisibility(View.GONE);
        }

        tvCreateTeamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creating a team is delegated to the host, which decides what screen to open.
                myteamsListener.onClickCreateTeam();
            }
        });

        // The adapter gets the flag URLs so rows can show them, and this fragment as listener so
        // its edit and preview taps reach onEdit and onClickPreview.
        myteamsAdapter = new MyteamsAdapter(datumArrayList, MyTeamsFragment.this,leftTeamFlag,rightTeamFlag);
        // A vertical, non-reversed linear layout lists one lineup per row from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(myteamsAdapter);
    }

    /**
     * API client assigned in onViewCreated from the stored token; it is null until that method has
     * run.
     */
    GetDataService getDataService;


    /**
     * Source list for the preview dialog; initPreviewViews reads every entry in order and sorts
     * each by its position string.
     */
    ArrayList<LineupMasterResponse.Datum> arrayList = new ArrayList<>();
    /**
     * The name, salary and captain lists of each position are parallel: one player appends to all
     * three at once, so index i in each refers to the same player.
     */
    ArrayList<String> batPlayerName = new ArrayList<>();
    ArrayList<String> bowPlayerName = new ArrayList<>();
    ArrayList<String> arPlayerName = new ArrayList<>();
    ArrayList<String> batPlayerSalary = new ArrayList<>();
    ArrayList<String> bowPlayerSalary = new ArrayList<>();
    ArrayList<String> arPlayerSalary = new ArrayList<>();
    ArrayList<String> arCVC = new ArrayList<>();
    ArrayList<String> batCVC = new ArrayList<>();
    ArrayList<String> bowCVC = new ArrayList<>();


    /**
     * Of these, token holds the authorization token read from Pref in onViewCreated and used to
     * build getDataService.
     */
    String arVCPlayer, arCPlayer, batCPlayer, batVCPlayer, bowCPlayer, bowVCPlayer, captain, vicecaptain, token;


    /**
     * Slot containers in the preview layout; the setSelected methods make the first n of a
     * position visible, and because setContentView re-inflates the layout, each preview starts
     * again from the layout's own visibility.
     */
    RelativeLayout wkSelect, bat1Select, bat2Select, bat3Select, bat4Select, bat5Select;
    RelativeLayout bow1Select, bow2Select, bow3Select, bow4Select, bow5Select;
    RelativeLayout ar1Select, ar2Select, ar3Select;

    /**
     * Name labels for each slot, filled from the position name lists in the same order.
     */
    TextView wkSelectTv, bat1SelectTv, bat2SelectTv, bat3SelectTv, bat4SelectTv, bat5SelectTv;
    TextView bow1SelectTv, bow2SelectTv, bow3SelectTv, bow4SelectTv, bow5SelectTv;
    TextView ar1SelectTv, ar2SelectTv, ar3SelectTv;


    /**
     * Detail labels show the player's salary followed by the credits string, for example a salary
     * of 9 becomes "9 " plus that string.
     */
    TextView tvWkdetail, tvBat1detail, tvBat2detail, tvBat3detail, tvBat4detail, tvBat5detail;
    TextView tvBow1detail, tvBow2detail, tvBow3detail, tvBow4detail, tvBow5detail;
    TextView tvAr1detail, tvAr2detail, tvAr3detail;


    /**
     * Badges that show "C" or "VC" for a slot, chosen from the captain value of the player in that
     * slot.
     */
    TextView tvWkcvc, tvBat1cvc, tvBat2cvc, tvBat3cvc, tvBat4cvc, tvBat5cvc;
    TextView tvBow1cvc, tvBow2cvc, tvBow3cvc, tvBow4cvc, tvBow5cvc;
    TextView tvAr1cvc, tvAr2cvc, tvAr3cvc;

    /**
     * The full-screen preview dialog, shared by onShowPreview, initPreviewViews, the share handler
     * and takeScreenshot.
     */
    Dialog dialogPreview;

    /**
     * setContentView must come first so that the lookups in initPreviewViews find views in the new
     * layout; initPreviewViews also calls show, so the header below is filled in after the dialog
     * is already on screen.
     */
    void onShowPreview() {
        dialogPreview.setContentView(R.layout.popup_preview_layout);

        initPreviewViews();

        TextView tvLeftTeam = dialogPreview.findViewById(R.id.tv_left_team);
        TextView tvRightTeam = dialogPreview.findViewById(R.id.tv_right_team);
        RoundedImageView ivLeftFlag = dialogPreview.findViewById(R.id.iv_left_flag);
        RoundedImageView ivRightFlag = dialogPreview.findViewById(R.id.iv_right_flag);
        TextView tvMatchDate = dialogPreview.findViewById(R.id.tv_match_date);
        ImageView ivShare = dialogPreview.findViewById(R.id.iv_share);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission request is asynchronous, so on a first tap without permission
                // hasPermission below returns false and nothing is shared; once the user grants
                // it, a later tap goes through.
                verifyStoragePermissions(getActivity());
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Captures the dialog's whole window, so the shared image is exactly what the
                    // preview shows at the moment of the tap.
                    Bitmap bitmap = takeScreenshot(dialogPreview);
                    // shareIt reads imagePath, which saveBitmap sets, so sharing only proceeds
                    // after a successful write.
                    if (saveBitmap(bitmap)) {
                        shareIt();
                    }
                }
            }
        });

        // Reparses the schedule string from the "yyyy-MM-dd HH:mm:ss" pattern into a short
        // weekday, month and day line followed by a 12-hour time with AM or PM on a second line.
        tvMatchDate.setText(DateUtils.formateDate(seasonScheduledDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        tvLeftTeam.setText(leftTeamName);
        tvRightTeam.setText(rightTeamName);

        // Glide.with(this) ties each image load to this fragment's lifecycle, so loads stop when
        // the fragment goes away.
        Glide.with(this)
                .load(leftTeamFlag)
                .into(ivLeftFlag);
        Glide.with(this)
                .load(rightTeamFlag)
                .into(ivRightFlag);
    }

    /**
     * Binds every slot view of the freshly inflated preview layout to the fields, rebuilds the
     * per-position lists from arrayList, fills the slots and then shows the dialog.
     */
    void initPreviewViews() {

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

        ImageView ivPreviewMenu = dialogPreview.findViewById(R.id.iv_menu);
        ImageView ivPreviewShare = dialogPreview.findViewById(R.id.iv_share);

        // The dialog's own menu icon dismisses just the preview; the bottom sheet behind it stays
        // open.
        ivPreviewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPreview.dismiss();
            }
        });

        // The lists are fields that outlive one preview, so they are cleared first; without this a
        // second preview of a lineup with 4 batsmen would reach the size check with 8 entries,
        // match no branch and show no batsmen.
        batPlayerName.clear();
        bowPlayerName.clear();
        arPlayerName.clear();

        batPlayerSalary.clear();
        bowPlayerSalary.clear();
        arPlayerSalary.clear();

        arCVC.clear();
        batCVC.clear();
        bowCVC.clear();


        Log.e("TAG", "initPreviewViews: " + arrayList.size());
        // Visits every player once in list order; that order decides which slot each batsman,
        // bowler or all-rounder lands in.
        for (int i = 0; i < arrayList.size(); i++) {
            player = arrayList.get(i);

            Log.e("TAG", "initPreviewViews: loop " + arrayList.size());
            // Positions compare case-insensitively; a wicket-keeper fills its single slot directly
            // here, while any position other than WK, BAT, BOW or AR is skipped. If several
            // players are WK, the last one overwrites the slot.
            if (player.getPosition().equalsIgnoreCase("WK")) {
                wkSelect.setVisibility(View.VISIBLE);
                wkSelectTv.setText(player.getFullName());
                // contains means any captain value with a "1" in it gives "C" and is checked
                // first, so a value holding both "1" and "2" shows "C"; otherwise a "2" gives "VC"
                // and any other value hides the badge.
                if (player.getCaptain().contains("1")) {
                    tvWkcvc.setVisibility(View.VISIBLE);
                    tvWkcvc.setText("C");
                } else {
                    if (player.getCaptain().contains("2")) {
                        tvWkcvc.setVisibility(View.VISIBLE);
                        tvWkcvc.setText("VC");
                    } else {
                        tvWkcvc.setVisibility(View.GONE);
                        tvWkcvc.setText("");
                    }

                }
                // Builds the detail line as the salary, a space and the localized credits string.
                tvWkdetail.setText(player.getSalary() + " "+ getResources().getString(R.string.credits));
            } else if (player.getPosition().equalsIgnoreCase("BAT")) {
                // Batsmen are only collected here; setSelectedBatsman places them into slots after
                // the loop, when the final count is known.
                batPlayerName.add(player.getFullName());
                batPlayerSalary.add(player.getSalary());
                batCVC.add(player.getCaptain());

            } else if (player.getPosition().equalsIgnoreCase("BOW")) {
                bowPlayerName.add(player.getFullName());
                bowPlayerSalary.add(player.getSalary());
                bowCVC.add(player.getCaptain());

            } else if (player.getPosition().equalsIgnoreCase("AR")) {
                arPlayerName.add(player.getFullName());
                arPlayerSalary.add(player.getSalary());
                arCVC.add(player.getCaptain());

            }

        }
        // Each method reads only its own position's lists, so the three calls may run in any
        // order, but all must run after the loop has filled those lists.
        setSelectedBatsman();
        setSelectedBowler();
        setSelectedAllRounder();

        // Shown only after every slot has been filled, so the dialog never appears with stale slot
        // data from the bound views.
        dialogPreview.show();
    }

    /**
     * Turns on the drawing cache of the dialog's root view and returns its cached bitmap; the
     * result reflects the window as last drawn.
     */
    public Bitmap takeScreenshot(Dialog dialog) {
        View rootView = dialog.getWindow().getDecorView().getRootView();
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    /**
     * Checks if the app has permission to write to device storage
     * If the app does not has permission then the user will be prompted to grant permissions
     */

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Read and write are requested together in one system prompt with request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static, so it needs the activity passed in; it asks only when write permission is missing,
     * and the user's answer goes to that activity's onRequestPermissionsResult under code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        Log.i("TAG", "verify storage perms");
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    File imagePath;

    public boolean saveBitmap(Bitmap bitmap) {
        // A fixed file name at the root of external storage, so each save replaces the previous
        // screenshot rather than adding a new file.
        imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.jpg");
        FileOutputStream fos;
        try {
            // If opening or writing the file fails, the error is only logged and false is
            // returned, so nothing is shared.
            fos = new FileOutputStream(imagePath);
            // Quality 100 is the highest JPEG quality setting, trading file size for a sharper
            // shared image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // true is returned only after the stream has been flushed and closed without an
            // exception, which is what lets the share step run.
            return true;
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
        }
        return false;
    }

    private void shareIt() {
        // imagePath is assigned only in saveBitmap, so this must not run before a save has
        // happened. The default VM policy, as in MyMatchesActivity, keeps the file:// URI from
        // being rejected at target SDK 24 and above.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Uri uri = Uri.fromFile(imagePath);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        String shareBody = getString(R.string.share_join_text);
        String shareSub = "Join My Contest";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapping in a chooser shows the app list each time instead of using a remembered
        // default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Checks the current grant state through the fragment's context; it does not prompt the user.
     */
    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Picks a branch by the exact batsman count from 1 to 5 and fills slots 1 through n in list
     * order; a count of 0 or above 5 matches no branch and leaves every batsman slot as the layout
     * defines it. For example, 3 batsmen fill bat1 to bat3 and leave bat4 and bat5 untouched.
     */
    void setSelectedBatsman() {
        if (batPlayerName.size() == 1) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " " + getResources().getString(R.string.credits));
            // There is no final else here, so a player who is neither captain nor vice-captain
            // leaves the badge as the layout inflated it.
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }
        }
        // Each branch repeats the fills of the smaller counts before adding its own extra slot, so
        // only one branch runs for a given size.
        if (batPlayerName.size() == 2) {
            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }
        }
        if (batPlayerName.size() == 3) {

            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }
        }
        if (batPlayerName.size() == 4) {

            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }

            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }
        }
        // Five is the largest count handled, matching the five batsman slots in the preview
        // layout.
        if (batPlayerName.size() == 5) {

            bat1Select.setVisibility(View.VISIBLE);
            bat1SelectTv.setVisibility(View.VISIBLE);
            bat1SelectTv.setText(batPlayerName.get(0));
            tvBat1detail.setText(batPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(0).contains("1")) {
                tvBat1cvc.setText("C");
                tvBat1cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(0).contains("2")) {
                tvBat1cvc.setText("VC");
                tvBat1cvc.setVisibility(View.VISIBLE);
            }

            bat2Select.setVisibility(View.VISIBLE);
            bat2SelectTv.setVisibility(View.VISIBLE);
            bat2SelectTv.setText(batPlayerName.get(1));
            tvBat2detail.setText(batPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(1).contains("1")) {
                tvBat2cvc.setText("C");
                tvBat2cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(1).contains("2")) {
                tvBat2cvc.setText("VC");
                tvBat2cvc.setVisibility(View.VISIBLE);
            }

            bat3Select.setVisibility(View.VISIBLE);
            bat3SelectTv.setVisibility(View.VISIBLE);
            bat3SelectTv.setText(batPlayerName.get(2));
            tvBat3detail.setText(batPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(2).contains("1")) {
                tvBat3cvc.setText("C");
                tvBat3cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(2).contains("2")) {
                tvBat3cvc.setText("VC");
                tvBat3cvc.setVisibility(View.VISIBLE);
            }

            bat4Select.setVisibility(View.VISIBLE);
            bat4SelectTv.setVisibility(View.VISIBLE);
            bat4SelectTv.setText(batPlayerName.get(3));
            tvBat4detail.setText(batPlayerSalary.get(3) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(3).contains("1")) {
                tvBat4cvc.setText("C");
                tvBat4cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(3).contains("2")) {
                tvBat4cvc.setText("VC");
                tvBat4cvc.setVisibility(View.VISIBLE);
            }

            bat5Select.setVisibility(View.VISIBLE);
            bat5SelectTv.setVisibility(View.VISIBLE);
            bat5SelectTv.setText(batPlayerName.get(4));
            tvBat5detail.setText(batPlayerSalary.get(4) + " "+ getResources().getString(R.string.credits));
            if (batCVC.get(4).contains("1")) {
                tvBat5cvc.setText("C");
                tvBat5cvc.setVisibility(View.VISIBLE);
            } else if (batCVC.get(4).contains("2")) {
                tvBat5cvc.setText("VC");
                tvBat5cvc.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Same scheme as setSelectedBatsman for bowlers: the exact count from 1 to 5 picks a branch
     * that fills bow1 through bown in order; any other count changes no bowler slot.
     */
    void setSelectedBowler() {

        if (bowPlayerName.size() == 1) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }
        }
        if (bowPlayerName.size() == 2) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }
        }
        if (bowPlayerName.size() == 3) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }
        }
        if (bowPlayerName.size() == 4) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }

            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }
        }
        // Five bowlers fill all bowler slots; the slot for player i always gets name, salary and
        // badge from index i of the three bowler lists.
        if (bowPlayerName.size() == 5) {
            bow1Select.setVisibility(View.VISIBLE);
            bow1SelectTv.setVisibility(View.VISIBLE);
            bow1SelectTv.setText(bowPlayerName.get(0));
            tvBow1detail.setText(bowPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(0).contains("1")) {
                tvBow1cvc.setText("C");
                tvBow1cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(0).contains("2")) {
                tvBow1cvc.setText("VC");
                tvBow1cvc.setVisibility(View.VISIBLE);
            }

            bow2Select.setVisibility(View.VISIBLE);
            bow2SelectTv.setVisibility(View.VISIBLE);
            bow2SelectTv.setText(bowPlayerName.get(1));
            tvBow2detail.setText(bowPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(1).contains("1")) {
                tvBow2cvc.setText("C");
                tvBow2cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(1).contains("2")) {
                tvBow2cvc.setText("VC");
                tvBow2cvc.setVisibility(View.VISIBLE);
            }

            bow3Select.setVisibility(View.VISIBLE);
            bow3SelectTv.setVisibility(View.VISIBLE);
            bow3SelectTv.setText(bowPlayerName.get(2));
            tvBow3detail.setText(bowPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(2).contains("1")) {
                tvBow3cvc.setText("C");
                tvBow3cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(2).contains("2")) {
                tvBow3cvc.setText("VC");
                tvBow3cvc.setVisibility(View.VISIBLE);
            }

            bow4Select.setVisibility(View.VISIBLE);
            bow4SelectTv.setVisibility(View.VISIBLE);
            bow4SelectTv.setText(bowPlayerName.get(3));
            tvBow4detail.setText(bowPlayerSalary.get(3) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(3).contains("1")) {
                tvBow4cvc.setText("C");
                tvBow4cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(3).contains("2")) {
                tvBow4cvc.setText("VC");
                tvBow4cvc.setVisibility(View.VISIBLE);
            }

            bow5Select.setVisibility(View.VISIBLE);
            bow5SelectTv.setVisibility(View.VISIBLE);
            bow5SelectTv.setText(bowPlayerName.get(4));
            tvBow5detail.setText(bowPlayerSalary.get(4) + " "+ getResources().getString(R.string.credits));
            if (bowCVC.get(4).contains("1")) {
                tvBow5cvc.setText("C");
                tvBow5cvc.setVisibility(View.VISIBLE);
            } else if (bowCVC.get(4).contains("2")) {
                tvBow5cvc.setText("VC");
                tvBow5cvc.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * All-rounders have only three slots, so only counts 1 to 3 are handled; with 4 or more none
     * of the all-rounder slots is filled.
     */
    void setSelectedAllRounder() {
        if (arPlayerName.size() == 1) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }
        }
        if (arPlayerName.size() == 2) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }
        }
        // Three all-rounders fill ar1 to ar3 in the order they appeared in arrayList.
        if (arPlayerName.size() == 3) {
            ar1Select.setVisibility(View.VISIBLE);
            ar1SelectTv.setVisibility(View.VISIBLE);
            ar1SelectTv.setText(arPlayerName.get(0));
            tvAr1detail.setText(arPlayerSalary.get(0) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(0).contains("1")) {
                tvAr1cvc.setText("C");
                tvAr1cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(0).contains("2")) {
                tvAr1cvc.setText("VC");
                tvAr1cvc.setVisibility(View.VISIBLE);
            }

            ar2Select.setVisibility(View.VISIBLE);
            ar2SelectTv.setVisibility(View.VISIBLE);
            ar2SelectTv.setText(arPlayerName.get(1));
            tvAr2detail.setText(arPlayerSalary.get(1) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(1).contains("1")) {
                tvAr2cvc.setText("C");
                tvAr2cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(1).contains("2")) {
                tvAr2cvc.setText("VC");
                tvAr2cvc.setVisibility(View.VISIBLE);
            }

            ar3Select.setVisibility(View.VISIBLE);
            ar3SelectTv.setVisibility(View.VISIBLE);
            ar3SelectTv.setText(arPlayerName.get(2));
            tvAr3detail.setText(arPlayerSalary.get(2) + " "+ getResources().getString(R.string.credits));
            if (arCVC.get(2).contains("1")) {
                tvAr3cvc.setText("C");
                tvAr3cvc.setVisibility(View.VISIBLE);
            } else if (arCVC.get(2).contains("2")) {
                tvAr3cvc.setText("VC");
                tvAr3cvc.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by the adapter when a row's edit action is tapped; the lineup id is passed straight
     * to the host, which opens the editor.
     */
    @Override
    public void onEdit(String lineupMasterId) {
        myteamsListener.onClickEdit(lineupMasterId);
    }

    /**
     * Opens TeamOnGroundActivity for the tapped lineup, passing along the match details held from
     * this fragment's arguments plus the lineup and game ids from the row.
     */
    @Override
    public void onClickPreview(String lineupMasterId, String seasonGameUid) {
        Intent intent = new Intent(getContext(), TeamOnGroundActivity.class);
        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("getGameStartsIn", gameStartsIn);
        // The schedule date goes out under "getSeasonScheduledDate", a different key from the
        // "seasonScheduledDate" argument it was read from, so the receiver must read this name.
        intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
        intent.putExtra("leagueId", leagueId);
        // Fixed values that tell the receiving activity where it was started from and which
        // contest type applies; they do not come from the lineup data.
        intent.putExtra("startingActivity", "myFragment");
        intent.putExtra("lineupMasterId", lineupMasterId);
        intent.putExtra("myContestType", 0);
        startActivity(intent);
    }
}
