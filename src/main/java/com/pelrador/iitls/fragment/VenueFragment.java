/*
 * Shows the venue screen by inflating fragment_venue, which holds all of its content.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrador.iitls.R;

/**
 * The venue screen: one text from strings.xml, set by its layout.
 */
public class VenueFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_venue, container, false);
    }
}
