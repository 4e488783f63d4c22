/*
 * Lists news items in the order set by News.scheduleComparator, each row showing a fixed title, a
 * date string and the message text. Both the constructor and refresh sort the list they receive in
 * place before keeping it, so the caller's list is reordered too. Tapping a row opens the item's
 * link with an ACTION_VIEW intent.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.model.newsfeed.News;

import java.util.ArrayList;
import java.util.Collections;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title, time, msg;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time_ago);
            msg = itemView.findViewById(R.id.tv_msg);
        }
    }

    private ArrayList<News> newsFeedList;
    private Context context;

    public NewsFeedAdapter(Context context, ArrayList<News> newsFeedList){
        Collections.sort(newsFeedList, News.scheduleComparator);
        this.newsFeedList = newsFeedList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_newsfeed, parent, false);

        // The holder is final so the click listener can ask for its position at tap time;
        // getAdapterPosition follows the row's current place after refreshes, unlike a position
        // captured when the row was created.
        final ViewHolder holder = new ViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from parsing the link or starting the activity, such as no app
                // handling the intent, is caught and the tap does nothing.
                try{
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(newsFeedList.get(holder.getAdapterPosition()).getRlink()));
                    context.startActivity(browserIntent);
                }catch (Exception e){
                }


            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every row gets the same title from a string resource; only time and message vary per
        // item.
        holder.title.setText(context.getString(R.string.newsfeed_title));
        holder.time.setText(newsFeedList.get(position).getPdate());
        holder.msg.setText(newsFeedList.get(position).getText());

    }

    @Override
    public int getItemCount() {
        return newsFeedList.size();
    }



    public void refresh(ArrayList<News> news) {
        // A null list is ignored and the current rows stay as they are.
        if (news != null) {
            Collections.sort(news, News.scheduleComparator);
            this.newsFeedList = news;
            notifyDataSetChanged();
        }
    }

}
