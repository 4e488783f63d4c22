package com.pelrador.iitls.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Notify {

    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("note")
    @Expose
    private String note;


    /**
     * Ascending by orderid when both have a non-empty one, otherwise ascending by uid.
     */
    public static Comparator<Notify> comparator = new Comparator<Notify>() {
        @Override
        public int compare(Notify o1, Notify o2) {
            return compareOrder(o1.getOrderid(), o1.getUid(), o2.getOrderid(), o2.getUid());
        }
    };

    /**
     * The order of Notify.comparator, which the news and schedule lists share.
     */
    public static int compareOrder(String orderid1, String uid1, String orderid2, String uid2) {
        int dataResult = 0;
        try {
            if (orderid1 != null && !orderid1.isEmpty() && orderid2 != null && !orderid2.isEmpty()) {
                // Numeric order: "9" sorts before "10", e.g. 9 - 10 = -1.
                dataResult = Integer.parseInt(orderid1) - Integer.parseInt(orderid2);
            } else {
                dataResult = Integer.parseInt(uid1) - Integer.parseInt(uid2);
            }

        } catch (Exception e) {

        }
        // A null or non-integer value makes the pair compare equal (0), since the exception is
        // swallowed.
        return dataResult;
    }


    /**
     *
     * @return
     * The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     *
     * @param uid
     * The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     *
     * @return
     * The orderid
     */
    public String getOrderid() {
        return orderid;
    }

    /**
     *
     * @param orderid
     * The orderid
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     *
     * @return
     * The note
     */
    public String getNote() {
        return note;
    }

    /**
     *
     * @param note
     * The note
     */
    public void setNote(String note) {
        this.note = note;
    }

}
