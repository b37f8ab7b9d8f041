/*
 * Lists a team's players and lets the user pick one captain and one vice captain by tapping each
 * row's two choice buttons. The adapter holds each selection as a row position plus a flag; taps
 * in the view holder change that state and then rebind every row. Binding applies the result: the
 * chosen row gets the selected background and bonus label, the host Listener is told, and the
 * player's role is written into the shared MyTeam, "1" for captain and "2" for vice captain. The
 * tap handlers keep one row from holding both roles.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.helper.MyTeam;
import com.rendario.helper.Player;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ChooseCVCAdapter extends RecyclerView.Adapter<ChooseCVCAdapter.ChooseCVCViewHolder> {


    /**
     * Called while rows are bound, so it can fire again on every rebind of the selected row, and
     * with false on the tap that clears a choice.
     */
    public interface Listener {
        void onCaptainClick(boolean isSelectedCaptain);

        void onViceCaptainClick(boolean isSelectedVC);
    }

    /**
     * Read by position when binding, so selectedPositionC and selectedPositionVC only match the
     * right players while this list keeps its order.
     */
    ArrayList<Player> playersList;
    Listener listener;
    /**
     * A row shows as captain only when its position equals selectedPositionC and this flag is
     * true; isSelectedVC pairs with selectedPositionVC the same way.
     */
    boolean isSelectedCaptain = false;
    boolean isSelectedVC = false;
    /**
     * Public so the host can read which rows were picked; NO_POSITION (-1) means no choice yet.
     */
    public int selectedPositionC = RecyclerView.NO_POSITION;
    public int selectedPositionVC = RecyclerView.NO_POSITION;
    MyTeam myTeam;

    public ChooseCVCAdapter(ArrayList<Player> listPlayer, Listener listener, MyTeam myTeam) {
        this.playersList = listPlayer;
        this.listener = listener;
        this.myTeam = myTeam;
    }

    @NonNull
    @Override
    public ChooseCVCViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_choose_c_vc, parent, false);
        return new ChooseCVCViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseCVCViewHolder holder, int position) {
        final Player playerObj = playersList.get(position);
        holder.tvPlayerName.setText(playerObj.getFirst_name());
        holder.tvPoints.setText(playerObj.getTotal_point());
        holder.tvTeamName.setText(playerObj.getTeam_abbreviation());
        Glide.with(holder.rivTeam).load(playerObj.getFlag()).into(holder.rivTeam);
        holder.tvPlayerType.setText(playerObj.getPosition());
        // The else branches reset each non-chosen row, because a recycled holder keeps the
        // background and bonus visibility of the row it last showed.
        if (selectedPositionC == position) {
            if (isSelectedCaptain) {
                holder.tvCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_select_cvc));
                listener.onCaptainClick(true);
                holder.tvCapBonus.setVisibility(View.VISIBLE);
                // MyTeam gets the captain only through binding, so the role is recorded when the
                // row is bound after the tap, not in the click handler.
                myTeam.setPlayerRole(playerObj, "1");
            } else {
                listener.onCaptainClick(false);
                holder.tvCapBonus.setVisibility(View.GONE);
                holder.tvCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_circle_choose_c_vc));
                isSelectedCaptain = false;
            }

        } else {
            holder.tvCapBonus.setVisibility(View.GONE);
            holder.tvCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_circle_choose_c_vc));
        }

        if (selectedPositionVC == position) {
            if (isSelectedVC) {
                holder.tvViceCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_select_cvc));
                listener.onViceCaptainClick(true);
                holder.tvVcBonus.setVisibility(View.VISIBLE);
                myTeam.setPlayerRole(playerObj, "2");
            } else {
                listener.onViceCaptainClick(false);
                holder.tvVcBonus.setVisibility(View.GONE);
                holder.tvViceCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_circle_choose_c_vc));
                isSelectedVC = false;
            }
        } else {
            holder.tvVcBonus.setVisibility(View.GONE);
            holder.tvViceCaptainChoice.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_circle_choose_c_vc));
        }

    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }

    /**
     * Click listeners are set once per holder and read getAdapterPosition at tap time, so a
     * recycled holder acts on the row it currently shows.
     */
    class ChooseCVCViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivTeam;
        TextView tvPlayerName;
        TextView tvTeamName;
        TextView tvPoints;
        TextView tvCaptainChoice;
        TextView tvViceCaptainChoice;
        TextView tvCapBonus;
        TextView tvVcBonus;
        TextView tvPlayerType;

        public ChooseCVCViewHolder(View itemView) {
            super(itemView);
            rivTeam = itemView.findViewById(R.id.riv_team);
            tvPlayerName = itemView.findViewById(R.id.tv_player_name);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvPoints = itemView.findViewById(R.id.tv_points);
            tvCaptainChoice = itemView.findViewById(R.id.tv_captain_choice);
            tvViceCaptainChoice = itemView.findViewById(R.id.tv_vice_captain_choice);
            tvCapBonus = itemView.findViewById(R.id.tv_cap_bonus);
            tvVcBonus = itemView.findViewById(R.id.tv_vc_bonus);
            tvPlayerType = itemView.findViewById(R.id.tv_player_type);

            tvCaptainChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the current captain again clears it; tapping another row moves the
                    // captain there unless that row is the vice captain, where the tap changes
                    // nothing. Example: with the captain on row 2 and the vice captain on row 4,
                    // tapping C on row 3 moves the captain to 3, and tapping C on row 4 is
                    // ignored.
                    if (selectedPositionC == getAdapterPosition() && isSelectedCaptain) {
                        isSelectedCaptain = false;
                        selectedPositionC = RecyclerView.NO_POSITION;
                        // No row is bound as the captain now, so the host is told here.
                        listener.onCaptainClick(false);
                    } else if (selectedPositionVC != getAdapterPosition()) {
                        selectedPositionC = getAdapterPosition();
                        isSelectedCaptain = true;
                    }
                    // Rebinds every row, so the old captain row loses its highlight and the new
                    // one makes its listener call and role update.
                    ChooseCVCAdapter.this.notifyDataSetChanged();
                }
            });

            tvViceCaptainChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the captain rule: a row chosen as captain can't become vice
                    // captain, and tapping the current vice captain clears it.
                    if (selectedPositionVC == getAdapterPosition() && isSelectedVC) {
                        isSelectedVC = false;
                        selectedPositionVC = RecyclerView.NO_POSITION;
                        listener.onViceCaptainClick(false);
                    } else if (selectedPositionC != getAdapterPosition()) {
                        selectedPositionVC = getAdapterPosition();
                        isSelectedVC = true;
                    }
                    ChooseCVCAdapter.this.notifyDataSetChanged();
                }
            });

        }
    }

}
