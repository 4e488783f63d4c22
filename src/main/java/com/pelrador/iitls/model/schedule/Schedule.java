package com.pelrador.iitls.model.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Gson model for a schedule entry; "day" is "1", "2" or "3".
 */
public class Schedule {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("starttime")
    @Expose
    private String starttime;
    @SerializedName("endtime")
    @Expose
    private String endtime;
    @SerializedName("stext")
    @Expose
    private String stext;

    /**
     * Ascending by orderid when both have a non-empty one, otherwise ascending by uid; a value
     * that isn't a number makes the pair compare equal.
     */
    public static Comparator<Schedule> scheduleComparator = new Comparator<Schedule>() {
        @Override
        public int compare(Schedule o1, Schedule o2) {
            int dataResult = 0;
            try {
                if (o1.getOrderid() != null && !o1.getOrderid().isEmpty() && o2.getOrderid() != null && !o2.getOrderid().isEmpty()) {
                    dataResult = Integer.parseInt(o1.getOrderid()) - Integer.parseInt(o2.getOrderid());
                } else {
                    dataResult = Integer.parseInt(o1.getUid()) - Integer.parseInt(o2.getUid());
                }
            } catch (Exception e) {
            }
            return dataResult;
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
