/*
 * Shows gallery images in a RecyclerView, loading each cell's image from its URL, and opens
 * SpeakerProfileActivity for the tapped image. The list is held in a static field, so the last
 * adapter built or refreshed sets it for every reader, including the full image screen that steps
 * through it by index. refresh swaps the list and redraws every cell. The click handler and
 * onBindViewHolder both read the same static list, so a tap always looks up the row as currently
 * shown.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.model.Gallery;

import java.util.ArrayList;

/**
 * Gallery grid cells. The list it shows is static, so the full image screen can step through it.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Shared by all instances: each constructor call and each non-null refresh replaces it for
     * every reader.
     */
    public static ArrayList<Gallery> galleryList;

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_gallery);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SpeakerProfileActivity.class);
                    intent.putExtra(ConstantUtil.ID, ConstantUtil.FULL_IMAGE_FULL);
                    // The position is sent as a String beside that row's image URL, so the
                    // receiving screen can begin at that index in galleryList.
                    intent.putExtra(ConstantUtil.INDEX, String.valueOf(getAdapterPosition()));
                    intent.putExtra(ConstantUtil.DATA, galleryList.get(getAdapterPosition()).getImage());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Used to start the detail screen from a cell tap.
     */
    private Context context;

    public GalleryAdapter(Context context, ArrayList<Gallery> galleryListArray) {
        galleryList = galleryListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UniversalImageLoaderUtil.loadImage(galleryList.get(position).getImage(), holder.image, (View) null);
    }

    @Override
    public int getItemCount() {
        return galleryList.size();
    }

    /**
     * A null list leaves the current cells unchanged.
     */
    public void refresh(ArrayList<Gallery> gallery) {
        if (gallery != null) {
            galleryList = gallery;
            // Redraws every cell, since the new list may differ in any row.
            notifyDataSetChanged();
        }
    }
}
