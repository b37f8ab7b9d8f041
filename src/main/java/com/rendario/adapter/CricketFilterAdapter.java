/*
 * Shows leagues as a list of selectable rows in which at most one row is highlighted.
 * selectedPosition is shared by the adapter and every holder, and a tap in a holder sets it. The
 * tap then reports that league's id to the Listener and refreshes all rows, so onBindViewHolder
 * paints the selected background on the new row and the plain one on every other row.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.SportLeaguesResponse;

import java.util.ArrayList;

public class CricketFilterAdapter extends RecyclerView.Adapter<CricketFilterAdapter.CricketFilterHolder> {

    /**
     * Starts at NO_POSITION (-1), so no row is highlighted before the first tap. It holds an
     * adapter position, not a league id, so it points at a different league if the list changes
     * under it.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    ArrayList<SportLeaguesResponse.LeagueList> leagueListArrayList;
    Listener listener;

    public CricketFilterAdapter(ArrayList<SportLeaguesResponse.LeagueList> leagueListArrayList, Listener listener) {
        this.leagueListArrayList = leagueListArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CricketFilterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_cricket_filter, viewGroup, false);
        return new CricketFilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CricketFilterHolder cricketFilterHolder, int i) {
        SportLeaguesResponse.LeagueList leagueList = leagueListArrayList.get(i);
        cricketFilterHolder.tvTournamentName.setText(leagueList.getLeagueAbbr());
        // Every bind sets one of the two backgrounds, so a recycled view never keeps the highlight
        // of the row it showed before.
        if (selectedPosition == i) {
            cricketFilterHolder.rlTournamentName.setBackground(cricketFilterHolder.itemView.getResources().getDrawable(R.drawable.bg_nav_bar_selected));
        } else {
            cricketFilterHolder.rlTournamentName.setBackground(cricketFilterHolder.itemView.getResources().getDrawable(R.drawable.bg_nav_bar));
        }
    }

    @Override
    public int getItemCount() {
        return leagueListArrayList.size();
    }

    class CricketFilterHolder extends RecyclerView.ViewHolder {

        TextView tvTournamentName;
        RelativeLayout rlTournamentName;


        public CricketFilterHolder(@NonNull View itemView) {
            super(itemView);

            // Only the text view takes taps, not the whole row layout.
            tvTournamentName = itemView.findViewById(R.id.tv_tournament_name);
            rlTournamentName = itemView.findViewById(R.id.rl_tournament_name);

            tvTournamentName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or its
                    // data awaits layout; the check below keeps that value from indexing the list.
                    selectedPosition = getAdapterPosition();
                    // The listener fires from the click alone, not again when the row is rebound.
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        listener.onTournamentClick(leagueListArrayList.get(selectedPosition).getLeagueId());
                    }
                    // A full refresh rebinds both the old and the new selected row.
                    notifyDataSetChanged();
                }
            });

        }

    }

    /**
     * Implemented by the host to react to a tapped league; it receives the id taken from the list
     * entry at the tapped position.
     */
    public interface Listener {
        void onTournamentClick(String leagueId);
    }
}
