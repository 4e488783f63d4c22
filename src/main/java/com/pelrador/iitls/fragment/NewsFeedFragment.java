/*
 * Shows news items fetched by NewsFeedRequester in a vertical list. onActivityCreated builds the
 * list empty, opens the loading dialog and sends a title to every TitleChangeListener. Each
 * onResume registers for GalleryResponseListener callbacks and queues a new request, and onPause
 * unregisters. A parsed NewsFeedModel replaces the adapter's items on the UI thread, and the
 * success, error and view-destroy paths all close the dialog.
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
import com.pelrador.iitls.adapter.NewsFeedAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.newsfeed.News;
import com.pelrador.iitls.model.newsfeed.NewsFeedModel;
import com.pelrador.iitls.requester.NewsFeedRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class NewsFeedFragment extends Fragment implements GalleryResponseListener {

    private View mRoot;
    private ProgressDialog mProgressDialog;
    private NewsFeedAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_news_feed, container, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView has set mRoot and before onResume sends the request, so the
        // adapter exists before any response can reach onGallerySuccess.
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = mRoot.findViewById(R.id.newsfeed_recyclerview);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        ArrayList<News> createLists = prepareData();
        adapter = new NewsFeedAdapter(getActivity(), createLists);
        recyclerView.setAdapter(adapter);

        // Updating Toolbar title
        showProgress("Loading NewsFeed....");
        for(TitleChangeListener listener : Application.getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(this.getString(R.string.notifications));
        }
    }

    /**
     * Returns a new empty list; items arrive only through refresh.
     */
    private ArrayList<News> prepareData() {
        ArrayList<News> itemModels = new ArrayList<>();
        return itemModels;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // Registering before the request is queued means a quick reply still finds this fragment
        // listening.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        BackgroundExecuter.getInstance().execute(new NewsFeedRequester());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("", "onPause()");
        // Pairs with the add in onResume, so callbacks arrive only while the screen is resumed.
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
        Logger.d("", "onGallerySuccess in NewsFeedFragment : " + response);
        // The JSON is parsed on the callback's thread; only adapter and dialog work is posted.
        final NewsFeedModel newsFeedModel  = JsonUtil.toModel(response, NewsFeedModel.class);
        // If the response parses to null, the adapter keeps its items; the dialog closes either
        // way.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(newsFeedModel != null) {
                    // The raw cast requires getNews to return an ArrayList.
                    adapter.refresh((ArrayList) newsFeedModel.getNews());
                }
                hideProgress();
            }
        });
    }

    @Override
    public void onGalleryError(String error) {
        // Toast and dialog calls must run on the UI thread; the error string is shown unchanged.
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

    /**
     * Acts only when a dialog exists and is showing; any exception from dismiss is dropped.
     */
    private void hideProgress() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }
}
