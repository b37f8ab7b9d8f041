/*
 * Shows a list of players as selectable cards and keeps a MyTeam in step with what the user
 * checks. onBindViewHolder fills each card from a PlayersDataResponse.Result and builds a Player
 * from it. It then wires a click listener in edit mode or a checked-change listener otherwise;
 * both call myTeam.addPlayer or removePlayer, mirror the outcome in the result's checked flag and
 * the card's look, and report getTeamStat and isTeamComplete through Listener.onCLickUpdate.
 * Preselected players reach myTeam only through addPreSelected. The adapter works on the caller's
 * list, and each result's checked and preselected flags are the row state that later binds read
 * back.
 */
package com.rendario.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.helper.MyTeam;
import com.rendario.helper.Player;
import com.rendario.helper.ResponseMsg;
import com.rendario.model.response.PlayersDataResponse;
import com.rendario.utils.Functions;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class ChoosePlayerAdapter extends RecyclerView.Adapter<ChoosePlayerAdapter.ChoosePlayerViewHolder> {

    /**
     * The caller's list itself, held by reference; rows are read by index, and the listeners write
     * their checked and preselected flags back into it.
     */
    List<PlayersDataResponse.Result> resultList;
    int numberOfCheckboxesChecked = 0;
    int maxSelectionLimit;
    int minSelectionLimit;
    Listener listener;
    /**
     * Team being built; every add and remove goes through it, and its answers decide whether a
     * checkbox stays checked.
     */
    MyTeam myTeam;
    // Logged after a removal too, which may come before any add of this adapter (a turned screen).
    ResponseMsg selectResponse = new ResponseMsg(false, "");

    /**
     * Last value of myTeam.isTeamComplete(), refreshed after every selection change and passed to
     * onCLickUpdate.
     */
    boolean proceedFurther = false;

    /**
     * Chooses the interaction: true wires a click listener that also handles preselected rows,
     * false a checked-change listener.
     */
    boolean editPlayers;

    /**
     * Stores the settings and turns on stable ids, which getItemId supplies as the row position.
     */
    public ChoosePlayerAdapter(List<PlayersDataResponse.Result> resultList, int maxSelectionLimit, int minSelectionLimit, Listener listener,
                               MyTeam myTeam, boolean editPlayers) {
        this.resultList = resultList;
        this.maxSelectionLimit = maxSelectionLimit;
        this.minSelectionLimit = minSelectionLimit;
        this.listener = listener;
        this.myTeam = myTeam;
        this.editPlayers = editPlayers;
        setHasStableIds(true);
    }


    @NonNull
    @Override
    public ChoosePlayerAdapter.ChoosePlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_player_list, parent, false);
        return new ChoosePlayerAdapter.ChoosePlayerViewHolder(view);
    }

    /**
     * Fills one card and sets its listeners again on each call, so a holder only ever acts on the
     * result and Player of the row it was last bound to.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ChoosePlayerAdapter.ChoosePlayerViewHolder holder, int position) {
        PlayersDataResponse.Result result = resultList.get(position);
        final Player player;
        // A new Player is built from the result on every bind; MyTeam finds its pick by player id.
        player = newPlayer(result);
        Functions.logThis("onBindViewHolder player " + player.getFirst_name());
        holder.tvPlayerName.setText(result.getFirstName());
        // TextUtils.isEmpty treats null and "" alike, so a missing salary shows "--"; points below
        // follow the same rule.
        if(TextUtils.isEmpty(result.getSalary())){
            holder.tvCredits.setText("--");
        }else
            holder.tvCredits.setText(result.getSalary());

       if(TextUtils.isEmpty(result.getTotalPoint())){
           holder.tvPoints.setText("--");
       }else{
           holder.tvPoints.setText(result.getTotalPoint());
       }

        holder.tvTeamName.setText(result.getTeamAbbreviation());
        // Only the exact string "0" shows NP; any other status, null included, shows P.
        if ("0".equals(result.getPlayerStatus())) {
            holder.tvPlayingStatus.setText("NP");
        } else {
            holder.tvPlayingStatus.setText("P");
        }
        // Glide loads getAppFlag into the round team image, scoped to the item view's context.
        Glide.with(holder.itemView.getContext()).load(result.getAppFlag()).into(holder.rivTeam);

        if (editPlayers) {

            // A preselected row is already in myTeam (addPreSelected); binding only shows it.
            if (result.isPreSelected()) {
                holder.ivSelectplayer.setChecked(true);

                Log.e("Constraints", "onBindViewHolder: preselectd" + holder.ivSelectplayer.isChecked());
                holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_selected));
                holder.ivSelectplayer.setButtonDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_minus_circle));
            }

            // A CheckBox toggles itself before its click listener runs, so isChecked() below is
            // already the new state: true means the user just checked the box.
            holder.ivSelectplayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A preselected row leaves the team only from here; once removed, its
                    // preselected flag is cleared so the next click takes the add path below.
                    if (result.isPreSelected()) {
                        if (myTeam.removePlayer(player)) {
                            holder.ivSelectplayer.setChecked(false);
                            holder.ivSelectplayer.setButtonDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_add_black_24dp));
                            holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_list));
                            result.setChecked(false);
                            result.setPreSelected(false);
                            Log.e("Constraints", "onCheckedChanged: f " + result.isChecked());
                        }
                    } else {

                        if (holder.ivSelectplayer.isChecked()) {
                            // selectResponse keeps the latest add outcome; its status decides the
                            // box, and its msg is shown whether or not the add went through.
                            selectResponse = myTeam.addPlayer(player);

                            // A refused add undoes the toggle on screen; result stays unchecked,
                            // so a rebind also shows the row empty.
                            if (!selectResponse.status) {
                                holder.ivSelectplayer.setChecked(false);
                                holder.ivSelectplayer.setButtonDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_add_black_24dp));
                                holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_list));
                            } else {
                                result.setChecked(true);
                                holder.ivSelectplayer.setButtonDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_minus_circle));
                                holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_selected));
                            }
                            Log.e("Constraints", "onCheckedChanged: t " + result.isChecked());
                            Log.e("Constraints", "onCheckedChanged: status");
                            Toast.makeText(holder.itemView.getContext(), selectResponse.msg, Toast.LENGTH_SHORT).show();
                        } else {
                            // Unchecking a row that was not preselected: the card changes only if
                            // MyTeam reports the player was removed.
                            if (myTeam.removePlayer(player)) {
                                holder.ivSelectplayer.setChecked(false);
                                holder.ivSelectplayer.setButtonDrawable(holder.itemView.getResources().getDrawable(R.drawable.ic_add_black_24dp));
                                holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_list));
                                result.setChecked(false);
                                Log.e("Constraints", "onCheckedChanged: f " + result.isChecked());
                            }
                        }
                    }

                    // Reached after every click whatever the outcome, so the listener sees the
                    // team as it is now together with the clicked row.
                    proceedFurther = myTeam.isTeamComplete();
                    listener.onCLickUpdate(myTeam.getTeamStat(), proceedFurther, result);

                }
            });

        }
        else if (!editPlayers) {
            // This listener is attached before the checked state is restored below. It acts only
            // on a state the model does not hold yet, so restoring a row, or the setChecked(false)
            // of the refusal path, changes nothing.
            holder.ivSelectplayer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked == result.isChecked()) {
                        return;
                    }
                    // For example, a tap on an empty row gives isChecked true while result is
                    // unchecked, so addPlayer runs; a refusal sets the box back to false, and that
                    // event meets result.isChecked() false and returns.
                    if (isChecked) {
                        selectResponse = myTeam.addPlayer(player);
                        if (!selectResponse.status) {
                            holder.ivSelectplayer.setChecked(false);
                            holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_list));
                        } else {
                            result.setChecked(true);
                            holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_selected));
                        }
                        Log.e("Constraints", "onCheckedChanged: t " + result.isChecked());
                        Log.e("Constraints", "onCheckedChanged: status");
                        Toast.makeText(holder.itemView.getContext(), selectResponse.msg, Toast.LENGTH_SHORT).show();
                    } else {
                        // setChecked(false) here matches the box's current state, so it fires no
                        // second event.
                        if (myTeam.removePlayer(player)) {
                            holder.ivSelectplayer.setChecked(false);
                            holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_list));
                            result.setChecked(false);
                            Log.e("Constraints", "onCheckedChanged: f " + result.isChecked());
                        }
                    }

                    // Reported only after a real change; the early return above skips this for
                    // restored or reverted states.
                    proceedFurther = myTeam.isTeamComplete();
                    listener.onCLickUpdate(myTeam.getTeamStat(), proceedFurther, result);
                    Log.e("Constraints", "onCheckedChanged: stat for " + selectResponse.status + " -> " + myTeam.getTeamStat());
                    Functions.logThis("onCheckedChanged " + selectResponse.status + " " + selectResponse.msg + " " + selectResponse.code);
                    // position is the value captured when this row was bound.
                    Functions.logThis("onBindViewHolder: position " + position);
                    Functions.logThis("onCheckedChanged: check " + holder.ivSelectplayer.isChecked());


                }
            });
        }
        // The row's checked state comes from the model after the listeners are attached. In edit
        // mode this never fires the click listener; otherwise the listener leaves it alone.
        if (result.isChecked()) {
            holder.ivSelectplayer.setChecked(true);
            holder.llPlayerContainer.setBackground(holder.itemView.getResources().getDrawable(R.drawable.bg_card_player_selected));
        } else {
            holder.ivSelectplayer.setChecked(false);
        }


        // Tapping the card container asks for details by getPlayerTeamId and leaves the selection
        // untouched.
        holder.cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickInfo(result.getPlayerTeamId());
            }
        });


        Functions.logThis("WK Data" + result.getFirstName());

    }


    /**
     * Edit mode: adds every preselected player of the list to myTeam once, whether or not its row
     * is ever shown, and reports the team.
     */
    public void addPreSelected() {
        // Each preselected result becomes a new Player; the ResponseMsg from addPlayer is dropped,
        // so no toast is shown here.
        for (PlayersDataResponse.Result result : resultList) {
            if (result.isPreSelected()) {
                myTeam.addPlayer(newPlayer(result));
            }
        }
        // The row argument is null here, so onCLickUpdate implementations must accept a null
        // result.
        listener.onCLickUpdate(myTeam.getTeamStat(), myTeam.isTeamComplete(), null);
    }

    /**
     * Copies the result's fields into a Player in the constructor's order; binding and
     * addPreSelected both build it this way, so the Player removed on a click carries the same
     * fields as the one added earlier.
     */
    private static Player newPlayer(PlayersDataResponse.Result result) {
        return new Player(result.getPlayerId(), result.getPlayerUid(), result.getTeamName(), result.getTeamAbbreviation(), result.getInjuryStatus(),
                result.getFlag(), result.getJersey(), result.getInjury(),
                result.getFullName(), result.getFirstName(), String.valueOf(result.getLastName()), result.getPosition(), result.getSalary(),
                result.getPlayerStatus(), result.getNickName(), result.getPlayerTeamId(), result.getTeamLeagueId(), result.getRosterCategoryId(),
                result.getTotalPoint(), result.getSelectionPercentage());
    }

    @Override
    public int getItemCount() {
        // One card per result; the size is read from the list each time, so the caller must notify
        // the adapter after changing it.
        return resultList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, which is the stable id promised in the constructor.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /**
     * Callbacks to the hosting screen: onCLickUpdate after a selection change or addPreSelected,
     * onClickInfo after a card tap.
     */
    public interface Listener {
        void onCLickUpdate(
                HashMap<String, Double> teamStat, boolean proceedFurther,  PlayersDataResponse.Result result);
        void onClickInfo(
                 String playerTeamId
        );
    }

    /**
     * Looks up the card's views once when the holder is created, so binding only sets values.
     */
    public class ChoosePlayerViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView rivTeam;
        TextView tvPlayerName, tvTeamName, tvPlayingStatus, tvPoints, tvCredits;
        CheckBox ivSelectplayer;
        CardView cardContainer;
        LinearLayout llPlayerContainer;

        public ChoosePlayerViewHolder(@NonNull View itemView) {
            super(itemView);

            rivTeam = itemView.findViewById(R.id.riv_team);
            tvPlayerName = itemView.findViewById(R.id.tv_player_name);
            tvTeamName = itemView.findViewById(R.id.tv_team_name);
            tvPlayingStatus = itemView.findViewById(R.id.tv_playing_status);
            tvPoints = itemView.findViewById(R.id.tv_points);
            tvCredits = itemView.findViewById(R.id.tv_credits);
            ivSelectplayer = itemView.findViewById(R.id.iv_select_player);
            cardContainer = itemView.findViewById(R.id.card_container);
            llPlayerContainer = itemView.findViewById(R.id.ll_player_container);

        }
    }

}
