/*
 * Holds one name and value pair that HttpUrlConnectionUtil.post sets as a request header.
 */
package com.pelrador.iitls.ws;

/**
 * One extra request header, sent by HttpUrlConnectionUtil.
 */
public class CustomHttpParams {

    private final String name;
    private final String value;

    /**
     * Both parts are final, so the pair cannot change after it is built.
     */
    public CustomHttpParams(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
