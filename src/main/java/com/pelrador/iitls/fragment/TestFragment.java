/*
 * Inflates fragment_test and, while resumed, is registered as a GalleryResponseListener whose
 * callbacks only write the response or the error to the log. Its single click handler, on tv_test,
 * calls ConstantUtil.getDateInTwitterFormat with an empty string. The fragment starts no request
 * of its own.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.utility.Logger;

public class TestFragment extends Fragment implements GalleryResponseListener {
    private View mRoot;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * Inflate Fragment layout
         */
        mRoot = inflater.inflate(R.layout.fragment_test, container, false);
        mRoot.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned value is discarded; the click only calls
                // ConstantUtil.getDateInTwitterFormat.
                ConstantUtil.getDateInTwitterFormat("");
            }
        });
        return mRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters here to match the registration in onResume, so logging stops while the
        // fragment is not resumed.
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
    }

    @Override
    public void onGallerySuccess(String response) {
        // Only logs the raw response; the view and any other state are left unchanged.
        Logger.d("", "onGallerySuccess in Test Fragment : " + response);
    }

    @Override
    public void onGalleryError(String error) {
        // Only logs the error text; no message is shown to the user.
        Logger.d("", "onGalleryError in Test Fragment : " + error);
    }
}
