/*
 * Presents the user's lineups as a single-choice list. Tapping a card or its checkbox stores that
 * row's position in selectedPosition and rebinds every row. Binding gives the selected row accent
 * drawables and every other row plain ones. The selected row reports its lineup id through
 * Listener.onCardClick whenever it is bound, so the caller learns of the choice after the redraw
 * rather than from the click itself. Preview taps pass on the lineup id and season game uid.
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

import com.rendario.R;
import com.rendario.model.response.GetUserLineupListResponse;

import java.util.ArrayList;

public class SelectTeamAdapter extends RecyclerView.Adapter<SelectTeamAdapter.SelectTeamHolder> {

    Listener listener;
    /**
     * NO_POSITION (-1) means nothing is selected, and no row matches it, so onCardClick is not
     * called until a tap. The field is public, so the caller can read or set it directly.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    ArrayList<GetUserLineupListResponse.Datum> datumArrayList;

    public SelectTeamAdapter(ArrayList<GetUserLineupListResponse.Datum> datumArrayList, Listener listener) {
        this.datumArrayList = datumArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SelectTeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_select_team, parent, false);
        return new SelectTeamHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectTeamHolder holder, int position) {
        GetUserLineupListResponse.Datum datum = datumArrayList.get(position);
        holder.tvTeamCaptain.setText(datum.getCaptain());
        holder.tvTeamViceCaptain.setText(datum.getViceCaptain());
        holder.tvTeamNumber.setText(datum.getTeamName());
        // Rows are also rebound during scrolling, so onCardClick can fire more than once for the
        // same selection, once each time the selected row is bound.
        if (selectedPosition == position) {
            Log.e("TAG", "onBindViewHolder: "+position );
            holder.rlContainerTeam.setBackground(holder.itemView.getResources()
                    .getDrawable(R.drawable.bg_button_selected));
            holder.ivCheckbox.setBackground(holder.itemView.getResources()
                    .getDrawable(R.drawable.concentric_circle_accent));
            listener.onCardClick(datum.getLineupMasterId());
        }
        else {
            // Both backgrounds are reset here so that a recycled holder does not keep the
            // highlight of an earlier selected row.
            holder.rlContainerTeam.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_button));
            holder.ivCheckbox.setBackground(holder.itemView.getResources()
                    .getDrawable(R.drawable.concentric_circle_white));
        }

        holder.ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPreview(datum.getLineupMasterId(),datum.getSeasonGameUid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return datumArrayList.size();
    }

    class SelectTeamHolder extends RecyclerView.ViewHolder{

        TextView tvTeamCaptain, tvTeamViceCaptain, tvTeamNumber;
        RelativeLayout cardLayoutContainer, rlContainerTeam;
        ImageView ivCheckbox, ivPreview;

        public SelectTeamHolder(View view) {
            super(view);

            tvTeamCaptain = view.findViewById(R.id.tv_team_captain);
            tvTeamViceCaptain = view.findViewById(R.id.tv_team_vice_captain);
            tvTeamNumber = view.findViewById(R.id.tv_team_number);
            cardLayoutContainer = view.findViewById(R.id.card_layout_container);
            rlContainerTeam = view.findViewById(R.id.rl_container_team);
            ivCheckbox = view.findViewById(R.id.iv_checkbox);
            ivPreview = view.findViewById(R.id.iv_preview);

            cardLayoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION while the holder is detached or being
                    // updated, which clears the selection. notifyDataSetChanged rebinds all rows,
                    // so moving the selection from row 0 to row 2 redraws both.
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
            // The checkbox does the same as a tap on the card, so either target selects the row.
            ivCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });

        }
    }

    public interface Listener {
        void onCardClick(String lineupId);
        void onClickPreview(String lineupMasterId, String seasonGameUid);
    }
}
