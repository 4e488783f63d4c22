/*
 * Holds the speakers answer: the list of User entries Gson reads from the "user" key.
 */
package com.pelrador.iitls.model.speaker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the speakers answer; the API sends them under "user".
 */
public class SpeakerModel {

    /**
     * Null when the answer has no "user" key.
     */
    @SerializedName("user")
    @Expose
    private List<User> user;

    /**
     * @return The user
     */
    public List<User> getUser() {
        return user;
    }
}
