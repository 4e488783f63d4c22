/*
 * Exercises the contact form and how each loading screen handles a failing API, against the local
 * server AppRun runs. Each test starts from a freshly launched dashboard. @After puts the normal
 * server back on its port, because serveError and stopApi change state that AppRun keeps for every
 * test. Outcomes are read from the server's stored messages, the latest toast and the latest
 * dialog's showing state, so each check first waits for the request that produces them.
 */
package com.pelrador.iitls;

import static com.pelrador.iitls.AppRun.select;
import static com.pelrador.iitls.AppRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.widget.EditText;

import com.pelrador.iitls.activity.DashBoardActivity;
import com.pelrador.iitls.fragment.NotificationsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The contact form, and what every loading screen does when the API fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactAndErrorsTest {

    private DashBoardActivity activity;

    @Before
    public void launch() throws Exception {
        activity = AppRun.launch();
    }

    @After
    public void restoreApi() throws Exception {
        // The next test's launch needs the normal server on the saved port, whether this test
        // stopped it or replaced it with the error server.
        AppRun.restartApi();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /**
     * Sets all four fields and clicks send, so every call submits; a rejected field shows its
     * message as the EditText's error.
     */
    private void fill(String name, String email, String phone, String query) {
        field(R.id.et_name).setText(name);
        field(R.id.et_email).setText(email);
        field(R.id.et_phone).setText(phone);
        field(R.id.et_queries).setText(query);
        activity.findViewById(R.id.btn_send).performClick();
    }

    private String toastAfterLoad() throws Exception {
        // Polls until any toast has been shown, then returns its text.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void validFormIsStoredAndTheFormEmptied() throws Exception {
        select(activity, R.id.nav_contact_us);
        // Counting first puts the new message at index before, whatever was stored earlier: with 2
        // stored it is read from get(2).
        int before = AppRun.api.getMessages().size();
        fill("Asha Rao", "asha@example.org", "9876543210", "Is parking available?");

        assertEquals("Message sent successfully", toastAfterLoad());
        // The map keys are the parameter names the server stored: name, email, mobile and msg.
        Map<String, String> stored = AppRun.api.getMessages().get(before);
        assertEquals("Asha Rao", stored.get("name"));
        assertEquals("asha@example.org", stored.get("email"));
        assertEquals("9876543210", stored.get("mobile"));
        assertEquals("Is parking available?", stored.get("msg"));
        for (int id : new int[] {R.id.et_name, R.id.et_email, R.id.et_phone, R.id.et_queries}) {
            assertEquals("", field(id).getText().toString());
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSendAnsweredWhileThePauseLastsClosesTheDialog() throws Exception {
        select(activity, R.id.nav_contact_us);
        fill("Asha Rao", "asha@example.org", "9876543210", "Hello");
        // Captured before the pause so the check below concerns this sending dialog, even if
        // another dialog appears later.
        Dialog sending = ShadowDialog.getLatestDialog();
        // Pauses while the send is in flight so the reply arrives while the activity is paused;
        // the dialog must still close.
        AppRun.dashboard.pause();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        AppRun.dashboard.resume();

        assertEquals("Message sent successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(sending.isShowing());
    }

    @Test
    public void contactServerErrorIsToastedAndTheFormKept() throws Exception {
        select(activity, R.id.nav_contact_us);
        // Swapped in after the screen has loaded, so only the send meets the error.
        AppRun.serveError(500, "Mailbox full");
        fill("Asha Rao", "asha@example.org", "9876543210", "Hello");

        // The toast text is the response body, and the form is not cleared on failure.
        assertEquals("Mailbox full", toastAfterLoad());
        assertEquals("Asha Rao", field(R.id.et_name).getText().toString());
    }

    @Test
    public void fieldsAreCheckedInOrderAndNothingIsSentOnABadOne() throws Exception {
        select(activity, R.id.nav_contact_us);
        // If any send started, its progress dialog would become the latest and differ from this
        // one.
        Dialog homeDialog = ShadowDialog.getLatestDialog();
        int before = AppRun.api.getMessages().size();

        // A short name fails first, and the email, though also bad, gets no error: the checks stop
        // at the first failing field.
        fill("Al", "not-an-email", "123", "");
        assertEquals("Enter valid Name", field(R.id.et_name).getError().toString());
        assertNull(field(R.id.et_email).getError());

        // With a valid name the email check runs, and the phone is not yet flagged.
        fill("Asha Rao", "asha@", "123", "");
        assertEquals("Enter valid Email id", field(R.id.et_email).getError().toString());
        assertNull(field(R.id.et_phone).getError());

        // Nine digits fail the phone check; the first test's ten digits pass.
        fill("Asha Rao", "asha@example.org", "987654321", "");
        assertEquals("Enter valid mobile number", field(R.id.et_phone).getError().toString());

        // Gives any request that did start time to reach the server and post its result before the
        // counts are compared.
        Thread.sleep(200);
        AppRun.idle();
        assertEquals(before, AppRun.api.getMessages().size());
        assertTrue(ShadowDialog.getLatestDialog() == homeDialog);
        // Shows that no toast at all was shown during this test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerToastsInternetNotAvailableAndClosesTheDialog() throws Exception {
        // With nothing on the port the connection fails, which the app reports as no internet.
        AppRun.stopApi();
        select(activity, R.id.nav_speakers);
        assertEquals("Internet not available", toastAfterLoad());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAnswerThatIsNoListClosesTheDialog() throws Exception {
        // One body that is not JSON and one JSON object that is not a list.
        for (String body : new String[] {"Unexpected answer", "{}"}) {
            // Frees the port held by the previous pass's error server, so serveError can bind it
            // again.
            AppRun.restartApi();
            AppRun.serveError(200, body);
            for (int item : new int[] {R.id.nav_newsfeed, R.id.nav_notifications, R.id.nav_gallery,
                    R.id.nav_speakers, R.id.nav_partners_sponsors, 0}) {
                // Item 0 stands for NotificationsFragment added by a transaction, since it is
                // reached that way rather than from the drawer.
                if (item == 0) {
                    activity.getFragmentManager().beginTransaction()
                            .replace(R.id.frame_content, new NotificationsFragment()).commit();
                } else {
                    select(activity, item);
                }
                // The message names the body and item so a failure shows which pair hung.
                assertTrue(body + " " + item, waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            }
        }
    }

    @Test
    public void aScreenDestroyedWhileLoadingClosesItsDialog() throws Exception {
        for (int item : new int[] {R.id.nav_newsfeed, R.id.nav_notifications, R.id.nav_gallery,
                R.id.nav_schedule, R.id.nav_speakers, R.id.nav_partners_sponsors}) {
            // A fresh launch per item, because the previous dashboard was destroyed.
            activity = AppRun.launch();
            ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
            // Run without idling so the fragment is added and shows its dialog while its load is
            // still in progress.
            activity.getFragmentManager().executePendingTransactions();
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Destroying the host mid-load must close the fragment's dialog.
            AppRun.dashboard.pause().stop().destroy();
            assertFalse(String.valueOf(item), loading.isShowing());
        }
    }

    @Test
    public void errorCodeToastsTheBodyAndClosesTheDialog() throws Exception {
        // Swapped in before selecting, so the screen's own load fails and its body becomes the
        // toast.
        AppRun.serveError(503, "Service down for maintenance");
        select(activity, R.id.nav_partners_sponsors);
        assertEquals("Service down for maintenance", toastAfterLoad());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
