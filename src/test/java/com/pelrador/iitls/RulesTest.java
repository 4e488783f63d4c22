/*
 * Pins down, by example, the rules in ConstantUtil and in the model comparators. The validator and
 * age cases call ConstantUtil directly, with the ago helper turning an age into a timestamp
 * string. Every ordering case goes through the sorted helper: it builds models from JSON strings
 * with JsonUtil.toModel, sorts them with the comparator under test and reads back one field. A
 * wrong order therefore shows up as a list of uids or order ids. No test shares state with
 * another.
 */
package com.pelrador.iitls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.model.newsfeed.News;
import com.pelrador.iitls.model.notification.Notify;
import com.pelrador.iitls.model.schedule.Schedule;
import com.pelrador.iitls.model.sponsor.Sponsor;
import com.pelrador.iitls.utility.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * The rules that the screens rest on: the form's checks, the tweet age and the list orders.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void validatorsHoldTheirBounds() {
        // Names are expected to be 3 to 30 characters long: two letters fail, the 30-letter string
        // passes and the same string with a 31st letter fails.
        assertFalse(ConstantUtil.isValidName("Al"));
        assertTrue(ConstantUtil.isValidName("Ali"));
        assertTrue(ConstantUtil.isValidName("abcdefghijklmnopqrstuvwxyzabcd"));
        assertFalse(ConstantUtil.isValidName("abcdefghijklmnopqrstuvwxyzabcde"));
        // An address needs a part after the @ and a dotted domain, so "asha@example" with no dot
        // is refused.
        assertTrue(ConstantUtil.isValidEmailId("asha.rao@mail.example.org"));
        assertFalse(ConstantUtil.isValidEmailId("asha@"));
        assertFalse(ConstantUtil.isValidEmailId("asha@example"));
        // Ten digits pass and nine fail.
        assertTrue(ConstantUtil.isValidMobileNumber("9876543210"));
        assertFalse(ConstantUtil.isValidMobileNumber("987654321"));
    }

    /**
     * Formats the moment that lies the given number of milliseconds before now, in the yyyy-MM-dd
     * HH:mm:ss form the formatter reads. The format drops milliseconds, so the age read back can
     * be up to a second larger. That is why the cases add ten minutes or ten seconds, keeping
     * clear of a unit boundary.
     */
    private static String ago(long millis) {
        return ConstantUtil.getDateInTwitterFormat(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis)));
    }

    @Test
    public void tweetAgeIsGivenInItsLargestUnit() {
        // 50 hours is 2 days and 2 hours, and only the largest whole unit is kept, so the text is
        // "2 d".
        assertEquals("2 d", ago(50L * 3600 * 1000));
        assertEquals("3 h", ago((3 * 60 + 10) * 60 * 1000L));
        assertEquals("5 m", ago((5 * 60 + 10) * 1000L));
        assertEquals("20 s", ago(20 * 1000L));
        // Text that does not parse gives the literal "Exception" rather than a thrown error.
        assertEquals("Exception", ConstantUtil.getDateInTwitterFormat("yesterday"));
    }

    /** Sorts items made from JSON objects and gives one field of each, in order. */
    private static <T> List<String> sorted(Class<T> type, Comparator<T> comparator, Function<T, String> field,
                                           String... items) {
        List<T> list = new ArrayList<T>();
        for (String item : items) {
            list.add(JsonUtil.toModel(item, type));
        }
        // Collections.sort is stable, so items the comparator treats as equal keep their input
        // order.
        Collections.sort(list, comparator);
        List<String> fields = new ArrayList<String>();
        for (T item : list) {
            fields.add(field.apply(item));
        }
        return fields;
    }

    @Test
    public void tweetsSortNewestFirstElseByUid() {
        // This Sponsor is the tweet model, a different class from model.sponsor.Sponsor, hence the
        // full names.
        Class<com.pelrador.iitls.model.twitter.Sponsor> tweet = com.pelrador.iitls.model.twitter.Sponsor.class;
        Comparator<com.pelrador.iitls.model.twitter.Sponsor> newestFirst =
                com.pelrador.iitls.model.twitter.Sponsor.twitterComparator;
        // The created times are one second apart, and the later one, uid 2, comes first.
        assertEquals(Arrays.asList("2", "1"), sorted(tweet, newestFirst, com.pelrador.iitls.model.twitter.Sponsor::getUid,
                "{\"uid\":\"1\",\"created\":\"2026-12-01 10:00:00\"}",
                "{\"uid\":\"2\",\"created\":\"2026-12-01 10:00:01\"}"));
        // An unreadable created value does not throw. The test expects the pair to fall back to
        // uid order, 3 before 7.
        assertEquals(Arrays.asList("3", "7"), sorted(tweet, newestFirst, com.pelrador.iitls.model.twitter.Sponsor::getUid,
                "{\"uid\":\"7\",\"created\":\"2026-12-01 10:00:00\"}",
                "{\"uid\":\"3\",\"created\":\"not a date\"}"));
        com.pelrador.iitls.model.twitter.Sponsor first = JsonUtil.toModel("{\"uid\":\"1\",\"created\":\"2026-12-01 10:00:00\"}", tweet);
        com.pelrador.iitls.model.twitter.Sponsor second = JsonUtil.toModel("{\"uid\":\"2\",\"created\":\"2026-12-01 10:00:00\"}", tweet);
        // Equal readable times compare as 0 both ways despite different uids, so uid breaks no tie
        // between readable dates.
        assertEquals(0, newestFirst.compare(first, second));
        assertEquals(0, newestFirst.compare(second, first));
    }

    @Test
    public void notificationsSortByOrderIdFirstThenByUid() {
        // Order ids compare as numbers, putting 9 before 10, where text order would put "10"
        // first.
        assertEquals(Arrays.asList("9", "10"), sorted(Notify.class, Notify.comparator, Notify::getOrderid,
                "{\"uid\":\"1\",\"orderid\":\"10\"}", "{\"uid\":\"2\",\"orderid\":\"9\"}"));
        // An empty orderid sorts after a set one, whatever the uids.
        assertEquals(Arrays.asList("5", "2"), sorted(Notify.class, Notify.comparator, Notify::getUid,
                "{\"uid\":\"5\",\"orderid\":\"1\"}", "{\"uid\":\"2\",\"orderid\":\"\"}"));
        // The same three entries in either order: by uid alone 1 < 5 < 9, by orderid 9 before 1.
        assertEquals(Arrays.asList("9", "1", "5"), sorted(Notify.class, Notify.comparator, Notify::getUid,
                "{\"uid\":\"5\"}", "{\"uid\":\"1\",\"orderid\":\"3\"}", "{\"uid\":\"9\",\"orderid\":\"1\"}"));
        assertEquals(Arrays.asList("9", "1", "5"), sorted(Notify.class, Notify.comparator, Notify::getUid,
                "{\"uid\":\"9\",\"orderid\":\"1\"}", "{\"uid\":\"5\"}", "{\"uid\":\"1\",\"orderid\":\"3\"}"));
        // With no orderid anywhere, uid decides: 1 before x, and the item with no uid at all, read
        // back as null, last.
        assertEquals(Arrays.asList("1", "x", null), sorted(Notify.class, Notify.comparator, Notify::getUid,
                "{\"uid\":\"x\"}", "{}", "{\"uid\":\"1\"}"));
    }

    @Test
    public void sponsorsNewsAndScheduleShareTheNotificationOrder() {
        // Sponsors order by orderid too, so uid 2 with orderid 1 leads.
        assertEquals(Arrays.asList("2", "1"), sorted(Sponsor.class, Sponsor.sponsor_partnerComparator, Sponsor::getUid,
                "{\"uid\":\"1\",\"orderid\":\"2\"}", "{\"uid\":\"2\",\"orderid\":\"1\"}"));
        // The non-numeric order ids x and y sort after the numeric 10. Between those two, uid
        // decides as a number, so 9 comes before 10 although text order would say otherwise.
        assertEquals(Arrays.asList("3", "9", "10"), sorted(Sponsor.class, Sponsor.sponsor_partnerComparator, Sponsor::getUid,
                "{\"uid\":\"9\",\"orderid\":\"x\"}", "{\"uid\":\"10\",\"orderid\":\"y\"}",
                "{\"uid\":\"3\",\"orderid\":\"10\"}"));
        // One input array feeds three comparators, so News and Schedule must put a blank orderid
        // after a set one exactly as Sponsor does.
        String[] noOrderId = {"{\"uid\":\"2\",\"orderid\":\"\"}", "{\"uid\":\"5\",\"orderid\":\"1\"}"};
        assertEquals(Arrays.asList("5", "2"), sorted(Sponsor.class, Sponsor.sponsor_partnerComparator, Sponsor::getUid, noOrderId));
        assertEquals(Arrays.asList("5", "2"), sorted(News.class, News.scheduleComparator, News::getUid, noOrderId));
        assertEquals(Arrays.asList("5", "2"), sorted(Schedule.class, Schedule.scheduleComparator, Schedule::getUid, noOrderId));
    }
}
