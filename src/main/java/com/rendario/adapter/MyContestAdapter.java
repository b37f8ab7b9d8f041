/*
 * Shows the user's joined matches as cards with team names, flags, scores, league name, contest
 * count, and either a live countdown or a formatted start date. A card tap sends the match's
 * details to a Listener. The contest type passed in controls the score and winner views: 0 and 2
 * hide the scores, 1 and 3 show them once a home score exists, and only 3 names the winner. Each
 * holder owns its CountDownTimer. Every bind cancels that timer first, so a recycled card stops
 * ticking for the match it showed before.
 */
package com.rendario.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.model.response.MyContestResponse;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyContestAdapter extends RecyclerView.Adapter<MyContestAdapter.MyContestViewHolder> {

    Context context;
    List<MyContestResponse.MatchList> matchListList;
    Listener listener;
    /**
     * onBindViewHolder handles values 0 to 3; any other value leaves the score and winner views as
     * the layout or an earlier bind left them.
     */
    int myContestType;



    public MyContestAdapter(Context context, List<MyContestResponse.MatchList> matchListList, int myContestType, Listener listener) {
        this.context = context;
        this.matchListList = matchListList;
        this.myContestType = myContestType;
        this.listener = listener;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public MyContestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_completed_match,viewGroup,false);
        return new MyContestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyContestViewHolder myContestViewHolder, final int i) {

        final MyContestResponse.MatchList matchList= matchListList.get(i);
        // Type 0 hides the scores with INVISIBLE, which keeps their space, while type 2 uses GONE
        // to collapse it.
        if(myContestType==0){
            myContestViewHolder.tvWinnerName.setVisibility(View.GONE);
            myContestViewHolder.tvRightTeamScore.setVisibility(View.INVISIBLE);
            myContestViewHolder.tvLeftTeamScore.setVisibility(View.INVISIBLE);
        }
        else if(myContestType==1){
            myContestViewHolder.tvWinnerName.setVisibility(View.GONE);
            // Only the home score is null-checked; a score of "145/6" with overs "20.0" shows as
            // "145/6" above "(20.0)".
            if (matchList.getHomeDisScore()==null){
                myContestViewHolder.tvRightTeamScore.setVisibility(View.INVISIBLE);
                myContestViewHolder.tvLeftTeamScore.setVisibility(View.INVISIBLE);
            }
            else {
                myContestViewHolder.tvLeftTeamScore.setText(matchList.getHomeDisScore() + "\n(" + matchList.getHomeDisOver() + ")");
                myContestViewHolder.tvRightTeamScore.setText(matchList.getAwayDisScore() + "\n(" + matchList.getAwayDisOver() + ")");
            }
        }
        else if(myContestType==2){
            myContestViewHolder.tvWinnerName.setVisibility(View.GONE);
            myContestViewHolder.tvRightTeamScore.setVisibility(View.GONE);
            myContestViewHolder.tvLeftTeamScore.setVisibility(View.GONE);
        }
        else if(myContestType==3){
            if (matchList.getHomeDisScore()==null) {
                myContestViewHolder.tvLeftTeamScore.setVisibility(View.GONE);
                myContestViewHolder.tvRightTeamScore.setVisibility(View.GONE);
            }
            else {
                myContestViewHolder.tvLeftTeamScore.setText(matchList.getHomeDisScore() + "\n(" + matchList.getHomeDisOver() + ")");
                myContestViewHolder.tvRightTeamScore.setText(matchList.getAwayDisScore() + "\n(" + matchList.getAwayDisOver() + ")");

                // The winner label is set only when the winner uid equals the home or away uid;
                // otherwise the text is left as it was.
                if(matchList.getWinnerUid()!=null){
                    if(matchList.getWinnerUid().equals(matchList.getHomeUid())){
                        myContestViewHolder.tvWinnerName.setText(matchList.getHome()+" Won");
                    }
                    else if (matchList.getWinnerUid().equals(matchList.getAwayUid())){
                        myContestViewHolder.tvWinnerName.setText(matchList.getAway()+" Won");
                    }
                }


            }
        }

        myContestViewHolder.rightTeamName.setText(matchList.getAway());
        myContestViewHolder.leftTeamName.setText(matchList.getHome());

        Glide.with(context).load(matchList.getAwayFlagApp()).into(myContestViewHolder.rightTeamFlag);
        Glide.with(context).load(matchList.getHomeFlagApp()).into(myContestViewHolder.leftTeamFlag);

        myContestViewHolder.tvSeriesName.setText(matchList.getLeagueName());
        myContestViewHolder.tvContestJoinedCount.setText(matchList.getContestCount());

        Log.e("TAG", "onBindViewHolder: flag "+matchList.getHomeFlagApp() +" / "+matchList.getAwayFlagApp() );

        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"digital-7m.ttf");
        // The raw getGameStartsIn value shows until the timer's first tick replaces it with a
        // clock string.
        myContestViewHolder.tvMatchTimer.setText(""+matchList.getGameStartsIn());
        myContestViewHolder.tvMatchTimer.setTypeface(typeface, Typeface.BOLD);

        String date = matchList.getSeasonScheduledDate();
        // Holds the current time in epoch milliseconds and serves as "now" for both the countdown
        // length and the day difference.
        long gameStartIn = System.currentTimeMillis();


        // Cancel any timer left from a previous binding of this holder
        if (myContestViewHolder.countDownTimer != null) {
            myContestViewHolder.countDownTimer.cancel();
        }

        // Milliseconds from now until getGameStartsIn, which is treated as an epoch time. A start
        // 90 minutes away gives 5,400,000.
        long countDiff = matchList.getGameStartsIn() - gameStartIn;
        // Day difference between now and the scheduled date as parsed by
        // DateUtils.CounterSheduleDate; only 0 allows a live countdown.
        long days = DateUtils.getDays(gameStartIn, DateUtils.CounterSheduleDate(date));

        // Three outcomes: a later start on the same day runs the timer, a same-day start already
        // passed shows the full date with time, and any other day shows a short date without time.
        if (days == 0) {
            if (countDiff > 0) {
                myContestViewHolder.tvMatchTimer.setVisibility(View.VISIBLE);
                myContestViewHolder.tvMatchDate.setVisibility(View.GONE);
                // Ticks every 1000 ms for countDiff ms. It is stored on the holder so the next
                // bind of this holder can cancel it.
                myContestViewHolder.countDownTimer = new CountDownTimer(countDiff, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // The TimeUnit calls give totals, and the modulus below reduces them to
                        // clock fields. 5,400,000 ms gives 5400 s, 90 min and 1 h, which becomes
                        // 00 s, 30 min, 01 h and shows "01:30:00".
                        int seconds = Integer.valueOf("" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                        int minutes = Integer.valueOf("" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                        int hours = Integer.valueOf("" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished));

                        seconds = seconds % 60;
                        minutes = minutes % 60;
                        hours = hours % 60;

                        // Single digits are zero-padded, so 7 becomes "07"; the same is done for
                        // minutes and hours below.
                        String sec = "";
                        if (String.valueOf(seconds).length() < 2) {
                            sec = "0" + String.valueOf(seconds);
                        } else {
                            sec = "" + seconds;
                        }

                        String mini = "";
                        if (String.valueOf(minutes).length() < 2) {
                            mini = "0" + String.valueOf(minutes);
                        } else {
                            mini = "" + minutes;
                        }

                        String hours_str = "";
                        if (String.valueOf(hours).length() < 2) {
                            hours_str = "0" + String.valueOf(hours);
                        } else {
                            hours_str = "" + hours;
                        }

                        myContestViewHolder.tvMatchDate.setVisibility(View.GONE);

                        myContestViewHolder.tvMatchTimer.setText( hours_str+ ":" + mini.trim() + ":" + sec.trim());

                    }

                    @Override
                    public void onFinish() {
                       // When the countdown ends the timer shows zeros and the date stays hidden.
                       myContestViewHolder.tvMatchTimer.setText("00:00:00");
                       myContestViewHolder.tvMatchDate.setVisibility(View.GONE);
                    }
                };
                myContestViewHolder.countDownTimer.start();
            } else {

                myContestViewHolder.tvMatchDate.setVisibility(View.VISIBLE);
                myContestViewHolder.tvMatchTimer.setVisibility(View.GONE);
                // Reformats the scheduled "yyyy-MM-dd HH:mm:ss" string to weekday, month, day,
                // year and 12-hour time.
                myContestViewHolder.tvMatchDate.setText(DateUtils.formateDate(matchList.getSeasonScheduledDate(), "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd, yyyy hh:mm a"));
            }
        } else {
            myContestViewHolder.tvMatchDate.setVisibility(View.VISIBLE);
            myContestViewHolder.tvMatchTimer.setVisibility(View.GONE);
            myContestViewHolder.tvMatchDate.setText(DateUtils.formateDate(matchList.getSeasonScheduledDate(), "yyyy-MM-dd HH:mm:ss", "EEE, MMM dd"));
        }


        // The listener receives values read from this row's MatchList and the adapter's contest
        // type at the moment of the tap.
        myContestViewHolder.cvContainerMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onCardClick(matchList.getSeasonGameUid(),matchList.getHome(),matchList.getAway(),matchList.getHomeFlagApp(),matchList.getAwayFlagApp(),matchList.getMatchDate(),myContestType,matchList.getGameStartsIn(),matchList.getSeasonScheduledDate(),matchList.getLeagueId());
            }
        });

    }

    /**
     * Keeps the part before the first space, logs it and reformats it from dd-MM-yyyy to dd MMM
     * yyyy. A string with no space makes indexOf return -1, and substring then throws.
     */
    void onSetDate(String dateString) {

        dateString = dateString.substring(0, dateString.indexOf(' '));
        Functions.logThis("onSetDate " + dateString);
        DateUtils.dateToString(DateUtils.stringtoDate(dateString, "dd-MM-yyyy"), "dd MMM yyyy");

    }

    @Override
    public int getItemCount() {
        return matchListList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives each position its own pool, so a holder is
     * only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyContestViewHolder extends RecyclerView.ViewHolder {

        TextView leftTeamName,rightTeamName,tvSeriesName,tvContestJoinedCount
                ,tvMatchDate,tvMatchTimer,tvLeftTeamScore,tvRightTeamScore,tvWinnerName;

        RoundedImageView rightTeamFlag,leftTeamFlag;

        CardView cvContainerMatch;

        LinearLayout llScoreContainer;
        /**
         * Null until a same-day future match is bound to this holder.
         */
        CountDownTimer countDownTimer = null;

        public MyContestViewHolder(@NonNull View itemView) {
            super(itemView);
            rightTeamFlag = itemView.findViewById(R.id.riv_right_team_flag);
            leftTeamFlag = itemView.findViewById(R.id.riv_left_team_flag);
            leftTeamName = itemView.findViewById(R.id.tv_left_team_name);
            rightTeamName = itemView.findViewById(R.id.tv_right_team_name);
            tvSeriesName = itemView.findViewById(R.id.tv_series_name);
            tvWinnerName = itemView.findViewById(R.id.tv_winner_name);
            cvContainerMatch = itemView.findViewById(R.id.cv_container_match);
            tvLeftTeamScore = itemView.findViewById(R.id.tv_left_team_score);
            tvRightTeamScore = itemView.findViewById(R.id.tv_right_team_score);
            tvMatchDate = itemView.findViewById(R.id.tv_match_date);
            tvMatchTimer = itemView.findViewById(R.id.tv_match_timer);
            tvContestJoinedCount = itemView.findViewById(R.id.tv_contest_joined_count);
            llScoreContainer = itemView.findViewById(R.id.ll_score_container);
        }
    }

    /**
     * Implemented by the host screen to open a match; it gets ids, team names, flag URLs and
     * scheduling values along with the contest type.
     */
    public interface Listener{
        void onCardClick(String seasonGameUid,String home, String away, String homeflag, String awayflag, String matchName,int contestType,long GameStartsIn,String srasonScheduledData,String serisId );
    }
}
