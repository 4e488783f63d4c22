/*
 * Shows one image full screen with Picasso, in one of two modes chosen by the arguments. With no
 * ID argument it loads the URL passed under DATA. With an ID it reads INDEX as a position in the
 * static GalleryAdapter.galleryList and lets horizontal swipes step through that list. currentPos
 * holds the position on screen and moves by one per swipe.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.adapter.GalleryAdapter;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.listener.OnSwipeTouchListener;
import com.pelrador.iitls.model.GalleryUrlModel;
import com.squareup.picasso.Picasso;

public class FullImageViewFragment extends Fragment {

    private View mRoot;
    /**
     * Position in the gallery list of the image on screen; used only in swipe mode.
     */
    private int currentPos;
    GalleryUrlModel galleryUrlModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_full_image_view, container, false);
        String url = getArguments().getString(ConstantUtil.DATA);
        String id = getArguments().getString(ConstantUtil.ID);
        String index = getArguments().getString(ConstantUtil.INDEX);
        galleryUrlModel = new GalleryUrlModel();
        galleryUrlModel.setGallery(GalleryAdapter.galleryList);
        // Only whether the ID is null matters; its value is not used here.
        if(id == null) {
            // Picasso shows default_logo while loading and vehicle if the load fails.
            Picasso.with(getActivity()).load(url).placeholder(R.drawable.default_logo).error(R.drawable.vehicle)
                    .into((ImageView) mRoot.findViewById(R.id.iv_full_image));
        } else {
            // INDEX arrives as a string and is parsed to an int; for example, "2" shows the third
            // image.
            currentPos = Integer.parseInt(index);
            Picasso.with(getActivity()).load(galleryUrlModel.getGallery().get(currentPos).getImage()).placeholder(R.drawable.default_logo).error(R.drawable.vehicle)
                    .into((ImageView) mRoot.findViewById(R.id.iv_full_image));
            mRoot.findViewById(R.id.iv_full_image).setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
                public void onSwipeRight() {
                   // A right swipe goes back one image and stops at the first; a left swipe goes
                   // forward and stops at the last. With three images at position 2, a left swipe
                   // does nothing and a right swipe shows position 1.
                   if(currentPos != 0) {
                        currentPos -= 1;
                       Picasso.with(getActivity()).load(galleryUrlModel.getGallery().get(currentPos).getImage()).placeholder(R.drawable.default_logo).error(R.drawable.vehicle)
                               .into((ImageView) mRoot.findViewById(R.id.iv_full_image));
                    }
                }
                public void onSwipeLeft() {
                    if(currentPos != galleryUrlModel.getGallery().size() - 1) {
                        currentPos += 1;
                        Picasso.with(getActivity()).load(galleryUrlModel.getGallery().get(currentPos).getImage()).placeholder(R.drawable.default_logo).error(R.drawable.vehicle)
                                .into((ImageView) mRoot.findViewById(R.id.iv_full_image));
                    }
                }
                // Vertical swipes are ignored.
                public void onSwipeTop() {
                }
                public void onSwipeBottom() {
                }
            });
        }
        return mRoot;
    }
}
