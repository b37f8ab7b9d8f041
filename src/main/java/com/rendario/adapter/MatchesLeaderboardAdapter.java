/*
 * Binds a mixed list of leaderboard rows into leaderboard cards and reports the lineup id behind a
 * tapped view-team icon to a Listener. Each element is either a UserRank (the user's own entry) or
 * a ContestRank (another player's entry). onBindViewHolder checks the runtime type to choose which
 * getters fill rank, prize, score, team name and player name. The contest type given to the
 * constructor decides whether the view-team icon shows on every row or only on the user's own row.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.MatchesLeaderboardResponse;
import com.rendario.model.response.MyMatchesResponse;

import java.util.ArrayList;

public class MatchesLeaderboardAdapter extends RecyclerView.Adapter<MatchesLeaderboardAdapter.MatchesLeaderboardViewHolder> {


    /**
     * Holds UserRank and ContestRank objects in display order; onBindViewHolder sets no text for
     * an element of any other type.
     */
    ArrayList<Object> contestRankArrayList;
    Listener listener ;
    ArrayList<MyMatchesResponse.Team> teamArrayList;
    /**
     * Values 0 and 2 limit the view-team icon to the user's own row; any other value shows it on
     * every row.
     */
    int myContestType;

    public MatchesLeaderboardAdapter(ArrayList<Object> contestRankArrayList, ArrayList<MyMatchesResponse.Team> teamArrayList, Listener listener, int myContestType) {
        this.contestRankArrayList=contestRankArrayList;
        this.teamArrayList=teamArrayList;
        this.listener = listener;
        this.myContestType=myContestType;
    }

    @NonNull
    @Override
    public MatchesLeaderboardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_leaderboard,viewGroup,false);
        return new MatchesLeaderboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesLeaderboardViewHolder matchesLeaderboardViewHolder, int i) {
        final Object data = contestRankArrayList.get(i);

        // Each branch sets visibility explicitly because holders are recycled; a holder that last
        // showed a ContestRank row under type 0 or 2 would otherwise keep its icon hidden.
        if (myContestType == 0 || myContestType == 2) {

            if (data instanceof MatchesLeaderboardResponse.UserRank) {
                matchesLeaderboardViewHolder.ivViewTeam.setVisibility(View.VISIBLE);
            } else if (data instanceof MatchesLeaderboardResponse.ContestRank) {
                matchesLeaderboardViewHolder.ivViewTeam.setVisibility(View.GONE);
            }

        }

        else {
            matchesLeaderboardViewHolder.ivViewTeam.setVisibility(View.VISIBLE);
        }

        if (data instanceof MatchesLeaderboardResponse.UserRank) {
            matchesLeaderboardViewHolder.playerRank.setText(((MatchesLeaderboardResponse.UserRank) data).getCurrentRank());
            // The rupee sign is prefixed to whatever string getWonPrize returns, so a prize of
            // "250" shows as "₹250".
            matchesLeaderboardViewHolder.tvAmountWon.setText("₹" + ((MatchesLeaderboardResponse.UserRank) data).getWonPrize());
            matchesLeaderboardViewHolder.tvScore.setText(((MatchesLeaderboardResponse.UserRank) data).getTotalScore());
            matchesLeaderboardViewHolder.tvTeamNumber.setText(((MatchesLeaderboardResponse.UserRank) data).getTeamName());
            // The user's own row always shows the fixed label "YOU" instead of a name.
            matchesLeaderboardViewHolder.tvPlayerName.setText("YOU");
        } else if (data instanceof MatchesLeaderboardResponse.ContestRank) {
            matchesLeaderboardViewHolder.playerRank.setText(((MatchesLeaderboardResponse.ContestRank) data).getCurrentRank());
            matchesLeaderboardViewHolder.tvAmountWon.setText("₹" + ((MatchesLeaderboardResponse.ContestRank) data).getWonPrize());
            matchesLeaderboardViewHolder.tvScore.setText(((MatchesLeaderboardResponse.ContestRank) data).getTotalScore());
            matchesLeaderboardViewHolder.tvTeamNumber.setText(((MatchesLeaderboardResponse.ContestRank) data).getTeamName());
            // A non-empty first name shows as "first last"; an empty first name falls back to the
            // user name.
            if (!((MatchesLeaderboardResponse.ContestRank) data).getFirstName().isEmpty()) {
                matchesLeaderboardViewHolder.tvPlayerName.setText(((MatchesLeaderboardResponse.ContestRank) data).getFirstName() + " " + ((MatchesLeaderboardResponse.ContestRank) data).getLastName());
            } else {
                matchesLeaderboardViewHolder.tvPlayerName.setText(((MatchesLeaderboardResponse.ContestRank) data).getUserName());
            }
        }

        // A new listener replaces the one left by a previous bind and captures this row's element,
        // so the lineup id sent matches the row tapped.
        matchesLeaderboardViewHolder.ivViewTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data instanceof MatchesLeaderboardResponse.UserRank){
                    listener.onCardClick(((MatchesLeaderboardResponse.UserRank) data).getLineupMasterId());
                }
                else if (data instanceof MatchesLeaderboardResponse.ContestRank){
                    listener.onCardClick(((MatchesLeaderboardResponse.ContestRank) data).getLineupMasterId());
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return contestRankArrayList.size();
    }

    /**
     * Looks up the card's views once per holder so later binds only set their contents.
     */
    class MatchesLeaderboardViewHolder extends RecyclerView.ViewHolder{

        TextView playerRank,tvPlayerName,tvTeamNumber,tvAmountWon,tvScore;
        ImageView ivViewTeam;

        public MatchesLeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);

            playerRank = itemView.findViewById(R.id.tv_player_rank);
            tvPlayerName = itemView.findViewById(R.id.tv_player_name);
            tvTeamNumber = itemView.findViewById(R.id.tv_team_number);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvAmountWon = itemView.findViewById(R.id.tv_amount_won);
            ivViewTeam = itemView.findViewById(R.id.iv_view_team);
        }
    }
    /**
     * Implemented by the host screen, which receives the lineup id of the row whose view-team icon
     * was tapped.
     */
    public interface Listener{

        void onCardClick(String lineupMasteruid);
    }
}
