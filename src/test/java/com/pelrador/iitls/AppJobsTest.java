/*
 * Robolectric tests that start real activities and drive them through the main looper. They check
 * the two-second splash, the drawer screens and titles, back handling, the local text screens, the
 * FAQ list, and how the detail screen picks its fragment from the "id" extra. They also check that
 * a news answer reaches the test screen through BackgroundExecuter and that the file log appends
 * lines and never throws. Most of the setup, selection and waiting goes through the AppRun
 * helpers.
 */
package com.pelrador.iitls;

import static com.pelrador.iitls.AppRun.rows;
import static com.pelrador.iitls.AppRun.screenTexts;
import static com.pelrador.iitls.AppRun.select;
import static com.pelrador.iitls.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.TextView;

import com.pelrador.iitls.activity.DashBoardActivity;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.activity.SplashActivity;
import com.pelrador.iitls.adapter.GalleryAdapter;
import com.pelrador.iitls.bgrequester.BackgroundExecuter;
import com.pelrador.iitls.fragment.AboutFragment;
import com.pelrador.iitls.fragment.BrochureFragment;
import com.pelrador.iitls.fragment.ContactUsFragment;
import com.pelrador.iitls.fragment.FaqFragment;
import com.pelrador.iitls.fragment.FullImageViewFragment;
import com.pelrador.iitls.fragment.GalleryFragment;
import com.pelrador.iitls.fragment.NewsFeedFragment;
import com.pelrador.iitls.fragment.PartnersSponsorsFragment;
import com.pelrador.iitls.fragment.ScheduleDetailFragment;
import com.pelrador.iitls.fragment.ScheduleFragment;
import com.pelrador.iitls.fragment.SpeakerProfileFragment;
import com.pelrador.iitls.fragment.SpeakersFragment;
import com.pelrador.iitls.fragment.TestFragment;
import com.pelrador.iitls.fragment.TwitterFragment;
import com.pelrador.iitls.fragment.VenueFragment;
import com.pelrador.iitls.model.Gallery;
import com.pelrador.iitls.requester.NewsFeedRequester;
import com.pelrador.iitls.utility.JsonUtil;
import com.pelrador.iitls.utility.Logger;
import com.pelrador.iitls.utility.WriteToFileExample;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The start, the dashboard and its local screens, the detail screen's switch, and the logs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Reads the toolbar title that each drawer choice sets.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void splashOpensTheDashboardAfterTwoSeconds() throws Exception {
        // setup runs the whole create-to-resume lifecycle, so the splash timer has started before
        // the clock moves.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Checks that onCreate stored the running application as the shared instance.
        assertSame(RuntimeEnvironment.getApplication(), Application.getInstance());
        assertEquals(Arrays.asList(splash.getString(R.string.app_name)), texts(splash.findViewById(android.R.id.content)));

        // 1900 ms is just short of the delay, so nothing may have started yet; the next 100 ms
        // reaches 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The splash must close itself, so back from the dashboard does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerOpensEachScreenWithItsTitle() throws Exception {
        DashBoardActivity activity = AppRun.launch();
        // The dashboard starts on the tweets screen with the title Home.
        assertEquals("Home", title(activity));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_content) instanceof TwitterFragment);

        // Each row holds a menu item id, the title it must set and the fragment class it must put
        // in frame_content.
        Object[][] items = {
                {R.id.nav_newsfeed, "Newsfeed", TwitterFragment.class},
                {R.id.nav_notifications, "Notifications", NewsFeedFragment.class},
                {R.id.nav_gallery, "Gallery", GalleryFragment.class},
                {R.id.nav_schedule, "Schedule", ScheduleFragment.class},
                {R.id.nav_speakers, "Speakers", SpeakersFragment.class},
                {R.id.nav_partners_sponsors, "Partners & Sponsors", PartnersSponsorsFragment.class},
                {R.id.nav_brochure, "Brochure", BrochureFragment.class},
                {R.id.nav_venue, "Venue", VenueFragment.class},
                {R.id.nav_faq, "FAQ", FaqFragment.class},
                {R.id.nav_about, "About", AboutFragment.class},
                {R.id.nav_contact_us, "Contact us", ContactUsFragment.class},
        };
        Menu menu = ((android.support.design.widget.NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Checks that the table covers every menu item, so a new item with no row fails the test.
        assertEquals(items.length, menu.size());
        for (Object[] item : items) {
            select(activity, (Integer) item[0]);
            assertEquals(item[1], title(activity));
            // Compares exact classes, so a subclass in frame_content would fail.
            assertEquals(item[2], activity.getFragmentManager().findFragmentById(R.id.frame_content).getClass());
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        DashBoardActivity activity = AppRun.launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        AppRun.idle();
        activity.onBackPressed();
        // The close slides: let its time pass and the next frame settle it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Asks the drawer to apply its scroll state, since idling alone does not always settle it.
        drawer.computeScroll();
        AppRun.idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closed the drawer; the activity must still be running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // With the drawer shut, back finishes the dashboard.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brochureVenueAndAboutEachShowOnlyTheirText() throws Exception {
        // From the tweets to Venue, then About: no earlier screen stays in frame_content.
        DashBoardActivity activity = AppRun.launch();
        // Each row pairs a menu item with the one string its screen must show.
        int[][] screens = {
                {R.id.nav_venue, R.string.venue_text},
                {R.id.nav_about, R.string.about_text},
                {R.id.nav_brochure, R.string.brochure_text},
        };
        for (int[] screen : screens) {
            select(activity, screen[0]);
            // Only that one text may show, which also proves the earlier screen was replaced.
            assertEquals(Arrays.asList(activity.getString(screen[1])), screenTexts(activity));
        }
    }

    @Test
    public void faqShowsSixQuestionsWithFourAnswers() throws Exception {
        DashBoardActivity activity = AppRun.launch();
        select(activity, R.id.nav_faq);
        // Waits until the list has six rows.
        RecyclerView list = rows(activity, 6);
        for (int i = 0; i < 6; i++) {
            // The second string is FaqModel.toString: the four answers joined by newlines.
            assertEquals(Arrays.asList("What are the modes of Payments?",
                    "Crossed Cheque/DD\nCredit Card\nDebit Card\nNEFT (Bank Transfer)"), texts(list.getChildAt(i)));
        }
    }

    @Test
    public void detailScreenPicksItsFragmentByIdAndUpActsAsBack() throws Exception {
        AppRun.launch();
        ArrayList<Gallery> images = new ArrayList<Gallery>();
        // Sets one image so the full image screens can read index 0 of GalleryAdapter's static
        // list.
        images.add(JsonUtil.toModel("{\"image\":\"http://127.0.0.1:1/none.png\"}", Gallery.class));
        // The adapter is built only for its side effect of setting the static galleryList.
        new GalleryAdapter(RuntimeEnvironment.getApplication(), images);
        // Maps each "id" extra to the fragment it must select; "3" and "4" both open the full
        // image screen.
        Object[][] ids = {
                {"1", SpeakerProfileFragment.class},
                {"2", ScheduleDetailFragment.class},
                {"3", FullImageViewFragment.class},
                {"4", FullImageViewFragment.class},
        };
        for (Object[] id : ids) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerProfileActivity.class)
                    .putExtra("id", (String) id[0]).putExtra("index", "0").putExtra("data", "{\"name\":\"Mei Lin\",\"stext\":\"Talk\"}");
            SpeakerProfileActivity detail = Robolectric.buildActivity(SpeakerProfileActivity.class, intent).setup().get();
            assertEquals(id[1], detail.getFragmentManager().findFragmentById(R.id.frame_content).getClass());
            // Only id "4" puts its id into the fragment's arguments; the others leave "id" unset.
            assertEquals("4".equals(id[0]) ? "4" : null,
                    detail.getFragmentManager().findFragmentById(R.id.frame_content).getArguments().getString("id"));

            // The home item must be handled and must finish the screen, as back does.
            assertTrue(detail.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void testScreenLogsTheResponsesThatReachIt() throws Exception {
        DashBoardActivity activity = AppRun.launch();
        // Puts the test screen in place of the tweets screen, so it is the listener that gets the
        // news answer.
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_content, new TestFragment()).commit();
        AppRun.idle();
        // Clears earlier entries so only logs from this request can match.
        ShadowLog.clear();
        // The request is posted to the UI thread first and then run on a pool thread.
        BackgroundExecuter.getInstance().execute(new NewsFeedRequester());
        // Passes once a success log with the news JSON appears; without network it would time out.
        assertTrue(AppRun.waitUntil(() -> ShadowLog.getLogs().stream().anyMatch(
                log -> log.msg.startsWith("onGallerySuccess in Test Fragment : {\"news\":"))));
        // The click must not throw; no other result is checked.
        activity.findViewById(R.id.tv_test).performClick();
    }

    @Test
    public void fileLogAppendsEachMessage() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), WriteToFileExample.LOG_FILE);
        Logger.v("Start", "first");
        Logger.i("Start", "second");
        Logger.wrtOnFil("Start", "third");
        // Expects one line per call in call order. The third line shows wrtOnFil writing only the
        // message after the space.
        assertEquals(Arrays.asList("Start Logger.v first", "Start Logger.i second", " third"),
                Files.readAllLines(log.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void fileLogNeverThrowsWhenTheFileCannotBeWritten() {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), WriteToFileExample.LOG_FILE);
        // A directory at the log path makes FileWriter fail.
        assertTrue(log.mkdirs());
        Logger.v("Start", "lost");
        Logger.i("Start", "lost");
        // The calls returned normally and the directory is still there, so the failure was caught,
        // not thrown.
        assertTrue(log.isDirectory());
    }
}
