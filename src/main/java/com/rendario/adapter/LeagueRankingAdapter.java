package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.request.CreateLeaguePrizeDistribution;

import java.util.ArrayList;

/**
 * Rows of prize ranks, where each row's amount is derived from a percentage typed against the
 * total winning amount.
 */
public class LeagueRankingAdapter extends RecyclerView.Adapter<LeagueRankingAdapter.LeagueRankingViewHolder> {

    ArrayList<CreateLeaguePrizeDistribution> prizeDistributionArrayList;
    Listener listener;
    /**
     * Kept as text and parsed on every edit, so it must be a value Float.parseFloat accepts.
     */
    String winningAmount;
    /**
     * Shared by all rows, not per row: the percentage of the row edited last, 0 when its text is
     * not a number.
     */
    float changingAmount;
    /**
     * Only ever set to true. Once any row's text changes, every later report to the listener
     * passes true.
     */
    boolean amount_change = false;

    public LeagueRankingAdapter(ArrayList<CreateLeaguePrizeDistribution> prizeDistributionArrayList, String winningAmount, Listener listener) {
        this.prizeDistributionArrayList = prizeDistributionArrayList;
        this.winningAmount = winningAmount;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LeagueRankingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_league_winning, viewGroup, false);
        return new LeagueRankingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueRankingViewHolder leagueViewHolder, int i) {


        final CreateLeaguePrizeDistribution distribution = prizeDistributionArrayList.get(i);
        // Initial label comes from the stored amount until the percentage field first changes.
        leagueViewHolder.winnimgAmount.setText("Rs. " + distribution.amount + "/-");


        // Recomputes the prize amount from the entered percentage of the total winnings
        TextWatcher filterTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // An empty field or a partial number such as a lone "." counts as 0%.
                try {
                    changingAmount = Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    changingAmount = 0;
                }

                Log.e("Constraints", "afterTextChanged: " + changingAmount);

                float old_amount = Float.parseFloat(winningAmount);

                Log.e("Constraints", "afterTextChanged: old_amount " + old_amount);

                // Example: total "1000" and 25 typed gives 1000 * 25 / 100 = 250.0, shown as "₹
                // 250.0/-".
                String rankAmount = String.valueOf((old_amount * changingAmount) / 100);

                Log.e("Constraints", "afterTextChanged: winningAmount " + rankAmount);

                leagueViewHolder.winnimgAmount.setText("\u20B9 " + rankAmount + "/-");


                amount_change = true;
                // The raw text is stored back into the row's model, so an empty field stores an
                // empty percentage.
                distribution.setWinning_percentage(s.toString());
                listener.onTextChange(amount_change);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        };


        // A recycled row drops the watcher of the row it showed before, so edits reach only this
        // row's model.
        leagueViewHolder.etWinningPercentage.removeTextChangedListener(leagueViewHolder.textWatcher);
        leagueViewHolder.textWatcher = filterTextWatcher;
        leagueViewHolder.etWinningPercentage.addTextChangedListener(filterTextWatcher);
        // The watcher is attached before setText, so setting the stored percentage immediately
        // recomputes the amount and marks a change. A row bound again shows its edited percentage.
        leagueViewHolder.etWinningPercentage.setText(distribution.winning_percentage != null ? distribution.winning_percentage : distribution.per);

        listener.onTextChange(amount_change);

    }

    @Override
    public int getItemCount() {
        return prizeDistributionArrayList.size();
    }

    public class LeagueRankingViewHolder extends RecyclerView.ViewHolder {

        TextView winnimgAmount, tvRank, etWinningPercentage;
        TextWatcher textWatcher;


        public LeagueRankingViewHolder(@NonNull View itemView) {
            super(itemView);

            winnimgAmount = itemView.findViewById(R.id.tv_amount_won);
            tvRank = itemView.findViewById(R.id.tv_rank);
            etWinningPercentage = itemView.findViewById(R.id.et_winning_percentage);


        }
    }

    public interface Listener {
        void onTextChange(boolean change);
    }
}
