/*
 * Shows FAQ entries in a RecyclerView, one inflated row per entry with a question view and an
 * answer view. The list is held by reference and read on every bind and count, so refresh swaps in
 * a new list and has the view rebind every row.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.model.FaqModel;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.ViewHolder> {

    /**
     * Caches the row's two text views once so binding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title, answer;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);
        }
    }

    private ArrayList<FaqModel> newsFeedList;
    private Context context;

    public FaqAdapter(Context context, ArrayList<FaqModel> newsFeedListArray){
        this.newsFeedList = newsFeedListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_faq_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(newsFeedList.get(position).getQuestion());
        holder.answer.setText(newsFeedList.get(position).toString());

    }

    @Override
    public int getItemCount() {
        return newsFeedList.size();
    }

    /**
     * Replaces the list reference without copying or sorting it; notifyDataSetChanged makes the
     * RecyclerView query the count again and rebind all visible rows.
     */
    public void refresh(ArrayList<FaqModel> news) {
        this.newsFeedList = news;
        notifyDataSetChanged();
    }

}
