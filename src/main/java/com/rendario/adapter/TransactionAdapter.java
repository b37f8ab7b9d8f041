/*
 * Shows transaction history entries as cards in a RecyclerView. setList swaps in the backing list
 * and forces a full rebind, and getItemCount reports zero until a list arrives. onCreateViewHolder
 * inflates one card, and the ViewHolder caches its child views. onBindViewHolder fills those views
 * from the entry at that position, using the context for localized labels and the constructor's
 * currency prefix for amounts.
 */
package com.rendario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendario.R;
import com.rendario.model.response.TransactionHistoryModel;
import com.rendario.utils.DateUtils;
import com.rendario.utils.Functions;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {
    /**
     * Stays null until setList is called; getItemCount returns 0 in that case, so onBindViewHolder
     * is never asked to read it.
     */
    ArrayList<TransactionHistoryModel.TransactionHistory> list;

    private Context context;
    /**
     * Prepended to each amount exactly as given, with no separator in between.
     */
    private String Currency;
    String contest;
    public TransactionAdapter(Context context,String Currency) {
        this.context = context;
        this.Currency = Currency;
    }

    /**
     * Keeps the caller's list reference and rebinds every row; any later change the caller makes
     * to that list shows up only after another notify.
     */
    public void setList(ArrayList<TransactionHistoryModel.TransactionHistory> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public TransactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_transactions, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TransactionHistoryModel.TransactionHistory transactionHistory = list.get(position);

        holder.tvLabel.setText(transactionHistory.getTransDesc());
        // Picks the first usable id: transaction id, then order id, then "0". A literal "null"
        // string, in any letter case, counts as missing, the same as a real null.
        if (transactionHistory.getTransactionId() != null && !transactionHistory.getTransactionId().equalsIgnoreCase("null")) {
            holder.tvTransactionId.setText(context.getString(R.string.trans_id) + " " + transactionHistory.getTransactionId());
        }else     if (transactionHistory.getOrderId() != null && !transactionHistory.getOrderId().equalsIgnoreCase("null")) {
            holder.tvTransactionId.setText(context.getString(R.string.trans_id) + " " + transactionHistory.getOrderId());
        }else {
            holder.tvTransactionId.setText(context.getString(R.string.trans_id)+" 0");
        }
        // Type "0" means credit and any other value means debit; getType() must not return null
        // here or at the later check.
        if (transactionHistory.getType().equalsIgnoreCase("0")) {
            holder.tvStatus.setText(context.getString(R.string.credit));
        } else {
            holder.tvStatus.setText(context.getString(R.string.debit));
        }
        // Real and bonus amounts are parsed with a fallback argument of 0 and added together, e.g.
        // "10" and "5" give 15.0.
        double totalAmount = Functions.parseDataType(transactionHistory.getRealAmount(), 0)
                + Functions.parseDataType(transactionHistory.getBonusAmount(), 0);
        Functions.parseDataType(transactionHistory.getWinningAmount(), 0);
        String status = transactionHistory.getStatus();
        // Matching uses contains and checks "0", "1", "2" in that order, so "10" gets the pending
        // icon. When status is null or matches none of them, the image view is left as it was.
        if (status != null && status.contains("0")) {

            holder.ivStatus.setImageDrawable(
                    holder.ivStatus.getContext().getResources().getDrawable(R.drawable.three_dots_circle));
        }else if (status != null && status.contains("1")) {

            holder.ivStatus.setImageDrawable(
                    holder.ivStatus.getContext().getResources().getDrawable(R.drawable.tick_circle));
        }else if (status != null && status.contains("2")) {

            holder.ivStatus.setImageDrawable(
                    holder.ivStatus.getContext().getResources().getDrawable(R.drawable.cross_circle));
        }




        // Both branches choose the amount the same way. A winning amount of exactly "0" shows the
        // real plus bonus total; any other value is parsed and shown on its own, so "0.0" displays
        // as a zero winning rather than the total.
        if (transactionHistory.getType().equalsIgnoreCase("0")) {
            Log.e("TAG", "onBindViewHolder:D " + totalAmount);

            if(transactionHistory.getWinningAmount().equalsIgnoreCase("0")){
                holder.tvAmount.setText(Currency + Functions.formatDecimalTillOnePlace(totalAmount));
            }else{
                holder.tvAmount.setText(Currency + Functions.formatDecimalTillOnePlace(Double.parseDouble(transactionHistory.getWinningAmount())));
            }
        } else {
            Log.e("TAG", "onBindViewHolder:Total " + totalAmount);
            if (transactionHistory.getWinningAmount().equalsIgnoreCase("0")) {
                holder.tvAmount.setText(Currency + Functions.formatDecimalTillOnePlace(totalAmount));
            }else {
                holder.tvAmount.setText(Currency + Functions.formatDecimalTillOnePlace(Double.parseDouble(transactionHistory.getWinningAmount())));
            }
        }

        // The date and the time both come from the same dateAdded value, formatted two ways.
        holder.tvDate.setText(DateUtils.dateUi(transactionHistory.getDateAdded()));
        holder.tvTime.setText(DateUtils.dateTime(transactionHistory.getDateAdded()));


    }

    @Override
    public int getItemCount() {

        return (list == null) ? 0 : list.size();

    }

    /**
     * Looks up each child view once per inflated card, so rebinding a recycled card does no
     * further findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel, tvAmount, tvStatus, tvTransactionId, tvDate, tvTime;
        ImageView ivStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvTransactionId = itemView.findViewById(R.id.tvTransactionId);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);


        }
    }
}
