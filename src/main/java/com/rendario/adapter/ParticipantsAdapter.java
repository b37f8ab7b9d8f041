/*
 * Lists contest participants, each row showing a display name, the user's join count in
 * parentheses, and a profile image. The name is first plus last name, falling back to the user
 * name when the first name is empty. The image falls back to the app's launcher icon when no image
 * source is present.
 */
package com.rendario.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.ProfilePictureView;
import com.rendario.R;
import com.rendario.model.response.ContestDetailsResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantsViewHolder> {

    /**
     * The list is stored by reference, and getItemCount follows its current size.
     */
    ArrayList<ContestDetailsResponse.User> userArrayList;

    public ParticipantsAdapter(ArrayList<ContestDetailsResponse.User> userArrayList) {
        this.userArrayList = userArrayList;
    }

    @NonNull
    @Override
    public ParticipantsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_participants, parent, false);
        return new ParticipantsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantsViewHolder holder, int position) {
        ContestDetailsResponse.User user = userArrayList.get(position);
        // getFirstName is dereferenced without a check, so it must not be null. A first name "Sam"
        // with an empty last name shows as "Sam " with a trailing space.
        if (!user.getFirstName().isEmpty()) {
            holder.tvParticipantName.setText(user.getFirstName() + " " + user.getLastName());
        } else {
            holder.tvParticipantName.setText(user.getUserName());
        }


        // A join count of 3 shows as "(3)".
        holder.tvParticipantTeams.setText("(" + user.getUserJoinCount() + ")");
        // Null and empty image strings both take the fallback branch, so a recycled row always
        // gets a fresh image request rather than keeping the previous user's picture.
        if (user.getImage() != null && !user.getImage().isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(user.getImage())
                    .into(holder.rivParticipantImage);
        } else {
            // Loading the launcher drawable through Glide, instead of setting it directly on the
            // view, makes this request replace any URL load still pending for the same view.
            Glide.with(holder.itemView.getContext())
                    .load(holder.itemView.getResources().getDrawable(R.mipmap.ic_launcher))
                    .into(holder.rivParticipantImage);
        }
        Log.e(ProfilePictureView.TAG, "onBindViewHolder: participants" + user.getUserName() + " " + user.getEmail() + " image " + user.getImage());
    }

    @Override
    public int getItemCount() {
        return userArrayList.size();
    }

    public class ParticipantsViewHolder extends RecyclerView.ViewHolder {

        TextView tvParticipantName, tvParticipantTeams;
        RoundedImageView rivParticipantImage;

        public ParticipantsViewHolder(View view) {
            super(view);

            tvParticipantName = view.findViewById(R.id.tv_participant_name);
            tvParticipantTeams = view.findViewById(R.id.tv_participant_teams);
            rivParticipantImage = view.findViewById(R.id.civ_participant_image);
        }
    }
}
