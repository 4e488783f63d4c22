/*
 * Shows partner and sponsor logos with their names in a RecyclerView. The list is sorted with
 * Sponsor.sponsor_partnerComparator both when the adapter is built and on each non-null refresh,
 * so the cells always follow that order. The caller's own list object is sorted and kept, not a
 * copy, so its order changes as well.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.model.sponsor.Sponsor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Partner and sponsor grid cells, sorted in place by Sponsor.sponsor_partnerComparator.
 */
public class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView logo;
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
        }
    }

    private ArrayList<Sponsor> sponsorList;
    private Context context;

    public PartnerAdapter(Context context, ArrayList<Sponsor> sponsorListArray) {
        // Sorts the caller's list in place, so the caller sees the new order too.
        Collections.sort(sponsorListArray, Sponsor.sponsor_partnerComparator);
        this.sponsorList = sponsorListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_partner, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name and the logo come from the same row, so both must be read at the same position.
        holder.name.setText(sponsorList.get(position).getSname());
        UniversalImageLoaderUtil.loadImage(sponsorList.get(position).getSlogo(), holder.logo, (View) null);
    }

    @Override
    public int getItemCount() {
        return sponsorList.size();
    }

    /**
     * A null list leaves the current cells unchanged.
     */
    public void refresh(ArrayList<Sponsor> sponsors) {
        if (sponsors != null) {
            this.sponsorList = sponsors;
            // The sort runs after the new list is stored and before the redraw, so no cell is ever
            // bound in the unsorted order.
            Collections.sort(sponsorList, Sponsor.sponsor_partnerComparator);
            notifyDataSetChanged();
        }
    }
}
