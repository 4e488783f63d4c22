/*
 * Holds the sponsors answer: the list of Sponsor entries Gson reads from the "sponsor" key.
 */
package com.pelrador.iitls.model.sponsor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the sponsors answer.
 */
public class SponsorModel {

    /**
     * Null when the answer has no "sponsor" key.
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
