/*
 * Shows notifications as rows with a fixed title from a string resource and each entry's note
 * text. The constructor keeps the given list in its given order, while refresh sorts the new list
 * in place with Notify.comparator before rebinding. Row order therefore depends on which of the
 * two paths last set the list.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.model.notification.Notify;

import java.util.ArrayList;
import java.util.Collections;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title, msg;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            msg = itemView.findViewById(R.id.tv_msg);
        }
    }

    private ArrayList<Notify> notifyList;
    private Context context;

    public NotificationAdapter(Context context, ArrayList<Notify> notifyListArray){
        this.notifyList = notifyListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(context.getString(R.string.newsfeed_title));
        holder.msg.setText(notifyList.get(position).getNote());

    }

    @Override
    public int getItemCount() {
        return notifyList.size();
    }

    /**
     * Null is ignored and the current list is kept; otherwise the caller's list itself becomes the
     * adapter's data and is reordered by the sort.
     */
    public void refresh(ArrayList<Notify> news) {
        if (news != null) {
            this.notifyList = news;
            Collections.sort(notifyList, Notify.comparator);
            notifyDataSetChanged();
        }
    }

}
