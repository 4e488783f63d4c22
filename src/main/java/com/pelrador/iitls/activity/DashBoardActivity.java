/*
 * Main screen of the app: a navigation drawer whose items each swap a fragment into frame_content
 * and set the heading text. The heading is shown in a tv_title TextView inside the toolbar, while
 * the toolbar's own title is kept empty. On first creation the activity shows TwitterFragment
 * under the home title. Between onResume and onPause it is registered with Application for gallery
 * and title callbacks, so title changes raised elsewhere update the toolbar on the UI thread.
 */
package com.pelrador.iitls.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.R;
import com.pelrador.iitls.cravrrimageloader.universalImageLoader.UniversalImageLoaderUtil;
import com.pelrador.iitls.fragment.AboutFragment;
import com.pelrador.iitls.fragment.BrochureFragment;
import com.pelrador.iitls.fragment.ContactUsFragment;
import com.pelrador.iitls.fragment.FaqFragment;
import com.pelrador.iitls.fragment.GalleryFragment;
import com.pelrador.iitls.fragment.NewsFeedFragment;
import com.pelrador.iitls.fragment.PartnersSponsorsFragment;
import com.pelrador.iitls.fragment.ScheduleFragment;
import com.pelrador.iitls.fragment.SpeakersFragment;
import com.pelrador.iitls.fragment.TwitterFragment;
import com.pelrador.iitls.fragment.VenueFragment;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.listener.ScreenChangeListener;
import com.pelrador.iitls.listener.TitleChangeListener;
import com.pelrador.iitls.utility.Logger;

public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        GalleryResponseListener, TitleChangeListener, ScreenChangeListener {
    /**
     * Assigned in onCreate and used later by the drawer handler and onTitleChange, so those must
     * not run before onCreate.
     */
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Clears the action bar's own title so that only the tv_title text shows in the toolbar.
        setTitle("");
        // The image loader is set up here, before the first fragment is added below.
        UniversalImageLoaderUtil.initUniversalImageLoader(this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button, so tapping it opens or closes the
        // drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle receives the drawer's open and close events, so its icon follows the drawer
        // state.
        drawer.setDrawerListener(toggle);
        // Aligns the toggle icon with the drawer's current open or closed state right after
        // construction.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Only on a fresh start: on recreation the fragment manager restores the shown fragment,
        // and adding another here would stack a second one in the frame.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // Uses add rather than replace because the container is still empty on a fresh start.
            ft.add(R.id.frame_content, new TwitterFragment()).commit();
            toolbar.findViewById(R.id.iv_toolbar_img).setVisibility(View.GONE);
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.home));
            toolbar.setTitle("");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it leave the
        // activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dash_board, menu);
        // Returning true makes the inflated menu appear in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection is passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The if chain maps each drawer item id to a new fragment instance and a heading string. The
     * nav_newsfeed item opens TwitterFragment, the same fragment shown at startup, while
     * nav_notifications opens NewsFeedFragment. None of these transactions goes on a back stack,
     * so Back does not return to the previous section. An unmatched id leaves the content and
     * heading as they were, but still runs the steps before and after the chain.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        View view = this.getCurrentFocus();
        // The keyboard is hidden only when some view has focus; with no focus there is no window
        // token to pass.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        int id = item.getItemId();
        // Done for every item, because the toolbar's own title must stay empty under the tv_title
        // heading.
        toolbar.setTitle("");
        // The toolbar image is hidden on every drawer selection, matching the startup state.
        toolbar.findViewById(R.id.iv_toolbar_img).setVisibility(View.GONE);

        if (id == R.id.nav_newsfeed) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new TwitterFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.newsfeed));
        } else if (id == R.id.nav_notifications) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new NewsFeedFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.notifications));
        } else if (id == R.id.nav_gallery) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new GalleryFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.gallery));
        } else if (id == R.id.nav_schedule) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new ScheduleFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.schedule));
        } else if (id == R.id.nav_speakers) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new SpeakersFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.speakers));
        } else if (id == R.id.nav_partners_sponsors) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new PartnersSponsorsFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.partners_sponsors));
        }  else if (id == R.id.nav_brochure) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new BrochureFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.brochure));
        } else if (id == R.id.nav_venue) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new VenueFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.venue));
        } else if (id == R.id.nav_faq) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new FaqFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.faq));
        } else if (id == R.id.nav_about) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new AboutFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.about));
        } else if (id == R.id.nav_contact_us) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.frame_content, new ContactUsFragment()).commit();
            ((TextView)toolbar.findViewById(R.id.tv_title)).setText(getString(R.string.contact_us));
        }

        // The drawer is closed after any selection, including one that matched no branch.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity under each listener interface. onPause removes the same two
        // pairs, so callbacks are wanted only while the activity is in the foreground.
        Application.getInstance().addUIListener(GalleryResponseListener.class, this);
        Application.getInstance().addUIListener(TitleChangeListener.class, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each removal uses the same class key as its add in onResume.
        Application.getInstance().removeUIListener(GalleryResponseListener.class, this);
        Application.getInstance().removeUIListener(TitleChangeListener.class, this);
    }

    @Override
    public void onGallerySuccess(String response) {
        // A gallery response is only logged here; it does not change the screen.
        Logger.d("", "onGallerySuccess in DashboardActivity : "+response);
    }

    @Override
    public void onGalleryError(String error) {

    }

    @Override
    public void onTitleChange(final CharSequence title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TextView)toolbar.findViewById(R.id.tv_title)).setText(title);
            }
        });
    }

    @Override
    public void onScreenChange(CharSequence title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }



}
