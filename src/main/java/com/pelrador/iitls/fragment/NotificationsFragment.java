/*
 * Shows notifications fetched by NotificationRequester in a vertical list. onCreateView builds the
 * list empty, opens the loading dialog and sends the notifications title to every
 * TitleChangeListener. Each onResume registers for GalleryResponseListener callbacks and queues a
 * fresh request, and onPause unregisters. On success the parsed NotifyModel's items replace the
 * adapter's list on the UI thread, and both callbacks close the dialog.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.adapter.NotificationAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.notification.Notify;
import com.pelrador.iitls.model.notification.NotifyModel;
import com.pelrador.iitls.requester.NotificationRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class NotificationsFragment extends Fragment implements GalleryResponseListener {

    private View mRoot;
    private ProgressDialog mProgressDialog;
    private NotificationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_notifications, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerview);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        ArrayList<Notify> createLists = prepareData();
        adapter = new NotificationAdapter(getActivity(), createLists);
        recyclerView.setAdapter(adapter);

        // Updating Toolbar title
        showProgress("Loading Notification...");
        for(TitleChangeListener listener : Application.getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(this.getString(R.string.notifications));
        }
        return mRoot;
    }

    /**
     * Returns a new empty list; items arrive only through refresh.
     */
    private ArrayList<Notify> prepareData() {
        ArrayList<Notify> itemModels = new ArrayList<>();
        return itemModels;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // The listener is added before the request is queued, so a reply cannot arrive unheard.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        BackgroundExecuter.getInstance().execute(new NotificationRequester());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("", "onPause()");
        // Pairs with the add in onResume, limiting callbacks to the resumed period.
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still loading when the screen goes away closes with it.
        hideProgress();
    }
    @Override
    public void onGallerySuccess(String response) {
        Logger.d("", "onGallerySuccess in NotifyFeedFragment : " + response);
        // Parsing happens on the callback's thread; only the adapter and dialog updates are
        // posted.
        final NotifyModel notifyModel  = JsonUtil.toModel(response, NotifyModel.class);
        // A null model or an empty list leaves the adapter as it is; the dialog closes either way.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(notifyModel != null && notifyModel.getNotify() != null && notifyModel.getNotify().size() > 0) {
                    // The raw cast requires getNotify to return an ArrayList.
                    adapter.refresh((ArrayList) notifyModel.getNotify());
                }
                hideProgress();
            }
        });
    }

    @Override
    public void onGalleryError(String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog closes before the toast appears, the reverse of the order in the
                // sibling screens.
                hideProgress();
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showProgress(String loadingContent) {
        mProgressDialog = ProgressDialog.show(getActivity(), "", loadingContent);
    }

    /**
     * Acts only when a dialog exists and is showing; any exception from dismiss is dropped.
     */
    private void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {}
    }
}
