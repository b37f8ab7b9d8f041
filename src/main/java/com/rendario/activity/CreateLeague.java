/*
 * Collects a contest's name, winning amount, league size and winner count for one match, shows a
 * live entry fee, and passes everything to the ranking screen. onCreate reads the match details
 * from the launching intent, binds the views and starts the kick-off display. Text watchers on the
 * four fields recompute the fee and rerun validation, and only a full pass in onErrorChecked
 * enables Proceed. On Proceed the field text and the multiple-lineup flag are copied into fields,
 * the fee is recalculated, and onSetList builds an equal prize split and starts
 * CreateLeagueRanking with it; the countdown timer is shared by getTimer and onDestroy.
 */
package com.rendario.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.request.CreateLeaguePrizeDistribution;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class CreateLeague extends BaseActivity {

    EditText etContestName, etWinningAmount, etNumberWinners, etLeagueSize;

    TextView tvEntryFee, btnProceed, tvLeftTeamName, tvRightTeamName, tvMatchDate, tvMatchTimer;
    RoundedImageView rivRightTeamFlag, rivLeftTeamFlag;
    Switch switchMultipleTeam;
    ImageView ivInfo, ivMenu;
    Dialog dialog_info;
    CountDownTimer countDownTimer;
    /**
     * Rebuilt by onSetList on every Proceed and sent as a serializable extra; it is cleared first
     * so repeated taps do not append to an earlier split.
     */
    ArrayList<CreateLeaguePrizeDistribution> prizeDistributionDetailList = new ArrayList<>();
    /**
     * entries holds the league size in getLeagueCalculations.
     */
    float entries, comissionAmount, prizeAmount;
    /**
     * entryFee holds the last fee computed by getLeagueCalculations as a string with at most two
     * decimals, and stays null until league size and winning amount have both held text.
     */
    String rightTeamName, leftTeamName, rightTeamFlag, leftTeamFlag, entryFee;
    String isMultipleLineup;
    /**
     * The contest fields are text snapshots taken when Proceed is tapped and forwarded unchanged
     * as extras.
     */
    String contestName, winningAmount, numberWinners, leagueSize, leagueId, seasonGameUid,seasonScheduledDate;

    /**
     * getTimer subtracts System.currentTimeMillis from this, so it is treated as an epoch time in
     * milliseconds; it is 0 when the extra is absent.
     */
    long gameStartsIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league);
        Pref.initializeInstance(this);
        // initData and initViews must both run before getTimer, which reads gameStartsIn and
        // seasonScheduledDate and writes tvMatchTimer and tvMatchDate.
        initData();
        initViews();
        getTimer();
        tvLeftTeamName.setText(leftTeamName);
        tvRightTeamName.setText(rightTeamName);
        Glide.with(this).load(leftTeamFlag).into(rivLeftTeamFlag);
        Glide.with(this).load(rightTeamFlag).into(rivRightTeamFlag);
        // Proceed starts disabled; only the success branch of onErrorChecked enables it.
        btnProceed.setEnabled(false);
        btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));

        ivInfo = findViewById(R.id.iv_info);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShowDialog();
            }
        });
        ivMenu = findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four errors are set only when all four fields are empty together; in any
                // other case the branch below reads and processes the values.
                if ((TextUtils.isEmpty(etContestName.getText().toString())) &&
                        TextUtils.isEmpty(etWinningAmount.getText().toString()) &&
                        TextUtils.isEmpty(etLeagueSize.getText().toString()) &&
                        TextUtils.isEmpty(etNumberWinners.getText().toString())) {
                    etContestName.setError("Enter contest name");
                    etWinningAmount.setError("Enter winning amount");
                    etLeagueSize.setError("Enter league size");
                    etNumberWinners.setError("Enter winners");

                } else {
                    contestName = etContestName.getText().toString().trim();
                    winningAmount = etWinningAmount.getText().toString().trim();
                    numberWinners = etNumberWinners.getText().toString().trim();
                    leagueSize = etLeagueSize.getText().toString().trim();
                    // Read on proceed, so the value sent is the switch state the user left.
                    if (switchMultipleTeam.isChecked()) {
                        isMultipleLineup = "1";
                    } else {
                        isMultipleLineup = "0";
                    }
                    // Recomputes entryFee from the current text, so the fee sent matches the
                    // fields as they stand at the tap.
                    getLeagueCalculations();
                    Functions.logThis("onClick " + Integer.parseInt(etNumberWinners.getText().toString().trim()));
                    onSetList();
                }
            }
        });

    }

    /**
     * Must run after setContentView. The watchers are attached only after every field is found,
     * because each watcher reads all four fields.
     */
    void initViews() {
        etContestName = findViewById(R.id.et_contest_name);
        etWinningAmount = findViewById(R.id.et_winning_amount);
        etNumberWinners = findViewById(R.id.et_number_winners);
        etLeagueSize = findViewById(R.id.et_league_size);
        etNumberWinners = findViewById(R.id.et_number_winners);
        switchMultipleTeam = findViewById(R.id.switch_multiple_team);
        tvEntryFee = findViewById(R.id.tv_entry_fee);
        btnProceed = findViewById(R.id.btn_proceed);
        tvLeftTeamName = findViewById(R.id.tv_left_team);
        tvRightTeamName = findViewById(R.id.tv_right_team);
        rivRightTeamFlag = findViewById(R.id.iv_right_flag);
        rivLeftTeamFlag = findViewById(R.id.iv_left_flag);
        // League size gets its own watcher, which also recalculates the fee after each edit. The
        // other three fields share textWatcherValidation.
        etNumberWinners.addTextChangedListener(textWatcherValidation);
        etContestName.addTextChangedListener(textWatcherValidation);
        etWinningAmount.addTextChangedListener(textWatcherValidation);
        etLeagueSize.addTextChangedListener(textWatcherCalculation);
        tvMatchTimer = findViewById(R.id.tv_match_timer);
        tvMatchDate = findViewById(R.id.tv_match_date);

    }


    /**
     * String extras come back null when the key is missing. The keys match the ones onSetList
     * writes, so the next screen reads the same names.
     */
    void initData() {
        seasonGameUid = getIntent().getStringExtra("seasonGameUid");
        leagueId = getIntent().getStringExtra("leagueId");
        leftTeamName = getIntent().getStringExtra("leftTeamName");
        rightTeamName = getIntent().getStringExtra("rightTeamName");
        leftTeamFlag = getIntent().getStringExtra("leftTeamFlag");
        rightTeamFlag = getIntent().getStringExtra("rightTeamFlag");
        gameStartsIn = getIntent().getLongExtra("getGameStartsIn", 0);
        seasonScheduledDate = getIntent().getStringExtra("getSeasonScheduledDate");
    }

    void onShowDialog() {
        // A new dialog is built on each tap from the entry fee info layout.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.popup_entryfee_info);
        dialog.show();
    }

    /**
     * Parses the winners and winning amount text directly, so both must hold integers; the Proceed
     * checks ensure winners is at least 1, which keeps the divisions below from dividing by zero.
     */
    void onSetList() {
        if (!prizeDistributionDetailList.isEmpty()) {
            prizeDistributionDetailList.clear();
        }

        int winners = Integer.parseInt(etNumberWinners.getText().toString());

        float totalAmount = Integer.parseInt(etWinningAmount.getText().toString());

        // Equal share of the winning amount and of 100%, rounded to two decimals
        float share = totalAmount / winners;
        // Adding 0.005 and truncating after multiplying by 100 rounds half up to two decimals. For
        // a winning amount of 100 and 3 winners: 33.333 + 0.005 = 33.338, times 100 = 3333.8,
        // truncated to 3333, giving 33.33; the percent works out the same way to 33.33.
        float roundedShare = (int) ((share + 0.005f) * 100f) / 100f;

        float sharePercent = (int) (((100f / winners) + 0.005f) * 100f) / 100f;

        Functions.logThis("onSetList " + sharePercent);
        Functions.logThis("onSetList " + roundedShare);

        // Ranks run from 1 to winners inclusive. The rank is passed as both of the first two
        // arguments, and every row gets the same percent and amount.
        for (int i = 1; i <= winners; i++) {
            CreateLeaguePrizeDistribution createLeaguePrizeDistribution = new CreateLeaguePrizeDistribution(String.valueOf(i),
                    String.valueOf(i), String.valueOf(sharePercent), String.valueOf(roundedShare));

            prizeDistributionDetailList.add(createLeaguePrizeDistribution);
        }

        Intent intent = new Intent(this, CreateLeagueRanking.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("seasonGameUid", seasonGameUid);
        intent.putExtra("leftTeamName", leftTeamName);
        intent.putExtra("rightTeamName", rightTeamName);
        intent.putExtra("leftTeamFlag", leftTeamFlag);
        intent.putExtra("rightTeamFlag", rightTeamFlag);
        intent.putExtra("contestName", contestName);
        intent.putExtra("winningAmount", winningAmount);
        intent.putExtra("numberWinners", numberWinners);
        intent.putExtra("leagueSize", leagueSize);
        intent.putExtra("isMultipleLineup", isMultipleLineup);
        intent.putExtra("entryFee", entryFee);
        intent.putExtra("getGameStartsIn", gameStartsIn);
        intent.putExtra("getSeasonScheduledDate", seasonScheduledDate);
        Bundle args = new Bundle();
        // The list travels as a Serializable extra, so its elements must be serializable for the
        // intent to be parceled when the activity starts.
        args.putSerializable("prizeList", prizeDistributionDetailList);
        intent.putExtras(args);
        startActivity(intent);
    }


    void getLeagueCalculations() {
        // Runs only when league size and winning amount both have text; otherwise entryFee and the
        // shown fee keep their previous values.
        if (etLeagueSize.getText().toString() != null && !etLeagueSize.getText().toString().isEmpty() && etWinningAmount.getText().toString() != null && !etWinningAmount.getText().toString().isEmpty()) {
            // Entry fee: winning amount plus 15% commission, split over the league size
            entries = Integer.parseInt(etLeagueSize.getText().toString().trim());
            // Fee is (winning amount plus 15%) divided by league size, rounded half up to two
            // decimals. For 1000 and size 10: commission 150, prize 1150, fee 115.0. For 100 and
            // size 3: 115 / 3 = 38.333, rounded to 38.33.
            comissionAmount = 15f * Integer.parseInt(etWinningAmount.getText().toString().trim()) / 100f;
            prizeAmount = Integer.parseInt(etWinningAmount.getText().toString().trim()) + comissionAmount;
            // String.valueOf on a float keeps at least one decimal, so a whole fee shows as e.g.
            // "115.0".
            entryFee = String.valueOf((int) ((prizeAmount / entries + 0.005f) * 100f) / 100f);
            Functions.logThis("getPrizeAmount " + entries + " " + prizeAmount);
            Functions.logThis("entry fee " + entryFee);
            tvEntryFee.setText(entryFee);

        }
    }

    /**
     * Shared by the contest name, winning amount and winners fields. It does its work in
     * onTextChanged, when the field already holds the new text.
     */
    TextWatcher textWatcherValidation = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The fee depends only on winning amount and league size. This guard checks league
            // size, and getLeagueCalculations itself also requires a winning amount.
            if (etLeagueSize.getText().toString() != null && !TextUtils.isEmpty(etLeagueSize.getText().toString())) {
                getLeagueCalculations();
            }
            checkButtonValidation();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Clears every error and disables Proceed before checking, so the one error onErrorChecked
     * sets is the only one showing and Proceed stays disabled unless every check passes.
     */
    private void checkButtonValidation() {
        removeAllError();
        btnProceed.setEnabled(false);
        btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        onErrorChecked();
    }

    /**
     * setError(null) removes the error icon and message from each field.
     */
    private void removeAllError() {
        etContestName.setError(null);
        etWinningAmount.setError(null);
        etLeagueSize.setError(null);
        etNumberWinners.setError(null);
    }

    /**
     * Checks run in order and stop at the first failure, each setting one field's error. The
     * winning amount may be at most 10,000, the league size must be from 2 to 10, and the winners
     * must be at least 1 and may not exceed the league size. Only when every check passes is
     * proceed enabled.
     */
    public void onErrorChecked() {
        if (TextUtils.isEmpty(etContestName.getText().toString())) {
            etContestName.setError("Enter contest name");
        } else if (TextUtils.isEmpty(etWinningAmount.getText().toString())) {
            etWinningAmount.setError("Enter winning amount");
        } else if (Integer.parseInt(etWinningAmount.getText().toString()) > 10000) {
            etWinningAmount.setError("Maximum amount can be 10,000");
            btnProceed.setEnabled(false);
            btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        } else if (TextUtils.isEmpty(etLeagueSize.getText().toString())) {
            etLeagueSize.setError("enter league size");
        } else if (Integer.parseInt(etLeagueSize.getText().toString()) > 10) {
            etLeagueSize.setError("Maximum size can be 10");
            btnProceed.setEnabled(false);
            btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        }
        else if (Integer.parseInt(etLeagueSize.getText().toString()) < 2) {
            etLeagueSize.setError("Minimum size required is 2");
            btnProceed.setEnabled(false);
            btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        }
        else if (TextUtils.isEmpty(etNumberWinners.getText().toString())) {
            etNumberWinners.setError("Enter number winners");
        } else if (Integer.parseInt(etNumberWinners.getText().toString()) > Integer.parseInt(etLeagueSize.getText().toString())) {
            etNumberWinners.setError("Number of winnners cannot be greater than league size");
            btnProceed.setEnabled(false);
            btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        } else if (Integer.parseInt(etNumberWinners.getText().toString()) < 1) {
            etNumberWinners.setError("Minimum winners required is 1");
            btnProceed.setEnabled(false);
            btnProceed.setBackground(getDrawable(R.drawable.bg_button_disable));
        } else {
            btnProceed.setEnabled(true);
            btnProceed.setBackgroundColor(getColor(R.color.colorPrimary));
        }
    }

    TextWatcher textWatcherCalculation = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The same checks as the other fields (onErrorChecked), so the size is held to 2-10
            // and Proceed is enabled once every field is valid, whichever field is typed last.
            checkButtonValidation();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // afterTextChanged follows onTextChanged, so the fee is recomputed after validation
            // has run for the same edit; an empty size leaves the fee unchanged.
            getLeagueCalculations();
        }
    };

    /**
     * Shows a live countdown only when DateUtils.getDays reports 0 days to the scheduled date and
     * the start time is still ahead; otherwise it hides the timer and shows the formatted kick-off
     * date.
     */
    void getTimer() {
        Functions.logThis("gettimer " + seasonScheduledDate);
        Functions.logThis("gettimer " + gameStartsIn);
        Typeface face = Typeface.createFromAsset(getAssets(), "digital-7m.ttf");
        // The raw millisecond value shows here until the first tick replaces it, or until the date
        // branch hides the view.
        tvMatchTimer.setText(gameStartsIn + "");
        tvMatchTimer.setTypeface(face, Typeface.BOLD);
        String scheduleDate = seasonScheduledDate;
        long instanceDateTime = System.currentTimeMillis();
        // Cancels any earlier countdown so that two timers never write to the same view.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Milliseconds left until the start; zero or less selects the date branch below.
        long timer = gameStartsIn - instanceDateTime;
        long days = DateUtils.getDays(instanceDateTime, DateUtils.CounterSheduleDate(scheduleDate));
        if (days == 0) {
            if (timer > 0) {
                tvMatchTimer.setVisibility(View.VISIBLE);
                tvMatchDate.setVisibility(View.GONE);

                countDownTimer = new CountDownTimer(timer, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into clock parts. For 3,725,000 ms: 3725
                        // seconds mod 60 = 5, 62 minutes mod 60 = 2, 1 hour, shown as "01:02:05".
                        int sec = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                        int mins = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                        int hour = Integer.valueOf(String.valueOf(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                        sec = sec % 60;
                        mins = mins % 60;
                        hour = hour % 60;
                        // Pads single digits with a leading zero so each part has two characters.
                        String ss = String.valueOf(sec).length() < 2 ? "0" + String.valueOf(sec) : sec + "";
                        String mm = String.valueOf(mins).length() < 2 ? "0" + String.valueOf(mins) :  mins + "";
                        String hh = String.valueOf(hour).length() < 2 ? "0" + String.valueOf(hour) : hour + "";
                        tvMatchDate.setVisibility(View.GONE);
                        tvMatchTimer.setText(hh + ":" + mm.trim() + ":" + ss.trim());

                    }

                    public void onFinish() {
                        // When the countdown reaches zero, the display is pinned to zeros rather
                        // than left on the last tick.
                        tvMatchTimer.setText("00:00:00");
                        tvMatchDate.setVisibility(View.GONE);

                    }
                };
                countDownTimer.start();
            } else {
                tvMatchDate.setVisibility(View.VISIBLE);
                tvMatchTimer.setVisibility(View.GONE);
                scheduleDate = seasonScheduledDate;
                // On the same day with the start already passed, the full date with the year is
                // shown on one line.
                tvMatchDate.setText(DateUtils.formateDate(scheduleDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }
        } else {
            tvMatchDate.setVisibility(View.VISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            scheduleDate = seasonScheduledDate;
            // On any other day, a shorter date without the year is shown, with the time on a
            // second line.
            tvMatchDate.setText(DateUtils.formateDate(scheduleDate, "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }
    }

    // The countdown would tick on, holding this screen, until the match starts.
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
