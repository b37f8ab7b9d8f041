/*
 * Shows a contest's prize breakup, one card per distribution entry, giving a rank or rank range
 * and the prize for it. The list is supplied at construction and read directly by getItemCount and
 * onBindViewHolder, so it must be non-null for the adapter to work.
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
import com.rendario.model.response.ContestsResponse;

import java.util.ArrayList;

public class WinningBreakupAdapter extends RecyclerView.Adapter<WinningBreakupAdapter.WinningViewHolder> {
    ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetailArrayList;
    Context context;

    public WinningBreakupAdapter(Context context, ArrayList<ContestsResponse.PrizeDistibutionDetail> prizeDistibutionDetailArrayList) {
        this.context = context;
        this.prizeDistibutionDetailArrayList = prizeDistibutionDetailArrayList;
    }

    @NonNull
    @Override
    public WinningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_winnings, parent, false);
        return new WinningViewHolder(view);
    }

    @Override
    public void onBindViewHolder( @NonNull WinningViewHolder holder, int position) {
       ContestsResponse.PrizeDistibutionDetail prizeDistibutionDetail = prizeDistibutionDetailArrayList.get(position);
       // Min is compared as an int with max parsed from its string form. When they are equal a
       // single rank is shown ("Rank 1"); otherwise a range is shown ("Rank 4 - 10"). Max must
       // parse as an integer or this throws NumberFormatException.
       if (prizeDistibutionDetail.getMin() == Integer.parseInt(prizeDistibutionDetail.getMax())){
           holder.tvRank.setText("Rank "+prizeDistibutionDetail.getMin());
       } else {
           holder.tvRank.setText("Rank "+prizeDistibutionDetail.getMin() + " - " + prizeDistibutionDetail.getMax());
       }

       // Wraps the amount text with the rupee sign and a "/-" suffix, e.g. "₹ 500/-". This
       // currency is fixed here, unlike the constructor-supplied prefix in TransactionAdapter.
       holder.tvAmountWon.setText("\u20B9 " + prizeDistibutionDetail.getAmount() +"/-");
    }

    @Override
    public int getItemCount() {
        return prizeDistibutionDetailArrayList.size();
    }

    public class WinningViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank, tvAmountWon;

        public WinningViewHolder(@NonNull View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tv_rank);
            tvAmountWon = itemView.findViewById(R.id.tv_amount_won);
        }
    }
}
