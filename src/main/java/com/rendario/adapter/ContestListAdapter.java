/*
 * Shows contests as cards in two layouts, chosen by whether getIsFeature contains "1": featured
 * cards split the contest name into a star title and an amount label, while regular cards show the
 * prize pool. Both layouts fill the same entry fee, guaranteed and multi-entry badges, winner
 * count, progress bar and participant counts, then wire a join button and a card tap to the
 * Listener. The card tap hands over texts already shown on the card, so what the listener receives
 * depends on how this binding formatted them. The lineup count is parsed into the field
 * multiple_lineup and copied into a final local for the click handler.
 */
package com.rendario.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.rendario.R;
import com.rendario.model.response.ContestsResponse;
import com.rendario.utils.Functions;

import java.util.ArrayList;
import java.util.List;

public class ContestListAdapter extends RecyclerView.Adapter<ContestListAdapter.ContestViewHolder> {
    Context context;
    List<ContestsResponse.ContestList> contestListList;
    Listener listener;
    String leagueId;
    String seasonGameUid;
    List<ContestsResponse.JoinTeam> joinTeamList;
    /**
     * Written on every bind by the lineup parse; the click handlers read the final copy made right
     * after it, not this field.
     */
    int multiple_lineup = 0;
    private int lastPosition = -1;
    ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetailList;


