/*
 * Holds the notifications answer: the list of entries Gson reads from the "notify" key.
 */
package com.pelrador.iitls.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the notifications answer.
 */
public class NotifyModel {

    /**
     * Null when the answer has no "notify" key.
     */
    @SerializedName("notify")
    @Expose
    private List<Notify> notify;

    /**
     * @return The notify
     */
    public List<Notify> getNotify() {
        return notify;
    }
}
