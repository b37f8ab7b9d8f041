/*
 * Lists a contest's prize tiers, one card per PrizeDetail, each showing a rank or rank range and
 * the amount paid for it.
 */
package com.rendario.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.MyMatchesResponse;

import java.util.ArrayList;

public class MatchesWinningAdapter extends RecyclerView.Adapter<MatchesWinningAdapter.MatchesWinningViewHolder> {

    Context context;
    ArrayList<MyMatchesResponse.PrizeDetail> prizeDetailArrayList;

    public MatchesWinningAdapter(Context context, ArrayList<MyMatchesResponse.PrizeDetail> prizeDetailArrayList) {
        this.context = context;
        this.prizeDetailArrayList = prizeDetailArrayList;
    }

    @NonNull
    @Override
    public MatchesWinningViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_winnings, viewGroup, false);
        return new MatchesWinningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchesWinningViewHolder matchesWinningViewHolder, int i) {

        MyMatchesResponse.PrizeDetail prizeDetail = prizeDetailArrayList.get(i);

        // intValue is compared because getMin and getMax return boxed numbers, and == on two boxes
        // compares references; min 1 and max 1 give "Rank 1", while min 2 and max 5 give "Rank 2 -
        // 5".
        if(prizeDetail.getMin().intValue() == prizeDetail.getMax().intValue()){
            matchesWinningViewHolder.tvRank.setText("Rank "+prizeDetail.getMin());
        }
        else {
            matchesWinningViewHolder.tvRank.setText("Rank "+prizeDetail.getMin() + " - " + prizeDetail.getMax());
        }

        // An amount of 500 shows as "Rs. 500/-".
        matchesWinningViewHolder.tvAmountWon.setText("Rs. "+prizeDetail.getAmount()+"/-");

    }

    @Override
    public int getItemCount() {
        return prizeDetailArrayList.size();
    }

    public class MatchesWinningViewHolder extends RecyclerView.ViewHolder{

        TextView tvRank,tvAmountWon;

        public MatchesWinningViewHolder(@NonNull View itemView) {
            super(itemView);

            tvRank = itemView.findViewById(R.id.tv_rank);
            tvAmountWon = itemView.findViewById(R.id.tv_amount_won);
        }
    }
}
