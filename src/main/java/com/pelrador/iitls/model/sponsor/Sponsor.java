package com.pelrador.iitls.model.sponsor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrador.iitls.model.notification.Notify;

import java.util.Comparator;

/**
 * Gson model for a sponsor entry; the annotated field names are the JSON keys.
 */
public class Sponsor {

    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("sname")
    @Expose
    private String sname;
    @SerializedName("slink")
    @Expose
    private String slink;

    @SerializedName("slogo")
    @Expose
    private String slogo;
    @SerializedName("stext")
    @Expose
    private String stext;

    /**
     * Orders as Notify.comparator does: entries with an orderid first, ascending by it, then the
     * others by uid.
     */
    public static Comparator<Sponsor> sponsor_partnerComparator = new Comparator<Sponsor>() {
        @Override
        public int compare(Sponsor o1, Sponsor o2) {
            return Notify.compareOrder(o1.getOrderid(), o1.getUid(), o2.getOrderid(), o2.getUid());
        }
    };


    /**
     * @return The orderid
     */
    public String getOrderid() {
        return orderid;
    }

    /**
     * @param orderid The orderid
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * @return The uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param uid The uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * @return The sname
     */
    public String getSname() {
        return sname;
    }

    /**
     * @param sname The sname
     */
    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * @return The slink
     */
    public String getSlink() {
        return slink;
    }

    /**
     * @param slink The slink
     */
    public void setSlink(String slink) {
        this.slink = slink;
    }

    /**
     * @return The slogo
     */
    public String getSlogo() {
        return slogo;
    }

    /**
     * @param slogo The slogo
     */
    public void setSlogo(String slogo) {
        this.slogo = slogo;
    }

    /**
     * @return The stext
     */
    public String getStext() {
        return stext;
    }

    /**
     * @param stext The stext
     */
    public void setStext(String stext) {
        this.stext = stext;
    }

}
