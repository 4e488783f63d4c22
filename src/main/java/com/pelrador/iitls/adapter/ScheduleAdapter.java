/*
 * Lists schedule sessions, each row showing a title and a "start to end" time range, in the order
 * given by Schedule.scheduleComparator. Both the constructor and refresh sort the incoming list in
 * place. Tapping a row serializes that session to JSON and opens SpeakerProfileActivity with a
 * screen id marking it as a schedule view.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.model.schedule.Schedule;
import com.pelrador.iitls.utility.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    /**
     * Inner and non-static, so its click listener can read the adapter's current list and context
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title, msg;

        ViewHolder(final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            msg = itemView.findViewById(R.id.tv_time_ago);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time, so after a refresh the tap resolves
                    // against the replaced, re-sorted list.
                    Schedule user =  notifyList.get(getAdapterPosition());

                    Intent intent = new Intent(context, SpeakerProfileActivity.class);
                    // The session travels as a JSON string under DATA, with ID set to
                    // SCREEN_SCHEDULE.
                    intent.putExtra(ConstantUtil.ID, ConstantUtil.SCREEN_SCHEDULE);
                    intent.putExtra(ConstantUtil.DATA, JsonUtil.toJson(user));
                    context.startActivity(intent);
                }
            });


        }
    }

    private ArrayList<Schedule> notifyList;
    private Context context;

    public ScheduleAdapter(Context context, ArrayList<Schedule> notifyListArray){
        Collections.sort(notifyListArray, Schedule.scheduleComparator);
        this.notifyList = notifyListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.title.setText(notifyList.get(position).getTitle());
        // Builds the range by plain string concatenation; start "10:00" and end "11:30" give
        // "10:00 to 11:30", and a null value appears as the text "null".
        holder.msg.setText(notifyList.get(position).getStarttime() + " to " +notifyList.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        return notifyList.size();
    }

    public void refresh(ArrayList<Schedule> news) {
        // Null leaves the current rows unchanged; otherwise the given list is adopted and sorted
        // in place.
        if (news != null) {
            this.notifyList = news;
            Collections.sort(notifyList, Schedule.scheduleComparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows a dialog with the session's title and text that cannot be cancelled by back or an
     * outside tap; only the OK button dismisses it.
     */
    private void showAlert(Schedule schedule){
        new AlertDialog.Builder(context)
                .setTitle(schedule.getTitle())
                .setMessage(schedule.getStext())
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

}
