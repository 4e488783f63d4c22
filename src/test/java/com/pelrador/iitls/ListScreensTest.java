/*
 * Checks each list screen's rows and tap targets against the data the local API server returns.
 * Each test launches the dashboard, picks a drawer item, waits with AppRun.rows for the expected
 * number of row views and reads their texts depth-first. A tap is checked by taking the intent the
 * app recorded. For detail screens, SpeakerProfileActivity is built from that intent and the
 * fragment it shows in frame_content is inspected. Full-image swipes are sent as raw touch events,
 * and the fragment's private currentPos is read through reflection.
 */
package com.pelrador.iitls;

import static com.pelrador.iitls.AppRun.rows;
import static com.pelrador.iitls.AppRun.select;
import static com.pelrador.iitls.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrador.iitls.activity.DashBoardActivity;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.fragment.FullImageViewFragment;
import com.pelrador.iitls.fragment.NotificationsFragment;
import com.pelrador.iitls.fragment.ScheduleDetailFragment;
import com.pelrador.iitls.fragment.SpeakerProfileFragment;
import com.pelrador.iitls.utility.RoundImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The screens that load lists from the stand-in API, opened from the drawer as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private DashBoardActivity activity;

    @Before
    public void launch() throws Exception {
        activity = AppRun.launch();
    }

    private static String image(String name) {
        // Built from the running server's port, chosen at start, so expected URLs match what the
        // server hands out.
        return "http://127.0.0.1:" + AppRun.api.getPort() + "/images/" + name + ".png";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row and starts the detail screen with the intent that the tap sent. */
    private SpeakerProfileActivity open(RecyclerView list, int row, View tapped, String id) {
        (tapped != null ? tapped : list.findViewHolderForAdapterPosition(row).itemView).performClick();
        // A given view is tapped instead of the whole row, for rows whose image is the target; the
        // started activity is not launched, only recorded.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpeakerProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The tests pair "1" with a speaker profile, "2" with a schedule entry, and "3" and "4"
        // with a full image.
        assertEquals(id, intent.getStringExtra("id"));
        // Built from the recorded intent so its extras reach the detail screen.
        return Robolectric.buildActivity(SpeakerProfileActivity.class, intent).setup().get();
    }

    private static Fragment shown(Activity activity) {
        // The fragment currently shown in the content container.
        return activity.getFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void tweetsShowNewestFirstAndOpenTheirMedia() throws Exception {
        // No drawer selection: the dashboard's home screen is this tweet list.
        RecyclerView list = rows(activity, 4);
        // Row texts hold the author at index 0, the age at 2 and the tweet at 3.
        assertEquals("iitls_event @IITLS Summit", texts(list.getChildAt(0)).get(0));
        assertEquals("Doors open tomorrow at 9 am.", texts(list.getChildAt(0)).get(3));
        assertEquals("tech_reporter @Tech Reporter", texts(list.getChildAt(1)).get(0));
        assertEquals("Registrations are open! See you at the summit.", texts(list.getChildAt(3)).get(3));
        // The age looks like "5 d ", digits then a trailing space.
        assertTrue(texts(list.getChildAt(3)).get(2).matches("\\d+ d "));
        // A tweet without media hides its image view.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_twitter_image).getVisibility());

        // Tapping the media of row 1 opens the full image with that tweet's image URL as "data".
        SpeakerProfileActivity detail = open(list, 1, list.getChildAt(1).findViewById(R.id.tv_twitter_image), "3");
        assertEquals(image("gallery2"), shown(detail).getArguments().getString("data"));
        assertTrue(shown(detail) instanceof FullImageViewFragment);
    }

    @Test
    public void newsRowsAreOrderedAndOpenTheirLink() throws Exception {
        select(activity, R.id.nav_notifications);
        RecyclerView list = rows(activity, 4);
        // A row reads heading, date and body; the fourth row's date below confirms the order.
        assertEquals(Arrays.asList("News", "2026-12-01", "Summit announced for December 16-18."),
                texts(list.getChildAt(0)));
        assertEquals("2026-12-14", texts(list.getChildAt(3)).get(1));

        // A row tap hands the item's link to ACTION_VIEW rather than opening an in-app screen.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.org/news/announcement"), intent.getData());
    }

    @Test
    public void galleryOpensTheFullImageAndSwipesStepThroughIt() throws Exception {
        select(activity, R.id.nav_gallery);
        RecyclerView list = rows(activity, 4);
        // Two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        SpeakerProfileActivity detail = open(list, 1, null, "4");
        // The tapped row's index is passed as a string argument.
        assertEquals("1", shown(detail).getArguments().getString("index"));
        View image = detail.findViewById(R.id.iv_full_image);
        // Right-to-left (300 to 20) steps forward from 1 to 2; the two left-to-right swipes then
        // step back 2, 1, 0.
        swipe(image, 300, 20);
        assertEquals(2, position(shown(detail)));
        swipe(image, 20, 300);
        swipe(image, 20, 300);
        assertEquals(0, position(shown(detail)));
    }

    @Test
    public void fullImageSwipesStopAtBothEnds() throws Exception {
        select(activity, R.id.nav_gallery);
        RecyclerView list = rows(activity, 4);
        SpeakerProfileActivity first = open(list, 0, null, "4");
        View image = first.findViewById(R.id.iv_full_image);
        // From the first image a backward swipe stays at 0.
        swipe(image, 20, 300);
        assertEquals(0, position(shown(first)));

        SpeakerProfileActivity last = open(list, 3, null, "4");
        image = last.findViewById(R.id.iv_full_image);
        // Index 3 is the last of four images, so a forward swipe stays there.
        swipe(image, 300, 20);
        assertEquals(3, position(shown(last)));
        // A vertical swipe does not step.
        fling(image, 100, 20, 100, 300);
        assertEquals(3, position(shown(last)));
    }

    private static void swipe(View view, float fromX, float toX) {
        // A purely horizontal move at y 100.
        fling(view, fromX, 100, toX, 100);
    }

    private static void fling(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share this down time and follow it by 0, 10 and 20 ms, so a swipe
        // covers 280 pixels in 20 ms.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The midpoint move gives the gesture handling movement between down and up.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static int position(Fragment fullImage) throws Exception {
        Field currentPos = FullImageViewFragment.class.getDeclaredField("currentPos");
        // Lets the read work whatever the field's access.
        currentPos.setAccessible(true);
        return currentPos.getInt(fullImage);
    }

    @Test
    public void scheduleShowsDayOneAndOpensAnEntry() throws Exception {
        select(activity, R.id.nav_schedule);
        // Day 1 has three sessions.
        RecyclerView list = rows(activity, 3);
        assertEquals("Day 1", text(activity, R.id.tv_day));
        // Texts alternate title and time range for each row.
        assertEquals(Arrays.asList("Registration", "09:00 to 10:00", "Opening Keynote", "10:00 to 11:30",
                "Panel Discussion", "14:00 to 15:30"), texts(list));

        SpeakerProfileActivity detail = open(list, 0, null, "2");
        assertTrue(shown(detail) instanceof ScheduleDetailFragment);
        // The detail texts carry the prefixes the screen adds to the entry's values.
        assertEquals("Start at  @09:00 to 10:00", text(detail, R.id.tv_date));
        assertEquals("Location at  New Delhi", text(detail, R.id.tv_location));
        assertEquals("Badge pick-up at the main hall.", text(detail, R.id.tv_desc));
    }

    @Test
    public void scheduleArrowsCycleTheDaysBothWaysWithoutARequest() throws Exception {
        select(activity, R.id.nav_schedule);
        RecyclerView list = rows(activity, 3);
        // Each step gives the button's field name, the day then shown and its titles: previous
        // from Day 1 wraps to Day 3, and forward from Day 3 wraps back to Day 1.
        String[][] expected = {
                {"ib_previous", "Day 3", "Research Talks", "Closing Ceremony"},
                {"ib_forward", "Day 1", "Registration", "Opening Keynote", "Panel Discussion"},
                {"ib_forward", "Day 2", "Workshops", "Startup Showcase"},
                {"ib_forward", "Day 3", "Research Talks", "Closing Ceremony"},
                {"ib_forward", "Day 1", "Registration", "Opening Keynote", "Panel Discussion"},
        };
        for (String[] step : expected) {
            // Resolves the button id from its R.id field name.
            activity.findViewById(R.id.class.getField(step[0]).getInt(null)).performClick();
            // Idling alone is enough because switching days sends no request; a network load would
            // need waitUntil.
            AppRun.idle();
            List<String> shown = texts(list);
            assertEquals(step[1], text(activity, R.id.tv_day));
            // Each row has two texts, title and time, so two titles give four texts.
            assertEquals(step.length - 2, shown.size() / 2);
            for (int i = 2; i < step.length; i++) {
                // Titles sit at the even indexes.
                assertEquals(step[i], shown.get((i - 2) * 2));
            }
        }
    }

    @Test
    public void speakersOpenTheirProfile() throws Exception {
        select(activity, R.id.nav_speakers);
        RecyclerView list = rows(activity, 4);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // A speaker row shows the name, then the designation.
        assertEquals(Arrays.asList("Mei Lin", "Research Scientist"), texts(list.getChildAt(2)));

        SpeakerProfileActivity detail = open(list, 2, null, "1");
        assertTrue(shown(detail) instanceof SpeakerProfileFragment);
        assertEquals("Mei Lin", text(detail, R.id.tv_name));
        assertEquals("Research Scientist", text(detail, R.id.tv_designation));
        assertEquals("Dept:-Machine Learning", text(detail, R.id.tv_dept));
        // The message is "About ", the name, a blank line, then the bio.
        assertEquals("About Mei Lin\n\nStudies efficient neural networks.", text(detail, R.id.tv_speaker_msg));

        RoundImageView photo = list.getChildAt(0).findViewById(R.id.iv_speaker);
        // A bitmap is drawn first, then a plain color drawable, to check that the second draw does
        // not reuse what the bitmap set up.
        photo.setImageBitmap(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888));
        photo.draw(new Canvas());
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        // A fresh canvas, so its shadow records only the second draw: a red rect, and a circle
        // whose paint has no shader.
        Canvas canvas = new Canvas();
        photo.draw(canvas);
        assertEquals(Color.RED, shadowOf(canvas).getLastDrawnRect().paint.getColor());
        assertEquals(null, shadowOf(canvas).getDrawnCircle(0).paint.getShader());
    }

    @Test
    public void sponsorsAreSortedInATwoColumnGrid() throws Exception {
        select(activity, R.id.nav_partners_sponsors);
        RecyclerView list = rows(activity, 4);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // The expected order is not alphabetical, so it checks the app's own sort.
        assertEquals(Arrays.asList("Northwind Labs", "Blue Harbor", "Summit Media", "Greenfield Tech"), texts(list));
    }

    @Test
    public void notificationsListIsSortedWhenAHostAddsIt() throws Exception {
        // Added directly by a transaction, not through the drawer, as another host screen would.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.frame_content, new NotificationsFragment()).commit();
        RecyclerView list = rows(activity, 3);
        // Each row reads the heading "News", then the message.
        assertEquals(Arrays.asList("News", "Welcome to the IITLS Summit app.",
                "News", "The opening keynote starts at 10:00 in the main hall.",
                "News", "Lunch is served on the first floor."), texts(list));
    }
}
