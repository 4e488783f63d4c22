/*
 * Holds one speaker that Gson fills from the keys named in the annotations, all kept as text.
 * SpeakerAdapter shows name, desg and imgpath, and sends the whole object as JSON to the detail
 * screen, so the same annotations are used when it is read back.
 */
package com.pelrador.iitls.model.speaker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a speaker.
 */
public class User {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Shown as the designation line in the speaker grid.
     */
    @SerializedName("desg")
    @Expose
    private String desg;
    @SerializedName("dept")
    @Expose
    private String dept;
    @SerializedName("desc")
    @Expose
    private String desc;
    /**
     * Passed to the image loader as the photo's URL.
     */
    @SerializedName("imgpath")
    @Expose
    private String imgpath;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The desg
     */
    public String getDesg() {
        return desg;
    }

    /**
     * @return The dept
     */
    public String getDept() {
        return dept;
    }

    /**
     * @return The desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return The imgpath
     */
    public String getImgpath() {
        return imgpath;
    }
}
