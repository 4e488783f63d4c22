/*
 * Shows sponsors in a two-column grid that starts empty and is filled from a server answer.
 * onCreateView builds the grid and adapter, opens a loading dialog and sends the screen title to
 * each registered TitleChangeListener. onResume registers the fragment as a
 * GalleryResponseListener and queues a SponsorRequester, so every resume asks for the data again.
 * onGallerySuccess parses the JSON into a SponsorModel and passes its list to the adapter, while
 * onGalleryError shows a toast; both close the dialog on the UI thread. The adapter field is
 * shared between view creation and the callbacks, so the callbacks rely on onCreateView having
 * already run.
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
import com.pelrador.iitls.adapter.PartnerAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.sponsor.Sponsor;
import com.pelrador.iitls.model.sponsor.SponsorModel;
import com.pelrador.iitls.requester.SponsorRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class PartnersSponsorsFragment extends Fragment implements GalleryResponseListener {
    private View mRoot;
    /**
     * Set by showProgress in onCreateView and only ever dismissed through hideProgress; the field
     * is not cleared afterwards.
     */
    private ProgressDialog mProgressDialog;

    private PartnerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate Fragment layout
         */
        mRoot = inflater.inflate(R.layout.fragment_partners_sponsors, container, false);
        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        // Up to 100 off-screen item views are kept built, so scrolling back over a list of that
        // size can reuse them without rebinding.
        recyclerView.setItemViewCacheSize(100);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Two columns: positions 0 and 1 share the first row, 2 and 3 the second, and so on.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);


        ArrayList<Sponsor> createLists = prepareData();
        adapter = new PartnerAdapter(getActivity(), createLists);
        recyclerView.setAdapter(adapter);

        // The dialog stays up until a success callback, an error callback or onDestroyView
        // dismisses it. A pause before the answer arrives unregisters the listener, so the dialog
        // then waits for the request made on the next resume.
        showProgress("Loading Sponsor info....");

        // Each TitleChangeListener registered with Application receives the sponsors title string.
        for (TitleChangeListener listener : Application
                .getInstance().getUIListeners(TitleChangeListener.class)) {
            listener.onTitleChange(getString(R.string.partners_sponsors));
        }


        return mRoot;
    }


    /**
     * Returns a new empty list, so the grid shows no items until onGallerySuccess refreshes the
     * adapter.
     */
    private ArrayList<Sponsor> prepareData() {

        ArrayList<Sponsor> list = new ArrayList<>();

        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        // Paired with the removal in onPause, so callbacks reach this fragment only while it is
        // resumed.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        // Runs on every resume rather than once in onCreateView, so returning to the screen
        // fetches the sponsors again.
        BackgroundExecuter.getInstance().execute(new SponsorRequester());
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
        Logger.d("", "onGallerySuccess in NotifyFeedFragment : " + response);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                SponsorModel sponsorModel = JsonUtil.toModel(response, SponsorModel.class);
                // A null model, a null list or an empty list leaves the adapter as it is; for
                // example, an answer whose sponsor list has 0 entries does not clear a grid that
                // was loaded earlier.
                if (sponsorModel != null && sponsorModel.getSponsor() != null && sponsorModel.getSponsor().size() > 0) {
                    adapter.refresh((ArrayList) sponsorModel.getSponsor());
                }
                // Runs after either branch, so the dialog closes even when the answer held nothing
                // usable.
                hideProgress();
            }
        });


    }

    @Override
    public void onGalleryError(final String error) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The error text is shown exactly as the callback received it.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        });

    }

    private void showProgress(String loadingContent) {
        mProgressDialog = ProgressDialog.show(getActivity(), "", loadingContent);
    }

    /**
     * Can be called more than once: a null or already closed dialog is skipped, and any exception
     * thrown while dismissing is caught and ignored.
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
