/*
 * Package-private helpers that return the full endpoint URLs used by HTTPOperationController's
 * request methods. The class implements URLConstants only to use its constants without
 * qualification. Each method copies one constant through a StringBuilder and returns it unchanged,
 * so every call gives an equal string.
 */
package com.pelrador.iitls.ws;

class URLFactory implements URLConstants {

    /**
     * toString hands back a new String each call, but its content never varies from
     * URL_API_CONTACT.
     */
    static String createContact()
    {
        StringBuilder sb = new StringBuilder(URL_API_CONTACT);

        return sb.toString();
    }

    static String createGalleryURL() {
        StringBuilder sb = new StringBuilder(URL_API_GALLERY);

        return sb.toString();
    }
    static String createNewsFeedURL() {
        StringBuilder sb = new StringBuilder(URL_API_NEWSFEED);

        return sb.toString();
    }


    public static String createNotification() {
        StringBuilder sb = new StringBuilder(URL_API_NOTIFICATION);

        return sb.toString();
    }



    public static String createSpeaker() {
        StringBuilder sb = new StringBuilder(URL_API_SPEAKER);

        return sb.toString();
    }
    public static String createSponsor() {
        StringBuilder sb = new StringBuilder(URL_API_SPONSOR);

        return sb.toString();
    }

    public static String createSchedule() {
        StringBuilder sb = new StringBuilder(URL_API_SCHEDULE);

        return sb.toString();
    }



    static String createTwitter() {
        StringBuilder sb = new StringBuilder(URL_API_TWITTER);

        return sb.toString();
    }



}
