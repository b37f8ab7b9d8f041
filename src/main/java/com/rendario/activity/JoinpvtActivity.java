/*
 * Lets the user join a private contest by typing a code or scanning a QR code, then opens the
 * contest details screen. Both inputs go to callJoinLeague, which posts the code and, on a success
 * message about enough balance, stores the contest's fee, prize, entry and size values in activity
 * fields. It then calls callApiMatchList, which fetches the cricket match list for the returned
 * league and looks for the match with the returned season game id. startLeaguesActivity reads all
 * of these shared fields into extras, so the join response must fill them before the match lookup
 * runs. A 500 error about balance opens a wallet prompt; other 500 errors, or no matching match,
 * show a popup whose OK button closes the screen.
 */
package com.rendario.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.rendario.R;
import com.rendario.model.request.JoinLeagueRequest;
import com.rendario.model.request.LobbyMatchRequest;
import com.rendario.model.response.JoinLeagueResponse;
import com.rendario.model.response.LobbyMatchResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.FinalValues;
import com.rendario.utils.Functions;
import com.google.zxing.Result;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinpvtActivity extends BaseActivity {

    /**
     * Contest values come from the join response and match values from the match list;
     * startLeaguesActivity copies both into extras. joinErrorMsg holds the server's global_error
     * text from a 500 response.
     */
    String contestUniqueID, leftTeamName, rightTeamName, leftTeamFlag, rightTeamFlag, entryFee,
            winAmountLeague, guaranteed, maxParticipants, participantCount, leagueId, contestID,
            joinErrorMsg;
    /**
     * Both are parsed from strings in the join response; totalJoined is the number before the
     * slash in participantCount.
     */
    int multiEntry, totalJoined;
    long gameStartsIn;
    String seasonScheduledDate;
    EditText etLeagueCode;
    ImageView btnJoin, ivMenu;
    /**
     * Both dialogs are created once in onCreate and given their layout again each time they are
     * shown.
     */
    Dialog dialog, dialogNoContest;
    /**
     * Set from the join response, and compared with each match's season game id to find the
     * contest's match.
     */
    String seasonGameUId;
    boolean compareDate;
    private CodeScanner mCodeScanner;
    /**
     * Passed with the camera permission request in onStart.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;

    public interface JoinLeagueListener {
        void onJoinPvtLeague(String contestCode);
    }

    JoinLeagueListener listener;
    /**
     * Refilled on every match list response, so it only holds the latest list.
     */
    List<LobbyMatchResponse.MatchList> matchListModel = new ArrayList<>();
    boolean foundContest = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_league);
        etLeagueCode = findViewById(R.id.et_league_code);
        btnJoin = findViewById(R.id.btn_join);
        dialog = new Dialog(this);
        dialogNoContest = new Dialog(this);

        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed before it is checked and sent, so "  AB12 " sends "AB12",
                // while input made only of spaces shows the toast instead.
                if (etLeagueCode.getText().toString().trim() != null && !etLeagueCode.getText().toString().trim().isEmpty()) {
                    callJoinLeague(etLeagueCode.getText().toString().trim());
                } else {
                    Toast.makeText(JoinpvtActivity.this, "Please enter league code!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        // A decoded QR code takes the same path as a typed code: its text is shown in a toast and
        // passed to callJoinLeague.
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // The toast and the join call are posted to the UI thread, whatever thread
                // delivers the decode.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(JoinpvtActivity.this, result.getText(), Toast.LENGTH_SHORT).show();
                        callJoinLeague(result.getText());
                    }
                });
            }
        });
        // Tapping the scanner view starts the camera preview again.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCodeScanner.startPreview();
            }
        });
    }

    void callApiMatchList(String contestUniqueId) {
        // Uses the leagueId stored from the join response, so this must only be called after
        // callJoinLeague has set it.
        LobbyMatchRequest matchRequest = new LobbyMatchRequest(FinalValues.CRICKET_ID, leagueId);
        getDataService.matchList(matchRequest).enqueue(new Callback<LobbyMatchResponse>() {
            @Override
            public void onResponse(Call<LobbyMatchResponse> call, final Response<LobbyMatchResponse> response) {
                Functions.logThis("onResponse cricket" + response.message());
                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("Match Name" + response.body().getData().getMatchList().size());
                    // Clearing first keeps matches from an earlier lookup out of this search.
                    if (!matchListModel.isEmpty()) {
                        matchListModel.clear();
                    }
                    matchListModel.addAll(response.body().getData().getMatchList());
                    // Each code is looked up afresh, not counted as found from an earlier one.
                    foundContest = false;
                    for (int j = 0; j < matchListModel.size(); j++) {
                        LobbyMatchResponse.MatchList model = matchListModel.get(j);
                        Log.e("TAG", "onResponse: season" + seasonGameUId);
                        Log.e("TAG", "onResponse: api season" + model.getSeasonGameUid());
                        // The match with the contest's id gives the team names, flags and timing
                        // before the details screen opens.
                        if (seasonGameUId.equals(model.getSeasonGameUid())) {
                            Log.e("TAG", "onResponse: loop");
                            leftTeamName = model.getHome();
                            rightTeamName = model.getAway();
                            leftTeamFlag = model.getHomeFlagApp();
                            rightTeamFlag = model.getAwayFlagApp();
                            gameStartsIn = model.getGameStartsIn();
                            seasonScheduledDate = model.getSeasonScheduledDate();
                            startLeaguesActivity();
                            foundContest = true;
                            // One details screen, for the first match with the id.
                            break;
                        }
                    }
                    if (!foundContest) {
                        Log.e("TAG", "onResponse: contest not found");
                        onShowExpirePopup();
                    }
                } else {
                    // Unsuccessful responses only act when the message is "Unauthorized", in any
                    // letter case, which opens the login screen; any other failure does nothing.
                    if (response.message().equalsIgnoreCase("Unauthorized")) {
                        startActivity(new Intent(JoinpvtActivity.this, LoginActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(Call<LobbyMatchResponse> call, Throwable t) {
                // A network failure is only logged, and the user gets no message.
                Log.e("TAG", "onFailure: " + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends every stored contest and match value to the details screen; multiEntry goes as an int
     * and gameStartsIn as a long, and joinActivityFlag is always true from here.
     */
    void startLeaguesActivity() {
        Log.e("TAG", "startLeaguesActivity: " + seasonGameUId);
        Intent intent = new Intent(this, LeagueDetailsActivity.class);
        intent.putExtra("entryFee", entryFee);
        intent.putExtra("winAmountLeague", winAmountLeague);
        intent.putExtra("guaranteed", guaranteed);
        intent.putExtra("multiEntry", multiEntry);
        intent.putExtra("maxParticipants", maxParticipants);
        intent.putExtra("participantCount", participantCount);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("contestID", contestID);
        intent.putExtra("contestUniqueID", contestUniqueID);
        intent.putExtra("seasonGameUid", seasonGameUId);
        intent.putExtra("getGameStartsIn", gameStartsIn);
        intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
        intent.putExtra("joinActivityFlag", true);
        startActivity(intent);
    }

    /**
     * Shown when a code leads to no contest; tapping OK finishes this activity rather than just
     * closing the dialog.
     */
    void onShowExpirePopup() {
        dialogNoContest.setContentView(R.layout.popup_no_contest);
        TextView tvOk = dialogNoContest.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialogNoContest.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // If the camera permission is missing it is requested; the preview only starts here when
        // the permission is already granted.
        if (checkSelfPermission(android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);

        } else {
            mCodeScanner.startPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        // The camera is released on every pause, before the superclass call.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    /**
     * Sends the code to the join endpoint; the match lookup and the screen change happen only from
     * inside this callback.
     */
    public void callJoinLeague(String code) {
        Log.e("TAG", "callJoinLeague: " + code);
        JoinLeagueRequest joinLeagueRequest = new JoinLeagueRequest(code);
        getDataService.onJoinLeague(joinLeagueRequest).enqueue(new Callback<JoinLeagueResponse>() {
            @Override
            public void onResponse(Call<JoinLeagueResponse> call, Response<JoinLeagueResponse> response) {
                Functions.logThis("onResponse " + response.toString());
                Functions.logThis("onResponse raw " + response.raw());

                if (response.isSuccessful() && response.body() != null) {
                    Functions.logThis("onResponse: callJoinLeague " + response.body().getMessage());
                    // Only a successful body whose message contains this text goes on; any other
                    // successful message ends here without feedback.
                    if (response.body().getMessage().contains("User have enough balance")) {
                        seasonGameUId = response.body().getData().getSeasonGameUid();
                        leagueId = response.body().getData().getLeagueId();
                        contestID = response.body().getData().getContestId();
                        //----- intent data -----//
                        entryFee = response.body().getData().getEntryFee();
                        // The prize pool is wrapped for display, so "500" becomes "₹ 500/-".
                        winAmountLeague = "₹ " + response.body().getData().getPrizePool() + "/-";
                        guaranteed = (response.body().getData().getGuaranteedPrize());
                        // Both values must be whole-number strings, or parseInt throws
                        // NumberFormatException inside the callback.
                        totalJoined = Integer.parseInt(response.body().getData().getTotalUserJoined());
                        multiEntry = Integer.parseInt(response.body().getData().getMultipleLineup());
                        // With isUncapped "1" and 12 joined, participantCount is "12/" plus the
                        // infinity string; otherwise a size of "50" gives "12/50", and
                        // maxParticipants becomes the size.
                        if (response.body().getData().getIsUncapped() != null && response.body().getData().getIsUncapped().equals("1")) {
                            participantCount = totalJoined + "/" + getString(R.string.infinity);
                            maxParticipants = getString(R.string.infinity);
                        } else {
                            participantCount = totalJoined + "/" + response.body().getData().getSize();
                            maxParticipants = (response.body().getData().getSize());
                        }
                        // compares the scheduled date with the current time; if the date cannot be
                        // parsed, the stack trace is printed and compareDate keeps its earlier
                        // value.
                        Date currentDate = Calendar.getInstance().getTime();
                        try {
                            compareDate = DateUtils.compareDate(response.body().getData().getSeasonScheduledDate(), currentDate);
                            Log.e("TAG", "onResponse: compare" + compareDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Runs only after every field above is set, because the match lookup opens
                        // the details screen, which reads them.
                        callApiMatchList(code);
                    }
                } else if (response.code() == 500) {
                    JSONObject object;
                    try {
                        try {
                            // The error body is read as JSON and its global_error value is used;
                            // if the key is missing, JSONException is caught and only printed.
                            object = new JSONObject(response.errorBody().string());
                            Log.e("data", "error msg: " + object.getString("global_error"));
                            joinErrorMsg = object.getString("global_error");
                            // An insufficient-balance error prompts the wallet dialog; any other
                            // (an unknown code) shows the no-contest popup.
                            if (joinErrorMsg.contains("Not enough balance")) {
                                onShowDialog();
                            } else {
                                onShowExpirePopup();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinLeagueResponse> call, Throwable t) {
                // A network failure only writes a log line.
                Functions.logThis("onFailure " + t.getMessage());

            }
        });

    }

    /**
     * On OK, the dialog is dismissed and the wallet screen opens with fundFragmentFlag set to
     * true.
     */
    void onShowDialog() {
        dialog.setContentView(R.layout.popup_add_balance_layout);
        Log.e("TAG", "onShowDialog: ");
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JoinpvtActivity.this, WalletActivity.class);
                intent.putExtra("fundFragmentFlag", true);
                dialog.dismiss();
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
