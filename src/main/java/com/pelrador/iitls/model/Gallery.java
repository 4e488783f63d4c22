/*
 * Holds one gallery image, read by Gson from the "image" key.
 */
package com.pelrador.iitls.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one gallery image.
 */
public class Gallery {

    /**
     * There is no setter, so only Gson parsing fills this field.
     */
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }
}
