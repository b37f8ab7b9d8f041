/*
 * Fills a leaderboard from LeaderboardModel rows, styling and naming the signed-in user's row
 * apart from the others. setList replaces the whole list and refreshes it. onBindViewHolder reads
 * each row through getItem and fills the score columns according to the season flag given to the
 * constructor. The user id stored in Pref decides which row is the user's own.
 */
package com.rendario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rendario.R;
import com.rendario.db.Pref;
import com.rendario.model.response.LeaderboardModel;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class LeaderBoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before the first setList.
     */
    ArrayList<LeaderboardModel> list = new ArrayList<>();
    private Context mContext;
    private AdapterView.OnItemClickListener onItemClickAdapter;

    private boolean isSeasionLong = false;

    public LeaderBoardAdapter(Context mContext, boolean isSeason) {
        this.mContext = mContext;
        isSeasionLong = isSeason;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leaderboard_overall, parent, false);
        return new GenericViewHolder(view);

    }

    /**
     * Builds a new list rather than adding to the old one, placing list1 ahead of list when list1
     * is not null. For example, list1 holding the user's own entry and list holding 10 others
     * gives 11 rows with the user's entry first. list itself must not be null, since addAll throws
     * on null.
     */
    public void setList(ArrayList<LeaderboardModel> list, ArrayList<LeaderboardModel> list1) {
        this.list = new ArrayList<>();
        if (list1 != null) {
            this.list.addAll(list1);
            this.list.addAll(list);
        } else {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GenericViewHolder genericMenuHolder = (GenericViewHolder) holder;


        final LeaderboardModel lb = getItem(position);
        if (lb != null) {
            genericMenuHolder.mIndexTV.setText(lb.getPosition());

            // Matches on user id, not on name, so the user's row shows the "you" string whatever
            // name the server sends.
            if (lb.getUser_id().equals(Pref.getInstance().getUserId())) {
                genericMenuHolder.mMainLL.setBackground(mContext.getResources().getDrawable(R.drawable.bg_own_leaderboard_card));
                genericMenuHolder.mTitleTV.setText(mContext.getString(R.string.you));
            } else {
                genericMenuHolder.mMainLL.setBackground(mContext.getResources().getDrawable(R.drawable.bg_card_player_list));

                String firstName = lb.getFirst_name();
                String lastName = lb.getLast_name();
                // The full name needs both parts; for example, a first name with an empty last
                // name shows the user name instead.
                if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                    genericMenuHolder.mTitleTV.setText(firstName + " " + lastName);
                } else {
                    genericMenuHolder.mTitleTV.setText(lb.getUser_name());

                }

            }
            // Season-long boards force pointsTV visible and leave winning_pts unset; other boards
            // fill both columns.
            if (isSeasionLong) {
                genericMenuHolder.pointsTV.setVisibility(View.VISIBLE);
                genericMenuHolder.pointsTV.setText(lb.getTotal_score());
            } else {
                genericMenuHolder.winning_pts.setText(lb.getWinning_avg());
                genericMenuHolder.pointsTV.setText(lb.getTotal_score());
            }

            // An empty image path loads a bundled placeholder icon instead of a URL.
            if (lb.getUser_image().isEmpty()) {
                Glide.with(genericMenuHolder.user_img.getContext()).load(R.drawable.a11_icon).into(genericMenuHolder.user_img);
            } else {
                Glide.with(genericMenuHolder.user_img.getContext()).load(lb.getUser_image()).into(genericMenuHolder.user_img);
            }

            if (lb.getUser_id().equals(Pref.getInstance().getUserId())) {
            }


        }


        genericMenuHolder.mMainLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickAdapter != null) {
                }
            }
        });
    }


    /**
     * No bounds check: position must lie in 0 to getItemCount() - 1.
     */
    public LeaderboardModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holds one leaderboard card's views, looked up once when the holder is created and reused on
     * every bind.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView user_img;
        TextView mIndexTV, mTitleTV, pointsTV, winning_pts;
        LinearLayout mMainLL;

        public GenericViewHolder(View view) {
            super(view);
            user_img = view.findViewById(R.id.iv_left_flag);
            mIndexTV = view.findViewById(R.id.tv_player_rank);
            winning_pts = view.findViewById(R.id.tv_amount_won);
            mTitleTV = view.findViewById(R.id.tv_player_name);
            mMainLL = view.findViewById(R.id.mainLeader);
            pointsTV = view.findViewById(R.id.tv_score);
        }
    }

}
