/*
 * Gson-mapped record of one entry carrying uid, screen name, creation time, text, author, and
 * image and media URLs, with a comparator that puts the newest entry first. twitterComparator
 * parses each created value with a formatter built on every call. If either value fails to parse,
 * it falls back to comparing uids as integers. toString shows only uid and created.
 */
package com.pelrador.iitls.model.twitter;

import com.pelrador.iitls.utility.Logger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class Sponsor {
    @SerializedName("orderid")
    @Expose
    private String orderid;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    /**
     * For time ordering this must match yyyy-MM-dd HH:mm:ss; any other form drops the comparison
     * to uid order.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("stext")
    @Expose
    private String stext;
    @SerializedName("tweet_by")
    @Expose
    private String tweetBy;
    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("media_url")
    @Expose
    private String mediaUrl;

    /**
     * Sorts by created, descending: the later timestamp returns -1 and so comes first. For two
     * entries one second apart, the later one sorts ahead.
     */
    public static Comparator<Sponsor> twitterComparator = new Comparator<Sponsor>() {
        @Override
        public int compare(Sponsor o1, Sponsor o2) {
            int dataResult = 0;
            String inputPattern = "yyyy-MM-dd HH:mm:ss";

            // Built fresh on each comparison, so no formatter state is shared between calls. It
            // uses the default locale and time zone.
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

            try {
                // Text that does not fit the pattern throws ParseException, which the catch turns
                // into uid order.
                Date date1 = inputFormat.parse(o1.getCreated());

                Date date2 = inputFormat.parse(o2.getCreated());
                // Equal timestamps give 0.
                if (date1.getTime() > date2.getTime()) {
                    dataResult = -1;
                } else if (date1.getTime() < date2.getTime()) {
                    dataResult = 1;
                }

            } catch (Exception e) {
                Logger.e("", "Parse exceptipn twitterComparator :" + e.toString());
                // Fallback is ascending numeric uid, the opposite direction to the date order. For
                // example, uids 7 and 12 give -5, so 7 sorts first.
                dataResult = Integer.parseInt(o1.getUid()) - Integer.parseInt(o2.getUid());
            }
            return dataResult;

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
     * @return The screenName
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * @param screenName The screen_name
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * @return The created
     */
    public String getCreated() {
        return created;
    }

    /**
     * @param created The created
     */
    public void setCreated(String created) {
        this.created = created;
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

    /**
     * @return The tweetBy
     */
    public String getTweetBy() {
        return tweetBy;
    }

    /**
     * @param tweetBy The tweet_by
     */
    public void setTweetBy(String tweetBy) {
        this.tweetBy = tweetBy;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }


    /**
     * @return The mediaUrl
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * @param mediaUrl The media_url
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Limited to the two values the comparator works from.
     */
    @Override
    public String toString() {
        return "Sponsor{" +
                "uid='" + uid + '\'' +
                ", Created='" + created + '\'' +
                '}';
    }
}
