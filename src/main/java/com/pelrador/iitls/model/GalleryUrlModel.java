/*
 * Holds the gallery answer: the list of images Gson reads from the "gallery" key.
 */
package com.pelrador.iitls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the gallery answer.
 */
public class GalleryUrlModel {

    /**
     * Null when the answer has no "gallery" key.
     */
    @SerializedName("gallery")
    @Expose
    private List<Gallery> gallery;

    /**
     * @return The gallery
     */
    public List<Gallery> getGallery() {
        return gallery;
    }

    /**
     * @param gallery The gallery
     */
    public void setGallery(List<Gallery> gallery) {
        // Replaces the list by reference; no copy is made.
        this.gallery = gallery;
    }
}
