/*
 * Shows a fixed list of question-and-answer items built in code, with no request issued. The list
 * is wired up in onActivityCreated, after onCreateView has set mRoot, and the toolbar title is
 * pushed to every registered TitleChangeListener. The fragment is registered as a
 * GalleryResponseListener only between onResume and onPause. A success callback does nothing, and
 * an error callback shows a toast and closes the progress dialog if one is showing.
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
import com.pelrador.iitls.adapter.FaqAdapter;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.model.FaqModel;
import com.pelrador.iitls.utility.Logger;

import java.util.ArrayList;

public class FaqFragment extends Fragment implements GalleryResponseListener {

    private View mRoot;
    private ProgressDialog mProgressDialog;
    private FaqAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot =  inflater.inflate(R.layout.fragment_faq, container, false);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRoot is read here, so this must run after onCreateView has inflated it, which the
        // fragment lifecycle guarantees.
        RecyclerView recyclerView = mRoot.findViewById(R.id.recyclerview);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        // A vertical linear list laid out in the activity's context.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<FaqModel> createLists = prepareData();
        adapter = new FaqAdapter(getActivity(), createLists);
        recyclerView.setAdapter(adapter);

        // Updating Toolbar title
        for(TitleChangeListener listener : Application.getInstance().getUIListeners(TitleChangeListener.class)) {
            // Each registered TitleChangeListener gets the FAQ title; with none registered nothing
            // changes.
            listener.onTitleChange(this.getString(R.string.faq));
        }
    }

    /**
     * Builds the entries in memory; each FaqModel takes a question followed by four answer
     * strings.
     */
    private ArrayList<FaqModel> prepareData() {
        ArrayList<FaqModel> itemModels = new ArrayList<>();
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        itemModels.add(new FaqModel("What are the modes of Payments?", "Crossed Cheque/DD", "Credit Card", "Debit Card","NEFT (Bank Transfer)"));
        return itemModels;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("", "onResume()");
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("", "onPause()");
        // Removing the listener here pairs with the add in onResume, so callbacks reach this
        // screen only while it is resumed.
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
    }
    @Override
    public void onGallerySuccess(String response) {

    }

    @Override
    public void onGalleryError(String error) {
        // Toast and dialog work must run on the UI thread, so it is posted with runOnUiThread.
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
        // Acts only when a dialog exists and is showing; any exception from dismiss is dropped.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {}
    }
}
