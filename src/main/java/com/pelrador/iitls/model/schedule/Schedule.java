/*
 * Holds one schedule entry that Gson fills from the keys named in the annotations. Every field
 * stays as the text the API sent, including day, starttime and endtime, so nothing is parsed or
 * checked here. scheduleComparator sorts entries by handing orderid and uid to
 * Notify.compareOrder, the same rule that News uses.
 */
package com.pelrador.iitls.model.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrador.iitls.model.notification.Notify;

import java.util.Comparator;

/**
 * Gson model for a schedule entry; "day" is "1", "2" or "3".
 */
public class Schedule {

    /**
     * Tie-breaker for entries without an orderid.
     */
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    /**
     * Kept as text, so a caller grouping by day compares strings, not numbers.
     */
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Start and end times are kept as sent and never compared here, so an end before a start is
     * not caught.
     */
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    /**
     * Extra text for the entry, read from the "stext" key.
     */
    @SerializedName("stext")
    @Expose
    private String stext;

    /**
     * Orders as Notify.comparator does: entries with an orderid first, ascending by it, then the
     * others by uid.
     */
    public static Comparator<Schedule> scheduleComparator = new Comparator<Schedule>() {
        @Override
        public int compare(Schedule o1, Schedule o2) {
            // Delegates the ordering so that schedule and news entries sort by the same rule.
            return Notify.compareOrder(o1.getOrderid(), o1.getUid(), o2.getOrderid(), o2.getUid());
        }
    };

    /**
     * @return The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @return The orderid
     */
    public String getOrderid() {
        return orderid;
    }

    /**
     * @return The day
     */
    public String getDay() {
        return day;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The starttime
     */
    public String getStarttime() {
        return starttime;
    }

    /**
     * @return The endtime
     */
    public String getEndtime() {
        return endtime;
    }

    /**
     * @return The stext
     */
    public String getStext() {
        return stext;
    }
}
