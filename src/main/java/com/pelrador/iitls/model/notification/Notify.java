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
            int dataResult = 0;
            try {
                if (o1.getOrderid() != null && !o1.getOrderid().isEmpty() && o2.getOrderid() != null && !o2.getOrderid().isEmpty()) {
                    // Numeric order: "9" sorts before "10", e.g. 9 - 10 = -1.
                    dataResult = Integer.parseInt(o1.getOrderid()) - Integer.parseInt(o2.getOrderid());
                } else {
                    dataResult = Integer.parseInt(o1.getUid()) - Integer.parseInt(o2.getUid());
                }

            } catch (Exception e) {

            }
            // A null or non-integer value makes the pair compare equal (0), since the exception is
            // swallowed.
            return dataResult;

        }
    };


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
