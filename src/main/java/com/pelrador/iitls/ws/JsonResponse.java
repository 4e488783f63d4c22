/*
 * Holds one HTTP answer, its status code and its body text, both fixed when the object is built.
 */
package com.pelrador.iitls.ws;

/**
 * The status code and body text of one HTTP answer.
 */
public class JsonResponse {

    private final int responseCode;
    private final String responseString;

    /**
     * responseString is stored as given; HttpUrlConnectionUtil passes an empty string, never null,
     * when there is no body.
     */
    public JsonResponse(int responseCode, String responseString) {
        this.responseCode = responseCode;
        this.responseString = responseString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseString() {
        return responseString;
    }
}
