/*
 * Shows one speaker's profile from a User passed as JSON under ConstantUtil.DATA in the fragment
 * arguments. When parsing yields a User, its name, designation, department, about text and picture
 * fill the layout. When it yields null, the layout is returned unfilled.
 */
package com.pelrador.iitls.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.model.speaker.User;
import com.pelrador.iitls.utility.JsonUtil;

public class SpeakerProfileFragment extends Fragment {

    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRoot = inflater.inflate(R.layout.fragment_speaker_profile, container, false);
        String userJson = getArguments().getString(ConstantUtil.DATA);
        User user = JsonUtil.toModel(userJson, User.class);
        if (user != null) {
            ((TextView) mRoot.findViewById(R.id.tv_name)).setText(user.getName());
            ((TextView) mRoot.findViewById(R.id.tv_designation)).setText(user.getDesg());
            ((TextView) mRoot.findViewById(R.id.tv_dept)).setText(String.format("Dept:-%s", user.getDept()));
            ((TextView) mRoot.findViewById(R.id.tv_speaker_msg)).setText("About " + user.getName() + "\n\n" + user.getDesc());
            // tv_speaker_msg holds "About <name>", a blank line and then the description, and
            // scrolls within its own bounds when the text is long.
            TextView firstTextView = mRoot.findViewById(R.id.tv_speaker_msg);
            firstTextView.setMovementMethod(new ScrollingMovementMethod());
            // The picture at imgpath is loaded into iv_profile, with null passed as the third
            // argument.
            UniversalImageLoaderUtil.loadImage(user.getImgpath(), (ImageView) mRoot.findViewById(R.id.iv_profile), null);
        }

        return mRoot;
    }


}
