/*
 * Holds one news entry that Gson fills from the keys named in the annotations. Every field is kept
 * as the text the API sent, and no date or number is parsed. scheduleComparator sorts entries by
 * passing orderid and uid to Notify.compareOrder.
 */
package com.pelrador.iitls.model.newsfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrador.iitls.model.notification.Notify;

import java.util.Comparator;

/**
 * Gson model for a news entry; the annotated field names are the JSON keys.
 */
public class News {

    /**
     * Used only as the tie-breaker for entries without an orderid.
     */
    @SerializedName("uid")
    @Expose
    private String uid;
    /**
     * Kept as text; compareOrder gets it as sent.
     */
    @SerializedName("orderid")
    @Expose
    private String orderid;
    /**
     * Kept as text and never parsed here, so its format is whatever the API sends.
     */
    @SerializedName("pdate")
    @Expose
    private String pdate;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Kept as text, with no check that it is a valid link.
     */
    @SerializedName("rlink")
    @Expose
    private String rlink;

    /**
     * Orders as Notify.comparator does: entries with an orderid first, ascending by it, then the
     * others by uid.
     */
    public static Comparator<News> scheduleComparator = new Comparator<News>() {
        // Both entries' orderid and uid go to compareOrder, so the order rules live in one place
        // shared with Notify.
        @Override
        public int compare(News o1, News o2) {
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
     * @return The pdate
     */
    public String getPdate() {
        return pdate;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @return The rlink
     */
    public String getRlink() {
        return rlink;
    }
}
