/*
 * Shows a vertical feed that starts empty and is filled from an answer fetched by
 * TwitterRequester. onCreateView builds the list and adapter, opens a loading dialog and sets the
 * title to the newsfeed string through the TitleChangeListeners. onResume registers for
 * GalleryResponseListener callbacks and queues the request, and onPause unregisters.
 * onGallerySuccess parses the answer into the twitterModel field and passes its getSponsor list to
 * the adapter on the UI thread, while onGalleryError shows a toast. Each outcome closes the
 * dialog.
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
import com.pelrador.iitls.adapter.TwitterAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.twitter.TwitterModel;
import com.pelrador.iitls.requester.TwitterRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class TwitterFragment extends Fragment implements GalleryResponseListener {
    private View mRoot;
    /**
     * Holds the last parsed answer. It is read inside the posted Runnable, so it must still hold
     * this answer when that Runnable runs.
     */
    private TwitterModel twitterModel;
    private ProgressDialog mProgressDialog;

    private TwitterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate Fragment layout
         */
        mRoot = inflater.inflate(R.layout.fragment_twitter, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.imagegallery);
        recyclerView.setHasFixedSize(true);

        // A vertical linear list, one item per row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        adapter = new TwitterAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Closed by the first success or error callback, or by onDestroyView if neither arrives.
        showProgress("Loading Twitter....");

        for (TitleChangeListener listener : Application
                .getInstance().getUIListeners(TitleChangeListener.class)) {
            // The title comes from the newsfeed string resource, sent to each TitleChangeListener
            // registered with Application.
            listener.onTitleChange(getString(R.string.newsfeed));
        }


        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        // Every resume sends a new request, so returning to this screen reloads the feed.
        BackgroundExecuter.getInstance().execute(new TwitterRequester());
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
        // Each answer overwrites twitterModel, even when the parse result is null.
        twitterModel = JsonUtil.toModel(response, TwitterModel.class);
        if (twitterModel == null || twitterModel.getSponsor() == null) {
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
        // Logs only the number of items in the parsed list.
        Logger.d("", "" + twitterModel.getSponsor().size());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list from getSponsor is passed to refresh even when it is empty, because
                // only null is filtered out above.
                adapter.refresh((ArrayList) twitterModel.getSponsor());
                hideProgress();
            }
        });

    }

    @Override
    public void onGalleryError(final String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Shows the callback's error text as it is, then closes the dialog.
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
        // dismissing.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

}
