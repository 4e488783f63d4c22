/*
 * Shows speakers in a RecyclerView with photo, name and designation, and opens
 * SpeakerProfileActivity for the tapped speaker. The tapped User is turned into JSON with JsonUtil
 * and sent as the DATA extra, with SCREEN_SPEAKER as the ID extra, which the detail screen uses to
 * pick its fragment. The list is kept by reference and replaced only by a non-null refresh, which
 * redraws every cell.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.model.speaker.User;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.RoundImageView;

import java.util.ArrayList;

/**
 * Speaker grid cells; a tap opens the speaker's profile, passed on as JSON.
 */
public class SpeakerAdapter extends RecyclerView.Adapter<SpeakerAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView photo;
        /**
         * Filled once per holder, so onBindViewHolder only sets text and never searches the view
         * tree.
         */
        private TextView name, designation;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_speaker);
            name = itemView.findViewById(R.id.tv_name);
            designation = itemView.findViewById(R.id.tv_designation);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpeakerProfileActivity.class);
                    // The ID extra decides which fragment the detail screen shows.
                    intent.putExtra(ConstantUtil.ID, ConstantUtil.SCREEN_SPEAKER);
                    // The speaker goes as Gson JSON text, so the receiving screen can rebuild a
                    // User from it with JsonUtil.toModel.
                    intent.putExtra(ConstantUtil.DATA, JsonUtil.toJson(userList.get(getAdapterPosition())));
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Kept by reference, not copied: changes the caller makes to the list show after the next
     * redraw.
     */
    private ArrayList<User> userList;
    private Context context;

    public SpeakerAdapter(Context context, ArrayList<User> userListArray) {
        this.userList = userListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_speaker, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(userList.get(position).getName());
        // Designation comes from the desg field of the same row.
        holder.designation.setText(userList.get(position).getDesg());
        UniversalImageLoaderUtil.loadImage(userList.get(position).getImgpath(), holder.photo, (View) null);
    }

    @Override
    public int getItemCount() {
        // A list with no speakers gives zero cells.
        return userList.size();
    }

    /**
     * A null list leaves the current cells unchanged.
     */
    public void refresh(ArrayList<User> users) {
        if (users != null) {
            this.userList = users;
            notifyDataSetChanged();
        }
    }
}
