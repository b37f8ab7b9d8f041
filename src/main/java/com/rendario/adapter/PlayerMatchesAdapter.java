/*
 * Shows one row per stat entry for a player, covering team, format text, score and bowling
 * wickets. Rows are read by position from the list given to the constructor, and views are looked
 * up once per inflated card.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.PlayerDetailsResponse;

import java.util.ArrayList;

public class PlayerMatchesAdapter extends RecyclerView.Adapter<PlayerMatchesAdapter.PlayerMatchesViewHolder>{

    /**
     * Stored by reference. Null entries still count toward getItemCount and get a row.
     */
    ArrayList<PlayerDetailsResponse.PlayerStat>playerStatArrayList;

    public PlayerMatchesAdapter(ArrayList<PlayerDetailsResponse.PlayerStat> playerStatArrayList) {
        this.playerStatArrayList = playerStatArrayList;
    }

    @NonNull
    @Override
    public PlayerMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_last5match_stats, parent, false);
        return new PlayerMatchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerMatchesViewHolder holder, int position) {
        PlayerDetailsResponse.PlayerStat playerStat = playerStatArrayList.get(position);
        // A null entry returns without touching any view, so a recycled holder keeps the text from
        // the row it showed last.
        if (playerStat != null) {
            Log.e("TAG", "onBindViewHolder: text"+playerStat.getPlayerTeam() );
            // Only the team text is guarded against null, and a null team clears it. Format, score
            // and wickets are passed to setText as returned.
            if (playerStat.getPlayerTeam() != null) {
                holder.tvTeams.setText(playerStat.getPlayerTeam());
            } else {
                holder.tvTeams.setText("");
            }
            // Unlike the team text, these values are not guarded, so a null simply clears the
            // view.
            holder.tvMatchType.setText(playerStat.getFormatText());
            holder.tvMatchScore.setText(playerStat.getScore());
            holder.tvMatchWicket.setText(playerStat.getBowlingWickets());

        }

    }

    @Override
    public int getItemCount() {
        return playerStatArrayList.size();
    }

    public class PlayerMatchesViewHolder extends RecyclerView.ViewHolder{

        TextView tvMatchFp, tvMatchWicket, tvMatchScore, tvMatchType, tvMatchDate, tvTeams;

        public PlayerMatchesViewHolder(View view) {
            super(view);

            tvMatchFp = view.findViewById(R.id.tv_match_fp);
            tvMatchWicket = view.findViewById(R.id.tv_match_wicket);
            tvMatchScore = view.findViewById(R.id.tv_match_score);
            tvMatchType = view.findViewById(R.id.tv_match_type);
            tvMatchDate = view.findViewById(R.id.tv_match_date);
            tvTeams = view.findViewById(R.id.tv_teams);
        }
    }
}
