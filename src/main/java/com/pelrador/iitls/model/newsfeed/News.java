package com.pelrador.iitls.model.newsfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * Gson model for a news entry; the annotated field names are the JSON keys.
 */
public class News {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("pdate")
    @Expose
    private String pdate;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("rlink")
    @Expose
    private String rlink;

    /**
     * Ascending by orderid when both have a non-empty one, otherwise ascending by uid; a value
     * that isn't a number makes the pair compare equal.
     */
    public static Comparator<News> scheduleComparator = new Comparator<News>() {
        @Override
        public int compare(News o1, News o2) {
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
