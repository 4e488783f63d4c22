/*
 * Base address and endpoint URLs for the API. All are implicitly public static final and are fixed
 * once when the interface is initialised.
 */
package com.pelrador.iitls.ws;

public interface URLConstants {


    String PROD_SERVER_IP = "";
    String DEV_SERVER_IP = "http://events-api.example/API_Exchange/Call.";

    // The system property iitls.api, when set, points the app at another server (a stand-in here).
    String URL_API = System.getProperty("iitls.api", DEV_SERVER_IP);
    /**
     * Each endpoint is the base plus a script name with no separator added, so the base itself
     * must end with whatever the server expects before that name.
     */
    String URL_API_NEWSFEED = URL_API + "news.php";
    String URL_API_GALLERY= URL_API + "gallery.php";
    String URL_API_SPEAKER = URL_API+ "speakers.php";
    String URL_API_SCHEDULE = URL_API + "schedule.php";
    String URL_API_NOTIFICATION= URL_API + "notification.php";
    String URL_API_TWITTER  = URL_API+ "Twitter.php";
    String URL_API_SPONSOR  = URL_API+ "sponsors.php";
    String URL_API_CONTACT  = URL_API+ "contact.php";

}
