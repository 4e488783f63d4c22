/*
 * Holds the tweets answer: the list Gson reads from the "sponsor" key.
 */
package com.pelrador.iitls.model.twitter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the tweets answer; the API sends the tweets under "sponsor".
 */
public class TwitterModel {

    /**
     * Sponsor is named without an import, so it is the class in this package, not the one in
     * model.sponsor.
     */
    @SerializedName("sponsor")
    @Expose
    private List<Sponsor> sponsor;

    /**
     * @return The sponsor
     */
    public List<Sponsor> getSponsor() {
        return sponsor;
    }
}
