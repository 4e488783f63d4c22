/*
 * Shows speakers in a two-column grid that starts empty and is filled from a server answer.
 * onCreateView builds the grid and adapter, opens a loading dialog and sends the speakers title to
 * the TitleChangeListeners. Each onResume registers this fragment for GalleryResponseListener
 * callbacks and queues a SpeakerRequester; onPause unregisters it. A successful answer is parsed
 * into a SpeakerModel whose user list refreshes the adapter on the UI thread, while an error shows
 * a toast. Every path closes the dialog.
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
import android.widget.Toast;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.adapter.SpeakerAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.speaker.SpeakerModel;
import com.pelrador.iitls.model.speaker.User;
import com.pelrador.iitls.requester.SpeakerRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class SpeakersFragment extends Fragment implements GalleryResponseListener {
    private View mRoot;
    private ProgressDialog mProgressDialog;

    private SpeakerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate Fragment layout
         */
        mRoot = inflater.inflate(R.layout.fragment_speakers, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.speakers_recyclerview);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 100 off-screen item views built, so scrolling back over them does not
        // rebind.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Two columns: positions 0 and 1 fill the first row, 2 and 3 the second.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);


        ArrayList<User> createLists = prepareData();
        adapter = new SpeakerAdapter(getActivity(), createLists);
        recyclerView.setAdapter(adapter);

        // The dialog stays open until a callback or onDestroyView closes it; a pause before the
        // answer arrives leaves it open until the next resume's request completes.
        showProgress("Loading Speaker info....");

        // Each TitleChangeListener registered with Application receives the speakers title string.
        for (TitleChangeListener listener : Application
                .getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(getString(R.string.speakers));
        }


        return mRoot;
    }


    /**
     * Returns a new empty list, so no speakers appear until onGallerySuccess refreshes the
     * adapter.
     */
    private ArrayList<User> prepareData() {

        ArrayList<User> list = new ArrayList<>();

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // Registering here and removing in onPause limits callbacks to the time the fragment is
        // resumed.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        // Issued on every resume, so coming back to the screen fetches the list again.
        BackgroundExecuter.getInstance().execute(new SpeakerRequester());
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
        // Parsing happens before any switch to the UI thread; only view work is posted through
        // runOnUiThread.
        final SpeakerModel speakerModel = JsonUtil.toModel(response, SpeakerModel.class);
        if (speakerModel == null) {
            // An answer that doesn't parse into the model leaves the list as it is; only the
            // dialog closes.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
            return;
        }
        Logger.d("", "onGallerySuccess : " + response);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No null or size check is made on getUser, so whatever list a parsed model
                // carries is passed straight to refresh.
                adapter.refresh((ArrayList) speakerModel.getUser());
                hideProgress();
            }
        });

    }

    @Override
    public void onGalleryError(final String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The error string from the callback is shown as it is, for a short duration.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });

    }

    private void showProgress(String loadingContent) {
        mProgressDialog = ProgressDialog.show(getActivity(), "", loadingContent);
    }

    private void hideProgress() {
        // Skips a null or already closed dialog, and ignores any exception thrown while
        // dismissing, so repeated calls from callbacks and onDestroyView do not fail.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
