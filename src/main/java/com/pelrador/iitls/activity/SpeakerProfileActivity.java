/*
 * Detail screen that picks one of three fragments from the ID extra of the launching Intent and
 * hands the DATA extra to it as an argument. The FULL_IMAGE_FULL case also passes its own key and
 * an INDEX extra, so the image fragment can tell it apart from FULL_IMAGE_VIEW. The toolbar's up
 * arrow behaves like Back.
 */
package com.pelrador.iitls.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.pelrador.iitls.R;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.fragment.FullImageViewFragment;
import com.pelrador.iitls.fragment.ScheduleDetailFragment;
import com.pelrador.iitls.fragment.SpeakerProfileFragment;

public class SpeakerProfileActivity extends AppCompatActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_profile);
        toolbar = findViewById(R.id.toolbar);
        // A layout without a toolbar skips the action bar setup, and no up arrow is shown.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // After setSupportActionBar, getSupportActionBar returns the toolbar-backed bar, so
            // these calls are made only inside the null check.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_left);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        Intent intent = getIntent();
        // The launching Intent must carry this extra: a switch on a null String throws
        // NullPointerException.
        String screen = intent.getStringExtra(ConstantUtil.ID);
        String mdata = intent.getStringExtra(ConstantUtil.DATA);

        Bundle mBundle = new Bundle();
        // DATA is copied into the fragment arguments even when it is null; each fragment reads it
        // back from its arguments under the same key.
        mBundle.putString(ConstantUtil.DATA,mdata);

        FragmentTransaction ft;

        // A screen value matching no case adds no fragment and leaves the frame empty. Every case
        // uses replace and runs on each creation, including recreation, so a restored fragment is
        // swapped for a new one built from the same Intent.
        switch (screen) {
            case ConstantUtil.SCREEN_SPEAKER:
                SpeakerProfileFragment speakerProfileFragment = new SpeakerProfileFragment();
                speakerProfileFragment.setArguments(mBundle);
                ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_content, speakerProfileFragment).commit();
                break;
            case ConstantUtil.SCREEN_SCHEDULE:
                ScheduleDetailFragment scheduleDetailFragment = new ScheduleDetailFragment();
                scheduleDetailFragment.setArguments(mBundle);
                ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_content, scheduleDetailFragment).commit();
                break;
            case ConstantUtil.FULL_IMAGE_VIEW:
                FullImageViewFragment fullImageViewFragment = new FullImageViewFragment();
                fullImageViewFragment.setArguments(mBundle);
                ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_content, fullImageViewFragment).commit();
                break;
            // Same fragment as FULL_IMAGE_VIEW, but the extra ID and INDEX arguments change what
            // it receives. INDEX is forwarded as a string, null if the Intent lacks it.
            case ConstantUtil.FULL_IMAGE_FULL:
                FullImageViewFragment fullImageViewFragment1 = new FullImageViewFragment();
                mBundle.putString(ConstantUtil.ID, ConstantUtil.FULL_IMAGE_FULL);
                mBundle.putString(ConstantUtil.INDEX, intent.getStringExtra(ConstantUtil.INDEX));
                fullImageViewFragment1.setArguments(mBundle);
                ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frame_content, fullImageViewFragment1).commit();
                break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu resource show in the toolbar.
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The toolbar's up arrow reports android.R.id.home; it is routed to onBackPressed so
            // it closes this screen the same way Back does.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

}
