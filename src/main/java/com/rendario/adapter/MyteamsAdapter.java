/*
 * Binds each saved lineup to a card showing captain, vice-captain, team name, per-role player
 * counts and the player split between the two sides. The same two flag images appear on every
 * card. Views are inflated and looked up once per holder in onCreateViewHolder, then filled by
 * position in onBindViewHolder. Edit and preview taps go to the Listener as lineup ids, and the
 * caller decides what happens next.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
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
import com.rendario.model.response.GetUserLineupListResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class MyteamsAdapter extends RecyclerView.Adapter<MyteamsAdapter.MyTeamsViewHolder> {

    /**
     * The list is stored by reference, not copied. getItemCount reads its current size, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<GetUserLineupListResponse.Datum>datumArrayList;
    Listener listener;
    /**
     * The two flag sources go straight to Glide. They are fixed for the adapter's lifetime and do
     * not vary per lineup.
     */
    String leftTeamFlag;
    String rightTeamFlag;
    public MyteamsAdapter(ArrayList<GetUserLineupListResponse.Datum> datumArrayList, Listener listener,String leftTeamFlag,String rightTeamFlag) {
        this.datumArrayList = datumArrayList;
        this.listener = listener;
        this.leftTeamFlag = leftTeamFlag;
        this.rightTeamFlag = rightTeamFlag;
    }

    @NonNull
    @Override
    public MyTeamsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_team_list, parent, false);
        return new MyTeamsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyTeamsViewHolder holder, int position) {
        // RecyclerView supplies a position in 0..getItemCount()-1, so the get stays in range while
        // the list is unchanged between notifications.
        GetUserLineupListResponse.Datum datum = datumArrayList.get(position);
        holder.tvTeamCaptain.setText(datum.getCaptain());
        holder.tvTeamViceCaptain.setText(datum.getViceCaptain());
        holder.tvTeamNumber.setText(datum.getTeamName());
        holder.tvWkCount.setText(datum.getExtras().getWkCount());
        holder.tvBatsmanCount.setText(datum.getExtras().getBatCount());
        holder.tvAllRounderCount.setText(datum.getExtras().getArCount());
        holder.tvBowlerCount.setText(datum.getExtras().getBowCount());
        holder.tvLeftTeamPlayerCount.setText(datum.getExtras().getHomePlayerCount());
        holder.tvRightTeamPlayerCount.setText(datum.getExtras().getAwayPlayerCount());
        // Glide loads asynchronously and replaces any earlier request on the same target, so a
        // recycled holder cannot end up showing a stale flag.
        Glide.with(holder.itemView.getContext())
                .load(leftTeamFlag)
                .into(holder.rivLeftTeam);
        Glide.with(holder.itemView.getContext())
                .load(rightTeamFlag)
                .into(holder.rivRightTeam);
        Log.e("TAG", "onBindViewHolder: wk" + datum.getExtras().getWkCount());
        Log.e("TAG", "onBindViewHolder: ar" + datum.getExtras().getArCount());
        Log.e("TAG", "onBindViewHolder: bat" + datum.getExtras().getBatCount());
        Log.e("TAG", "onBindViewHolder: bow" + datum.getExtras().getBowCount());
        // The click handlers are set again on every bind and capture this bind's datum, so a
        // recycled holder always reports the lineup it currently shows.
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(datum.getLineupMasterId());
            }
        });
        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preview passes both the lineup id and the season game uid, while edit passes
                // only the lineup id.
                listener.onClickPreview(datum.getLineupMasterId(),datum.getSeasonGameUid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datumArrayList.size();
    }

    /**
     * Holds the card's child views, resolved once at inflation so that binding does no view
     * lookups.
     */
    public class MyTeamsViewHolder extends RecyclerView.ViewHolder {
        TextView tvTeamCaptain, tvTeamViceCaptain, tvTeamNumber,
                tvWkCount, tvBatsmanCount, tvAllRounderCount, tvBowlerCount;
        TextView tvLeftTeamPlayerCount, tvRightTeamPlayerCount;
        RelativeLayout rlContainerTeam;
        RoundedImageView rivLeftTeam, rivRightTeam;
        ImageView ivPreview, ivEdit;

        public MyTeamsViewHolder(View view) {
            super(view);

            tvTeamCaptain = view.findViewById(R.id.tv_team_captain);
            tvTeamViceCaptain = view.findViewById(R.id.tv_team_vice_captain);
            tvTeamNumber = view.findViewById(R.id.tv_team_number);
            ivEdit = view.findViewById(R.id.iv_edit);
            rlContainerTeam = view.findViewById(R.id.rl_container_team);
            ivPreview = view.findViewById(R.id.iv_preview);
            tvWkCount = view.findViewById(R.id.tv_wk_count);
            tvBatsmanCount = view.findViewById(R.id.tv_batsman_count);
            tvAllRounderCount = view.findViewById(R.id.tv_allrounder_count);
            tvBowlerCount = view.findViewById(R.id.tv_bowler_count);
            tvLeftTeamPlayerCount = view.findViewById(R.id.tv_left_team_player_count);
            tvRightTeamPlayerCount = view.findViewById(R.id.tv_right_team_player_count);
            rivLeftTeam = view.findViewById(R.id.riv_left_team);
            rivRightTeam = view.findViewById(R.id.riv_right_team);
        }
    }

    /**
     * Only ids reach the caller, never the Datum itself. Both callbacks run from click handlers on
     * the UI thread.
     */
    public interface Listener {
        void onEdit(String lineupId);
        void onClickPreview(String lineupId,String seasonGameId);
    }

}
