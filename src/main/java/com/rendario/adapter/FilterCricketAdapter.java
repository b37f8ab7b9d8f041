/*
 * Provides filter rows inflated from card_filter_layout, each holder keeping its tv_filters text
 * view. getItemCount returns 0, so RecyclerView never asks for a holder or a bind, and
 * onBindViewHolder sets nothing.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendario.R;

public class FilterCricketAdapter extends RecyclerView.Adapter<FilterCricketAdapter.FilterCricketViewHolder> {

    @NonNull
    @Override
    public FilterCricketViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params resolve.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_filter_layout, viewGroup, false);
        return new FilterCricketViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull FilterCricketViewHolder filterCricketViewHolder, int i) {

    }

    class FilterCricketViewHolder extends RecyclerView.ViewHolder {

        TextView tvFilters;

        public FilterCricketViewHolder(@NonNull View itemView) {
            super(itemView);

            tvFilters = itemView.findViewById(R.id.tv_filters);

        }

    }
}