    /**
     * Keeps the context, listener and ids, and turns on stable ids, which getItemId supplies as
     * positions.
     */
    public ContestListAdapter(Context context, List<ContestsResponse.ContestList> contestListList,
                              Listener listener, String leagueId, String seasonGameUid) {
        this.context = context;
        this.contestListList = contestListList;
        this.listener = listener;
        this.leagueId = leagueId;
        this.seasonGameUid = seasonGameUid;
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public ContestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leagues_list, parent, false);
        return new ContestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContestViewHolder holderContest, int position) {
        // The position given at bind time is captured by both click handlers and passed back as
        // the row index.
        final ContestsResponse.ContestList contestList = contestListList.get(position);

        Functions.logThis("contestUniqueID " + contestList.getContestUniqueId());
        Functions.logThis("onBindViewHolder: entryFee " + contestList.getEntryFee());
        Functions.logThis("onBindViewHolder: isFeature " + contestList.getIsFeature());
        // A substring test, not equals: any value containing the character 1 makes the card
        // featured; for example "1" and "10" do, and "0" does not.
        if (contestList.getIsFeature().contains("1")) {
            holderContest.ivMoney.setVisibility(View.GONE);
            holderContest.ivStar.setVisibility(View.VISIBLE);
            holderContest.tvWinAmountLeague.setBackgroundColor(holderContest.itemView.getResources().getColor(R.color.colorAccent));

            holderContest.tvJoin.setBackgroundColor(holderContest.itemView.getResources().getColor(R.color.colorAccent));
            holderContest.winnerText.setVisibility(View.GONE);
            holderContest.tvWinnerCount.setVisibility(View.GONE);
            holderContest.iv_info.setVisibility(View.VISIBLE);

            // Featured contest names are split at the first space into a title and an amount label
            String bigTitle = contestList.getContestName();
            // For example, "Mega Contest" gives title "Mega" and amountLabel " Contest"; amountLabel
            // keeps its leading space. A name without a space is all title and leaves amountLabel
            // empty.
            int space = bigTitle.indexOf(' ') < 0 ? bigTitle.length() : bigTitle.indexOf(' ');
            String title = bigTitle.substring(0, space);
            String amountLabel = bigTitle.substring(space);

            holderContest.tvWinstar.setText(title);
            holderContest.tvWinAmountLeague.setText(amountLabel);
            Log.e("TAG", "onBindViewHolder: title " + title);

            holderContest.tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Join passes the raw entry fee from the model, not the "₹ " text shown on the
                    // card.
                    listener.onClickJoin(position, contestList.getEntryFee(), contestList.getContestId());
                }
            });

            // For example, an entry fee "50" shows as "₹ 50", which is also what the card tap
            // later passes as the fee.
            holderContest.tvEntryFee.setText("₹ " + contestList.getEntryFee());

            // Same substring test as the feature flag: a value containing "1" shows the guaranteed
            // badge.
            if (contestList.getGuaranteedPrize().contains("1")) {
                holderContest.tvGuaranteed.setVisibility(View.VISIBLE);
            } else
                holderContest.tvGuaranteed.setVisibility(View.GONE);

            try {
                // Parsed into the shared field; the catch lets binding go on when the value does
                // not parse as an int.
                multiple_lineup = Integer.parseInt(contestList.getMultipleLineup());
            } catch (Exception e) {

            }
            // A final local so the anonymous click handler can capture the count as it stood at
            // this bind.
            final int multipleLineup = multiple_lineup;
            // Any count above zero shows the multi-entry badge.
            if (multiple_lineup > 0) {
                holderContest.tvMultiEntry.setVisibility(View.VISIBLE);
            } else
                holderContest.tvMultiEntry.setVisibility(View.GONE);

            // The winner count is the getMax of the last prize distribution entry; with tiers
            // whose max values are 1, 3 and 10 it shows "10". A null or empty list leaves the text
            // unset, and on featured cards the view is hidden anyway.
            if (contestList != null && contestList.getPrizeDistibutionDetail() != null && contestList.getPrizeDistibutionDetail().size() > 0) {
                holderContest.tvWinnerCount.setText(contestList.getPrizeDistibutionDetail().get(contestList.getPrizeDistibutionDetail().size() - 1).getMax() + "");
            }

            // Both counts must be integer strings, since Integer.parseInt throws on anything else;
            // the bar's max comes from getSize even for uncapped contests.
            int activeSize = Integer.parseInt(contestList.getTotalUserJoined());
            holderContest.progressBar.setMax(Integer.parseInt(contestList.getSize()));
            holderContest.progressBar.setProgress(activeSize);
            // Only the exact "1" marks an uncapped contest, whose limit is shown as the infinity
            // string; otherwise, for example, 37 joined with size "100" shows "37/100" and "100".
            if (contestList.getIsUncapped() != null && contestList.getIsUncapped().equals("1")) {
                holderContest.tvParticipantCount.setText(activeSize + "/" + holderContest.tvParticipantCount.getContext().getString(R.string.infinity));
                holderContest.tvMaxParticipants.setText("" + holderContest.tvMaxParticipants.getContext().getString(R.string.infinity));
            } else {
                holderContest.tvParticipantCount.setText(activeSize + "/" + contestList.getSize());
                holderContest.tvMaxParticipants.setText(contestList.getSize());
            }

            // Set on every bind, replacing any handler left by an earlier bind of this holder.
            holderContest.cardLayoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fee, amount, max and participant arguments are the displayed texts,
                    // prefixes included. The guaranteed argument is the raw getGuaranteedPrize
                    // value, as in the regular branch.
                    listener.onClickContest(position, contestList.getPrizeDistibutionDetail(),
                            holderContest.tvEntryFee.getText().toString(), holderContest.tvWinAmountLeague.getText().toString(),
                            contestList.getGuaranteedPrize(), multipleLineup, holderContest.tvMaxParticipants.getText().toString(),
                            holderContest.tvParticipantCount.getText().toString(), contestList.getContestId(), contestList.getContestUniqueId());
                }
            });
            Functions.logThis("Contest data " + contestList.getContestName());
        } else {
            // Regular cards show the prize pool; for example "5000" becomes "₹ 5000/-", and this
            // text is what the card tap passes as the win amount.
            holderContest.tvWinAmountLeague.setText("₹ " + contestList.getPrizePool() + "/-");
            holderContest.tvWinAmountLeague.setBackgroundColor(holderContest.itemView.getResources().getColor(R.color.colorPrimary));
            holderContest.ivMoney.setVisibility(View.VISIBLE);
            holderContest.ivStar.setVisibility(View.GONE);

            holderContest.tvJoin.setBackgroundColor(holderContest.itemView.getResources().getColor(R.color.colorPrimary));
            holderContest.winnerText.setVisibility(View.VISIBLE);
            holderContest.tvWinnerCount.setVisibility(View.VISIBLE);
            holderContest.iv_info.setVisibility(View.GONE);

            // The title slot gets a fixed string resource instead of part of the contest name.
            holderContest.tvWinstar.setText(holderContest.itemView.getResources().getString(R.string.win_text));

            holderContest.tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As in the featured branch, join gets the raw entry fee and the contest id.
                    listener.onClickJoin(position, contestList.getEntryFee(), contestList.getContestId());
                }
            });

            holderContest.tvEntryFee.setText("₹ " + contestList.getEntryFee());

            if (contestList.getGuaranteedPrize().contains("1")) {
                holderContest.tvGuaranteed.setVisibility(View.VISIBLE);
            } else
                holderContest.tvGuaranteed.setVisibility(View.GONE);

            try {
                // Same parse as the featured branch; the two branches differ only in the title,
                // win amount, colours and which icons and winner views are visible.
                multiple_lineup = Integer.parseInt(contestList.getMultipleLineup());
            } catch (Exception e) {

            }
            final int multipleLineup = multiple_lineup;
            if (multiple_lineup > 0) {
                holderContest.tvMultiEntry.setVisibility(View.VISIBLE);
            } else
                holderContest.tvMultiEntry.setVisibility(View.GONE);

            // Shown on regular cards, unlike featured cards, where the winner views are hidden.
            if (contestList != null && contestList.getPrizeDistibutionDetail() != null && contestList.getPrizeDistibutionDetail().size() > 0) {
                holderContest.tvWinnerCount.setText(contestList.getPrizeDistibutionDetail().get(contestList.getPrizeDistibutionDetail().size() - 1).getMax() + "");
            }

            int activeSize = Integer.parseInt(contestList.getTotalUserJoined());
            holderContest.progressBar.setMax(Integer.parseInt(contestList.getSize()));
            holderContest.progressBar.setProgress(activeSize);
            // Identical to the featured branch, so the card tap gets "37/100" or the infinity form
            // either way.
            if (contestList.getIsUncapped() != null && contestList.getIsUncapped().equals("1")) {
                holderContest.tvParticipantCount.setText(activeSize + "/" + holderContest.tvParticipantCount.getContext().getString(R.string.infinity));
                holderContest.tvMaxParticipants.setText("" + holderContest.tvMaxParticipants.getContext().getString(R.string.infinity));
            } else {
                holderContest.tvParticipantCount.setText(activeSize + "/" + contestList.getSize());
                holderContest.tvMaxParticipants.setText(contestList.getSize());
            }

            holderContest.cardLayoutContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike on featured cards, the win amount passed here carries the "₹ " prefix
                    // and "/-" suffix set above.
                    listener.onClickContest(position, contestList.getPrizeDistibutionDetail(),
                            holderContest.tvEntryFee.getText().toString(), holderContest.tvWinAmountLeague.getText().toString(),
                            contestList.getGuaranteedPrize(), multipleLineup, holderContest.tvMaxParticipants.getText().toString(),
                            holderContest.tvParticipantCount.getText().toString(), contestList.getContestId(), contestList.getContestUniqueId());
                    Log.e("TAG", "onClick: guaranteed " + contestList.getGuaranteedPrize());
                    Log.e("TAG", "onClick: multiLineup " + multipleLineup);
                }
            });
            Functions.logThis("Contest data " + contestList.getContestName());
        }


    }

    @Override
    public int getItemCount() {
        // One card per contest; the caller's list is read each time, so it must be notified after
        // changes.
        return contestListList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row position as the stable id, matching the constructor's setHasStableIds(true).
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the row it was
        // created for.
        return position;
    }

    /**
     * onClickContest gets the model's prize list and ids plus the card's displayed texts;
     * onClickJoin gets the raw entry fee.
     */
    public interface Listener {
        void onClickContest(int position, ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetail, String entryFee, String winamount, String guaranteed, int multiLineup, String max, String participants, String contestId, String contestUniqueID);

        void onClickJoin(int position, String entryfee, String contestId);
    }

    /**
     * Finds each view of the contest card once at creation; onBindViewHolder shows or hides
     * several of them depending on the layout.
     */
    public class ContestViewHolder extends RecyclerView.ViewHolder {

        TextView tvEntryFee, tvWinAmountLeague, tvJoin, tvGuaranteed, tvMultiEntry, tvWinnerCount, tvMaxParticipants, tvParticipantCount, winnerText, tvWinstar;
        ImageView ivMoney, ivStar, iv_info;
        RoundCornerProgressBar progressBar;
        LinearLayout cardLayoutContainer;
        RelativeLayout rlAmountContainer;

        public ContestViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEntryFee = itemView.findViewById(R.id.tv_entry_fee);
            tvWinAmountLeague = itemView.findViewById(R.id.tv_winamount_league);
            tvJoin = itemView.findViewById(R.id.tv_join);
            tvGuaranteed = itemView.findViewById(R.id.tv_guaranteed_g);
            tvMultiEntry = itemView.findViewById(R.id.tv_multientry_m);
            tvWinnerCount = itemView.findViewById(R.id.tv_winner_count);
            tvMaxParticipants = itemView.findViewById(R.id.tv_max_participants_count);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvParticipantCount = itemView.findViewById(R.id.tv_participant_count);
            cardLayoutContainer = itemView.findViewById(R.id.card_layout_container);
            rlAmountContainer = itemView.findViewById(R.id.rl_amount_container);
            ivMoney = itemView.findViewById(R.id.iv_money);
            winnerText = itemView.findViewById(R.id.winner_text);
            ivStar = itemView.findViewById(R.id.iv_star);
            iv_info = itemView.findViewById(R.id.iv_info);
            tvWinstar = itemView.findViewById(R.id.tv_win_kapilstar);
        }
    }

}
