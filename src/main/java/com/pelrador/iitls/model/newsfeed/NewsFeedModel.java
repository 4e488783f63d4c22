/*
 * Holds the news answer: the list of entries Gson reads from the "news" key.
 */
package com.pelrador.iitls.model.newsfeed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the news answer.
 */
public class NewsFeedModel {

    /**
     * Null when the answer has no "news" key; unsorted until a caller applies
     * News.scheduleComparator.
     */
    @SerializedName("news")
    @Expose
    private List<News> news;

    /**
     * @return The news
     */
    public List<News> getNews() {
        return news;
    }
}
