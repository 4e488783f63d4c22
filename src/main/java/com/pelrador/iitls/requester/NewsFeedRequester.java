/*
 * Requests the news feed and reports it through the GalleryResponseListener callbacks of each
 * listener from Application.getUIListeners. Status 200 passes the body to onGallerySuccess. Any
 * other code passes the body as the error text, and a null response passes "Internet not
 * available". The synchronized run serializes calls on one instance.
 */
package com.pelrador.iitls.requester;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.utility.Logger;
import com.pelrador.iitls.ws.HTTPOperationController;
import com.pelrador.iitls.ws.JsonResponse;

public class NewsFeedRequester implements Runnable {


    @Override
    public synchronized void run() {

        try {
            JsonResponse jsonResponse = HTTPOperationController.getInstance().requestNewsFeed();

            String errorMsg = "";
            // 0 is the no-response marker and never matches case 200.
            int status = 0;
            if (jsonResponse != null) {
                status = jsonResponse.getResponseCode();
                errorMsg = jsonResponse.getResponseString();
            } else if (jsonResponse == null) {
                errorMsg = "Internet not available";
            }

            Iterable<GalleryResponseListener> uiListeners = Application.getInstance().getUIListeners(GalleryResponseListener.class);
            for (GalleryResponseListener responseListener : uiListeners) {
                switch (status) {
                    case 200:
                        responseListener.onGallerySuccess(jsonResponse.getResponseString());
                        break;
                    default:
                        responseListener.onGalleryError("" + errorMsg);
                        break;

                }

            }

        } catch (Exception e) {
            // Ends the whole dispatch, so a failing listener stops the ones after it.
            Logger.d("NewsFeedRequester", "" + e.toString());
        }

    }
}
