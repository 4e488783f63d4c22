/*
 * Requests the gallery through GalleryRequester and shows the images in a two-column grid.
 * onCreateView builds the grid with an empty adapter, opens the loading dialog and sets up the
 * universal image loader. Each onResume registers for GalleryResponseListener callbacks and queues
 * a new request, and onPause unregisters. A response that parses into GalleryUrlModel replaces the
 * adapter's items on the UI thread, and every callback path closes the dialog.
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
import com.pelrador.iitls.adapter.GalleryAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.Gallery;
import com.pelrador.iitls.model.GalleryUrlModel;
import com.pelrador.iitls.requester.GalleryRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class GalleryFragment extends Fragment implements GalleryResponseListener {

    private View mRoot;
    public ProgressDialog mProgressDialog;
    private GalleryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_gallery, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.imagegallery);

        recyclerView.setHasFixedSize(true);
        // Keeps up to 100 scrolled-off item views ready for reuse without rebinding them.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Two columns per row, built with the application context.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts empty; onGallerySuccess fills it through refresh.
        adapter = new GalleryAdapter(getActivity(), new ArrayList<Gallery>());
        recyclerView.setAdapter(adapter);
        // The dialog opens once per view creation, while a request is sent on every resume, so a
        // request after a pause and resume runs with no dialog if the first one already closed.
        showProgress("Loading Gallery....");
        for(TitleChangeListener listener : Application.getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(this.getString(R.string.gallery));
        }
        // The image loader is set up with the Application context each time the view is created.
        UniversalImageLoaderUtil.initUniversalImageLoader(Application.getInstance());
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // The listener is added before the request is queued, so a reply cannot arrive before this
        // fragment is listening.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        BackgroundExecuter.getInstance().execute(new GalleryRequester());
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
    public void onGallerySuccess(String response) {
        // Parsing runs on the callback's thread; only the UI updates are posted.
        final GalleryUrlModel galleryUrlModel  = JsonUtil.toModel(response, GalleryUrlModel.class);
        if (galleryUrlModel == null || galleryUrlModel.getGallery() == null) {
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
        Logger.d("",""+galleryUrlModel.getGallery().size());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw cast requires the parsed gallery list to be an ArrayList.
                adapter.refresh((ArrayList)galleryUrlModel.getGallery());
                hideProgress();
            }
        });
    }

    @Override
    public void onGalleryError(String error) {
        // Toast and dialog calls must run on the UI thread; the error text is shown as it arrives.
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
        } catch (Exception e) {}
    }

}
