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
     * The order of Notify.comparator, which the news, schedule and sponsor lists share: entries
     * with an orderid come first, ascending by it, then the others ascending by uid.
     */
    public static int compareOrder(String orderid1, String uid1, String orderid2, String uid2) {
        boolean hasOrder1 = orderid1 != null && !orderid1.isEmpty();
        boolean hasOrder2 = orderid2 != null && !orderid2.isEmpty();
        if (hasOrder1 && hasOrder2) {
            return compareIds(orderid1, orderid2);
        } else if (hasOrder1 || hasOrder2) {
            return hasOrder1 ? -1 : 1;
        }
        return compareIds(uid1, uid2);
    }

    /**
     * Numeric order for integers, so "9" sorts before "10"; they come before other ids, which
     * compare as text, and a missing id comes last.
     */
    private static int compareIds(String id1, String id2) {
        Integer number1 = toInteger(id1);
        Integer number2 = toInteger(id2);
        if (number1 != null && number2 != null) {
            return number1.compareTo(number2);
        } else if (number1 != null || number2 != null) {
            return number1 != null ? -1 : 1;
        } else if (id1 == null || id2 == null) {
            return id1 == null ? (id2 == null ? 0 : 1) : -1;
        }
        return id1.compareTo(id2);
    }

    private static Integer toInteger(String id) {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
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
