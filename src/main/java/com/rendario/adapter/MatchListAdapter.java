/*
 * Lists upcoming matches, showing each match's league, format, teams and flags, plus either a live
 * countdown or the scheduled date. onBindViewHolder chooses between them from the day count
 * between now and the scheduled date and from the time left until the start. A countdown runs in a
 * CountDownTimer stored on the holder, and each bind cancels that timer before it may start a new
 * one. A tap on a card passes the match's teams, flags, ids, start time and date to the Listener.
 */
package com.rendario.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.model.response.LobbyMatchResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MatchListViewHolder> {

    List<LobbyMatchResponse.MatchList> matchLists;
    private Listener mListener;
    Context context;

    public MatchListAdapter(Context context, List<LobbyMatchResponse.MatchList> matchLists, Listener mListener) {
        this.context = context;
        this.matchLists = matchLists;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public MatchListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_match_list, viewGroup, false);
        return new MatchListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MatchListViewHolder homeMenuHolder, int pos) {

        final LobbyMatchResponse.MatchList matchList = matchLists.get(pos);

        // The font asset is read again on every bind, and the result is used for the timer text
        // only.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "digital-7m.ttf");
        Functions.logThis("BindViewHolder" + matchList.getSportsId());
        Functions.logThis("uid  " + matchList.getSeasonGameUid());

        matchList.getGameStartsInOrig();


        homeMenuHolder.tvSeriesName.setText(matchList.getLeagueAbbr());
        homeMenuHolder.tvMatchType.setText(matchList.getFormatStr());
        homeMenuHolder.tvMatchDate.setText(matchList.getSeasonScheduledDate());
        homeMenuHolder.rightTeamName.setText(matchList.getAway());
        homeMenuHolder.leftTeamName.setText(matchList.getHome());

        Glide.with(context).load(matchList.getAwayFlagApp()).into(homeMenuHolder.rightTeamFlag);
        Glide.with(context).load(matchList.getHomeFlagApp()).into(homeMenuHolder.leftTeamFlag);

        // The raw start value shows until the countdown's first tick overwrites it; in the date
        // branches below the timer view is hidden instead.
        homeMenuHolder.tvMatchTimer.setText(matchList.getGameStartsIn() + "");

        homeMenuHolder.tvMatchTimer.setTypeface(tf, Typeface.BOLD);

        String scheduledDate = matchList.getSeasonScheduledDate();
        long currentTime = System.currentTimeMillis();

        // A recycled holder may still run the timer of the match it showed before; without this
        // cancel, that timer's ticks would keep writing the old match's time into this row.
        if (homeMenuHolder.countDownTimer != null) {
            homeMenuHolder.countDownTimer.cancel();
        }
        // Time left to the start in milliseconds, treating getGameStartsIn as an epoch time in ms;
        // for example, a start 90 minutes from now gives 5,400,000. Zero or less means the start
        // has passed.
        final long millis = matchList.getGameStartsIn() - currentTime;


        long countDate = DateUtils.CounterSheduleDate(scheduledDate);
        long days = DateUtils.getDays(currentTime, countDate);

        // Matches on the same day show a live countdown; later ones show the formatted date
        if (days == 0) {
            // A match today whose start has already passed falls through to the full date format,
            // like later days but on one line.
            if (millis > 0) {
                homeMenuHolder.tvMatchTimer.setVisibility(View.VISIBLE);
                homeMenuHolder.tvMatchDate.setVisibility(View.GONE);
                // Counts down from millis with one tick per second, so the text changes once a
                // second until the start.
                homeMenuHolder.countDownTimer = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long l) {
                        // Once the lobby is destroyed its rows are gone: the timer ends here and
                        // lets go of them.
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            cancel();
                            return;
                        }

                        // Each unit is a total that % 60 reduces below. For example, l = 3,725,000
                        // ms gives 3725 s, 62 min and 1 h, which become 05, 02 and 01 and show as
                        // 01:02:05.
                        int second = Integer.valueOf(TimeUnit.MILLISECONDS.toSeconds(l) + "");
                        int minute = Integer.valueOf(TimeUnit.MILLISECONDS.toMinutes(l) + "");
                        int hour = Integer.valueOf(TimeUnit.MILLISECONDS.toHours(l) + "");

                        int sec = second % 60;
                        int min = minute % 60;
                        int hr = hour % 60;

                        String secondstr;
                        String minutestr;
                        String hours;

                        // Pads single digits with a leading zero so every field shows two digits;
                        // a value of 7 becomes 07.
                        if (String.valueOf(sec).length() < 2) {
                            secondstr = "0" + String.valueOf(sec);
                        } else {
                            secondstr = sec + "";
                        }

                        if (String.valueOf(min).length() < 2) {
                            minutestr = "0" + String.valueOf(min);
                        } else {
                            minutestr = min + "";
                        }

                        if (String.valueOf(hr).length() < 2) {
                            hours = "0" + String.valueOf(hr);
                        } else {
                            hours = hr + "";
                        }

                        homeMenuHolder.tvMatchDate.setVisibility(View.GONE);
                        homeMenuHolder.tvMatchTimer.setText(hours + ":" + minutestr.trim() + ":" + secondstr.trim());

                    }

                    @Override
                    public void onFinish() {
                        // Fixed zero display once time runs out; it stays until the row is bound
                        // again.
                        homeMenuHolder.tvMatchTimer.setText("00:00:00");
                        homeMenuHolder.tvMatchDate.setVisibility(View.GONE);
                    }
                };
                homeMenuHolder.countDownTimer.start();
            } else {
                homeMenuHolder.tvMatchDate.setVisibility(View.VISIBLE);
                homeMenuHolder.tvMatchTimer.setVisibility(View.GONE);

                homeMenuHolder.tvMatchDate.setText(DateUtils.formateDate(matchList.getSeasonScheduledDate(), "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }
        } else {
            // Matches on other days show the date over two lines, split after the day and month.
            homeMenuHolder.tvMatchDate.setVisibility(View.VISIBLE);
            homeMenuHolder.tvMatchTimer.setVisibility(View.GONE);
            homeMenuHolder.tvMatchDate.setText(DateUtils.formateDate(matchList.getSeasonScheduledDate(), "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd\nhh:mm a"));
        }


        // A new listener is set on each bind and captures this bind's matchList, so a recycled
        // card reports the match it now shows.
        homeMenuHolder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClickMatch(matchList.getHome(), matchList.getAway(),
                        matchList.getHomeFlagApp(), matchList.getAwayFlagApp(),
                        matchList.getSeasonGameUid(), matchList.getLeagueId(),
                        matchList.getGameStartsIn(), matchList.getSeasonScheduledDate());
            }
        });

    }

    @Override
    public int getItemCount() {
        return matchLists.size();
    }

    /**
     * Each holder owns at most one running countdown, kept so that the next bind can cancel it.
     */
    public class MatchListViewHolder extends RecyclerView.ViewHolder {
        TextView tvMatchDate, leftTeamName, rightTeamName, tvMatchTimer, tvSeriesName, tvMatchType;
        ImageView rightTeamFlag;
        RoundedImageView leftTeamFlag;
        LinearLayout cardContainer;
        CountDownTimer countDownTimer;

        public MatchListViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMatchDate = itemView.findViewById(R.id.tv_match_date);
            rightTeamFlag = itemView.findViewById(R.id.riv_right_team_flag);
            leftTeamFlag = itemView.findViewById(R.id.riv_left_team_flag);
            leftTeamName = itemView.findViewById(R.id.tv_left_team_name);
            rightTeamName = itemView.findViewById(R.id.tv_right_team_name);
            tvMatchTimer = itemView.findViewById(R.id.tv_match_timer);
            tvSeriesName = itemView.findViewById(R.id.tv_series_name);
            tvMatchType = itemView.findViewById(R.id.tv_match_type);
            cardContainer = itemView.findViewById(R.id.card_container);
        }
    }

    /**
     * Called with the tapped match's details; gameStartInOrig receives the getGameStartsIn value,
     * not the time left.
     */
    public interface Listener {

        void onClickMatch(String teamA, String teamB,
                          String teamAurl, String teamBurl,
                          String gameUId, String leagueId,
                          long gameStartInOrig, String scheduleDate);
    }
}
