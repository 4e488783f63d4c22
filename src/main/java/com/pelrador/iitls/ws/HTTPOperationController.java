/*
 * Singleton that sends the app's form-encoded POST requests to the event API. Each request method
 * gets its endpoint from URLFactory and builds a fixed key=value body with URLEncoder. It logs the
 * URL and body through Logger, then passes them to HttpUrlConnectionUtil.post with a form content
 * type, a JSON Accept value and a list of CustomHttpParams. Every method catches any exception,
 * logs it and returns null, so callers must check for a null JsonResponse.
 */
package com.pelrador.iitls.ws;

import com.pelrador.iitls.utility.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HTTPOperationController {
    private final String TAG = HTTPOperationController.class.getSimpleName();
    private static final String HEADER_USER_AGENT = "user-agent";
    /**
     * Created eagerly when the class loads, so getInstance needs no lazy check and every caller
     * shares this one object.
     */
    private static HTTPOperationController instance = new HTTPOperationController();
    public static int likeCounter = 0;

    private final String CONTENT_TYPE = "application/json";
    private final String CONTENT_TYPE_FORM_DATA = "application/x-www-form-urlencoded";
    private final String ACCEPT = "application/json";
    private final String HEADER_TOKEN = "token";

    /**
     * Private, so the only instance is the one held in instance.
     */
    private HTTPOperationController() {
    }

    public synchronized static HTTPOperationController getInstance() {
        return instance;
    }

    /**
     * Builds a multipart-style body. For each key with a non-null value it appends a CRLF, a "--"
     * line, a Content-Disposition header naming the key, a blank line and the value. Keys with
     * null values are left out, and the order follows the map's iteration order.
     */
    private String createPostBody(Map<String, String> params) {
        StringBuilder sbPost = new StringBuilder();
        for (String key : params.keySet()) {
            if (params.get(key) != null) {
                sbPost.append("\r\n" + "--" + "\r\n");
                sbPost.append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n\r\n");
                sbPost.append(params.get(key));
            }
        }
        return sbPost.toString();
    }

    public byte[] getBody() {

        Map<String, String> params = new HashMap<String, String>();
        // getBody always produces this one-field body, built through createPostBody rather than
        // the URL-encoded form the request methods send.
        params.put("gallery", "sgallery");

        String postBody = createPostBody(params);
        // getBytes without a charset uses the platform's default encoding.
        return postBody.getBytes();
    }



    /*******************
     * APIS START HERE
     *******************/

    public JsonResponse requestGallery() {
        String url = URLFactory.createGalleryURL();
        // Stays null unless post returns normally, so an exception at any earlier step, or inside
        // post, gives a null result.
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestGallery() url: " + url);

            CustomHttpParams param = new CustomHttpParams("gallery", "sgallery");

            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();

            // URLEncoder turns reserved characters into %XX and spaces into +. It declares a
            // checked UnsupportedEncodingException for the charset name, which is why the body is
            // built inside the try.
            String urlParameters = "gallery=" + URLEncoder.encode("sgallery", "UTF-8");

            Logger.d(TAG, "requestGallery() body: " + urlParameters);
            // Here httpParams has no entries, since nothing is added to it.
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            // Logger.e writes only while isShowLog is true, so with logging off a failure shows
            // only as the null return.
            Logger.e(TAG, "ERROR: requestGallery()" + e.toString());
        }
        return jsonResponse;
    }

    public JsonResponse requestNewsFeed() {
        String url = URLFactory.createNewsFeedURL();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestNewsFeed() url: " + url);

            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");

            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();

            String urlParameters = "ltnews=" + URLEncoder.encode("lnews", "UTF-8");

            Logger.d(TAG, "requestNewsFeed() body: " + urlParameters);

            // The list carries the single ("ltnews", "lnews") pair into post alongside the body.
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestNewsFeed()" + e.toString());
        }
        return jsonResponse;
    }

    public JsonResponse requestNotification() {
        String url = URLFactory.createNotification();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestNotification() url: " + url);
            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");
            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();
            String urlParameters = "notify=" + URLEncoder.encode("snotify", "UTF-8");

            Logger.d(TAG, "requestNotification() body: " + urlParameters);
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestNotification()" + e.toString());
        }
        return jsonResponse;
    }



    public JsonResponse requestSpeaker() {
        String url = URLFactory.createSpeaker();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestNotification() url: " + url);
            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");
            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();
            // The value "spdata" has no reserved characters, so encoding leaves it unchanged and
            // the body is speakers=spdata.
            String urlParameters = "speakers=" + URLEncoder.encode("spdata", "UTF-8");

            Logger.d(TAG, "requestNotification() body: " + urlParameters);
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestNotification()" + e.toString());
        }
        return jsonResponse;
    }


    public JsonResponse requestSponsor() {
        String url = URLFactory.createSponsor();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestNotification() url: " + url);
            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");
            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();
            // The slash in the value is encoded, so the body sent is sponsor=sponsor%2Fpartner.
            String urlParameters = "sponsor=" + URLEncoder.encode("sponsor/partner", "UTF-8");

            Logger.d(TAG, "requestNotification() body: " + urlParameters);
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestNotification()" + e.toString());
        }
        return jsonResponse;
    }

    public JsonResponse requestSchedule() {
        String url = URLFactory.createSchedule();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestSchedule() url: " + url);
            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");
            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();
            String urlParameters = "schedule=" + URLEncoder.encode("scdata", "UTF-8");

            Logger.d(TAG, "requestSchedule() body: " + urlParameters);
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestSchedule()" + e.toString());
        }
        return jsonResponse;
    }


    public JsonResponse requestContact(String name,String email,String msg,String mobile) {
        String url = URLFactory.createContact();
        JsonResponse jsonResponse = null;
        try {

            Logger.d(TAG, "requestNotification() url: " + url);
            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");
            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();
            String urlParameters = "name=" + URLEncoder.encode(name, "UTF-8")+ "&email=" + URLEncoder.encode(email, "UTF-8")+ "&msg=" + URLEncoder.encode(msg, "UTF-8")+
                    "&mobile=" + URLEncoder.encode(mobile, "UTF-8");

            Logger.d(TAG, "requestNotification() body: " + urlParameters);
            httpParams.add(param);
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestNotification()" + e.toString());
        }
        return jsonResponse;
    }

    public JsonResponse requestTwitter() {
        String url = URLFactory.createTwitter();
        JsonResponse jsonResponse = null;

        try {

            Logger.d(TAG, "requestTwitter() url: " + url);


            CustomHttpParams param = new CustomHttpParams("ltnews", "lnews");

            ArrayList<CustomHttpParams> httpParams = new ArrayList<CustomHttpParams>();

            String urlParameters = "twitter=" + URLEncoder.encode("user_timeline", "UTF-8");

            Logger.d(TAG, "requestTwitter() body: " + urlParameters);

            // As in requestGallery, httpParams reaches post with no entries.
            jsonResponse = HttpUrlConnectionUtil.post(url, urlParameters, CONTENT_TYPE_FORM_DATA,
                    ACCEPT, httpParams);
        } catch (Exception e) {
            Logger.e(TAG, "ERROR: requestTwitter()" + e.toString());
        }
        return jsonResponse;
    }


  }
