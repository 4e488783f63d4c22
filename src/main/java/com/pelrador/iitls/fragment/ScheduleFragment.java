/*
 * Lists schedule entries one day at a time. onResume registers for GalleryResponseListener
 * callbacks and queues a ScheduleRequester. onGallerySuccess keeps the parsed ScheduleModel in a
 * field and calls updateAdapter. The previous and forward buttons change scheduleDay and also call
 * updateAdapter, which filters the stored model by that day on the UI thread, so switching days
 * needs no new request. The loading dialog opened in onCreateView closes on the first
 * updateAdapter run, on an error, or when the view is destroyed.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.adapter.ScheduleAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.schedule.Schedule;
import com.pelrador.iitls.model.schedule.ScheduleModel;
import com.pelrador.iitls.requester.ScheduleRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class ScheduleFragment extends Fragment implements GalleryResponseListener {
    private View mRoot;

    private ScheduleAdapter adapter;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the last parsed answer. It stays null until a success arrives, and each later answer
     * replaces it, even one that parses to null.
     */
    private ScheduleModel scheduleModel;
    /**
     * The day that is shown and filtered on, starting at 1; the buttons keep it within 1 to 3.
     */
    int scheduleDay = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate Fragment layout
         */
        mRoot = inflater.inflate(R.layout.fragment_schedule, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // A single column, so the grid lays items out as one vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1);
        recyclerView.setLayoutManager(layoutManager);


        adapter = new ScheduleAdapter(getActivity(), new ArrayList<Schedule>());
        recyclerView.setAdapter(adapter);

        showProgress("Loading Schedule....");

        for (TitleChangeListener listener : Application
                .getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(getString(R.string.schedule));
        }

        ((TextView) mRoot.findViewById(R.id.tv_day)).setText(String.format("Day %d", scheduleDay));
        // Each button updates both the "Day N" label and the filtered list, so the two stay in
        // step.
        mRoot.findViewById(R.id.ib_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one day and wraps from 1 to 3: from 1, (1 - 1) % 4 is 0, which
                // becomes 3; from 3 it gives 2, and from 2 it gives 1.
                scheduleDay = (scheduleDay - 1) % 4;
                if (scheduleDay == 0) {
                    scheduleDay = 3;
                }
                ((TextView) mRoot.findViewById(R.id.tv_day)).setText(String.format("Day %d", scheduleDay));
                // Before any answer arrives, scheduleModel is null, so this call only closes the
                // dialog.
                updateAdapter();
            }
        });
        mRoot.findViewById(R.id.ib_forward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward and wraps from 3 to 1: from 3, (3 + 1) % 4 is 0, which the next
                // line turns into 1; from 1 it gives 2, and from 2 it gives 3.
                scheduleDay = (scheduleDay + 1) % 4;
                if (scheduleDay == 0) {
                    scheduleDay++;
                }
                ((TextView) mRoot.findViewById(R.id.tv_day)).setText(String.format("Day %d", scheduleDay));

                updateAdapter();
            }
        });

        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        // Every resume issues a new request, which replaces scheduleModel once it succeeds.
        BackgroundExecuter.getInstance().execute(new ScheduleRequester());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("", "onPause()");
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still loading when the screen goes away closes with it.
        hideProgress();
    }


    @Override
    public void onGallerySuccess(final String response) {
        // Parsing runs on whichever thread delivers the callback; only the list rebuild inside
        // updateAdapter is posted to the UI thread.
        scheduleModel = JsonUtil.toModel(response, ScheduleModel.class);
        Logger.d("", "onGallerySuccess in Schedule : " + response);
        updateAdapter();
    }

    private void updateAdapter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // With no model or no list, the adapter keeps its current rows and only the dialog
                // is closed.
                if (scheduleModel != null && scheduleModel.getSchedule() != null) {
                    ArrayList<Schedule> listData = new ArrayList<Schedule>();
                    for (Schedule schedule : scheduleModel.getSchedule()) {
                        // Each entry's day is compared as text, case-insensitively, with the
                        // decimal form of scheduleDay; for example, on day 2 an entry whose day is
                        // "2" is kept. An entry whose day is null makes this call throw.
                        if (schedule.getDay().equalsIgnoreCase("" + scheduleDay)) {
                            listData.add(schedule);
                        }

                    }
                    // The adapter gets a freshly built list each time, so a day with no matching
                    // entries is refreshed with an empty list.
                    adapter.refresh(listData);
                }
                hideProgress();

            }
        });
    }

    @Override
    public void onGalleryError(final String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });

    }

    private void showProgress(String loadingContent) {
        mProgressDialog = ProgressDialog.show(getActivity(), "", loadingContent);
    }

    private void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            // Any exception thrown while dismissing is logged and not rethrown.
            Logger.e("", "hideProgress() " + e);
        }
    }
}
