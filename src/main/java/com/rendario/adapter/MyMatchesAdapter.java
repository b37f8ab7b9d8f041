/*
 * Shows the contests joined for a match as cards with entry fee, prize pool, guaranteed and
 * multi-entry badges, winner count, joined count on a progress bar and the user's team count.
 * Invite taps and card taps are passed to a Listener. Contest types 1 and 3 hide the invite
 * button. Several response fields are numeric strings parsed during binding.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.rendario.R;
import com.rendario.model.response.MyMatchesResponse;

import java.util.ArrayList;

public class MyMatchesAdapter extends RecyclerView.Adapter<MyMatchesAdapter.MyMatchesViewHolder> {

    ArrayList<MyMatchesResponse.ContestList> contestListArrayList;
    Listener listener;
    int myContestType;
    /**
     * Shared by all rows and holds the last multiple-lineup value that parsed successfully.
     */
    int multiple_lineup=0;


    public MyMatchesAdapter(ArrayList<MyMatchesResponse.ContestList> contestListArrayList, Listener listener, int myContestType) {
        this.contestListArrayList = contestListArrayList;
        this.listener=listener;
        this.myContestType=myContestType;
    }

    @NonNull
    @Override
    public MyMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_my_matches, viewGroup, false);
        return new MyMatchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyMatchesViewHolder myMatchesViewHolder, final int position) {

        final MyMatchesResponse.ContestList contestList = contestListArrayList.get(position);
        // Other contest types leave the invite button's visibility as the layout or an earlier
        // bind set it.
        if(myContestType==1) {
            myMatchesViewHolder.tvInvite.setVisibility(View.GONE);
        }else if (myContestType==3){
            myMatchesViewHolder.tvInvite.setVisibility(View.GONE);
        }

        myMatchesViewHolder.tvEntryFee.setText("₹ "+contestList.getEntryFee());
        myMatchesViewHolder.tvWinAmountLeague.setText("₹ "+contestList.getPrizePool()+"/-");

        // The badge shows whenever the string contains "1" anywhere; "1" shows it and "0" hides
        // it.
        if (contestList.getGuaranteedPrize().contains("1")) {

            myMatchesViewHolder.tvGuaranteed.setVisibility(View.VISIBLE);
        } else {
            myMatchesViewHolder.tvGuaranteed.setVisibility(View.GONE);
        }

        // multiple_lineup is an adapter field, not per row. A value that fails to parse is ignored
        // and the field keeps its prior value. The click handler below gets this bind's value.
        try {
            multiple_lineup= Integer.parseInt(contestList.getMultipleLineup());
        }catch (Exception e){

        }
        final int multipleLineup = multiple_lineup;

        // A value of 3, for example, shows the multi-entry badge, and 0 hides it.
        if (multiple_lineup > 0) {

            myMatchesViewHolder.tvMultiEntry.setVisibility(View.VISIBLE);
        } else {
            myMatchesViewHolder.tvMultiEntry.setVisibility(View.GONE);
        }

        // The winner count is the max rank of the last prize tier, so tiers 1-1 and 2-10 give
        // "10". With no tiers, the text is left unchanged.
        if(contestList!=null&&contestList.getPrizeDetails()!=null&&contestList.getPrizeDetails().size()>0){
            MyMatchesResponse.PrizeDetail prizeDetail = contestList.getPrizeDetails().get(contestList.getPrizeDetails().size()-1);
            myMatchesViewHolder.tvWinnerCount.setText(""+prizeDetail.getMax());
        }


        // Joined total and size are parsed with no catch, so a non-numeric string throws
        // NumberFormatException during binding.
        final int totalJoined = Integer.parseInt(contestList.getTotalUserJoined());
        myMatchesViewHolder.progText.setText(""+totalJoined);
        // The bar's maximum is the contest size and its progress is the joined total, for example
        // 37 of 50.
        myMatchesViewHolder.progressBar.setMax(Integer.parseInt(contestList.getSize()));
        myMatchesViewHolder.progressBar.setProgress(totalJoined);

        myMatchesViewHolder.tvTeamsJoinedCount.setText(""+contestList.getTeamCount());

        // Shows the joined total over the size, for example "37/50".
        myMatchesViewHolder.tvParticipantCount.setText(""+totalJoined+"/"+contestList.getSize());
        myMatchesViewHolder.tvMaxParticipants.setText(contestList.getSize());

        myMatchesViewHolder.tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(contestList.getContestUniqueId());
            }
        });

        myMatchesViewHolder.cardLayoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee, prize, badge and participant values are read back from the views, so
                // the fee arrives with its "₹ " prefix. The position and multiple-lineup value are
                // the ones captured at bind time.
                listener.onCardClick(position,contestList.getPrizeDetails(),myMatchesViewHolder.tvEntryFee.getText().toString(),myMatchesViewHolder.tvWinAmountLeague.getText().toString(),myMatchesViewHolder.tvGuaranteed.getText().toString(),multipleLineup,myMatchesViewHolder.tvMaxParticipants.getText().toString(),myMatchesViewHolder.tvParticipantCount.getText().toString(),contestList.getContestId(),contestList.getContestUniqueId(),contestList.getTeams(),myContestType,totalJoined
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        return contestListArrayList.size();
    }

    class MyMatchesViewHolder extends RecyclerView.ViewHolder{

        TextView tvEntryFee,progText,tvWinAmountLeague,tvGuaranteed,tvMultiEntry,tvWinnerCount,tvMaxParticipants,tvParticipantCount,tvInvite,tvTeamsJoinedCount,tvJoin;
        RoundCornerProgressBar progressBar;
        LinearLayout cardLayoutContainer;

        public MyMatchesViewHolder(@NonNull View itemView) {
            super(itemView);

            tvEntryFee= itemView.findViewById(R.id.tv_entry_fee);
            progText= itemView.findViewById(R.id.prog_text);
            tvWinAmountLeague= itemView.findViewById(R.id.tv_winamount_league);
            tvGuaranteed= itemView.findViewById(R.id.tv_guaranteed_g);
            tvMultiEntry= itemView.findViewById(R.id.tv_multientry_m);
            tvWinnerCount= itemView.findViewById(R.id.tv_winner_count);
            tvMaxParticipants= itemView.findViewById(R.id.tv_max_participants_count);
            progressBar= itemView.findViewById(R.id.progress_bar);
            tvParticipantCount= itemView.findViewById(R.id.tv_participant_count);
            cardLayoutContainer= itemView.findViewById(R.id.card_layout_container);
            tvInvite= itemView.findViewById(R.id.tv_invite);
            tvTeamsJoinedCount= itemView.findViewById(R.id.tv_teams_joined_count);
        }
    }
    /**
     * onCardClick opens a contest's details; onShare receives the contest's unique id for an
     * invite.
     */
    public interface Listener{
        void onCardClick(int position,ArrayList<MyMatchesResponse.PrizeDetail> prizeDetails,String entryFee,String tvWinAmountLeague,String tvGuaranteed,int tvMultiEntry,String tvMaxParticipants,String tvParticipantCount,String ContestId,String ContestUid,ArrayList<MyMatchesResponse.Team> teams,int myContestType,int totalJoined);
        void onShare(String contestUniqueId);
    }

}
