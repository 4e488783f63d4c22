package com.pelrador.iitls.requester;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.utility.Logger;
import com.pelrador.iitls.ws.HTTPOperationController;
import com.pelrador.iitls.ws.JsonResponse;

/**
 * Fetches speakers and reports to every registered GalleryResponseListener.
 */
public class SpeakerRequester implements Runnable {

    @Override
    public synchronized void run() {

        try {
            JsonResponse allExternalJSonResponse = HTTPOperationController.getInstance().requestSpeaker();

            String errrorMsg = "";
            // Stays 0 when there is no response, so listeners get the error callback.
            int status = 0;
            if (allExternalJSonResponse != null) {
                status = allExternalJSonResponse.getResponseCode();
                errrorMsg = allExternalJSonResponse.getResponseString();
            } else if (allExternalJSonResponse == null) {
                errrorMsg = "Internet not available";
            }

            Iterable<GalleryResponseListener> uiListeners = Application.getInstance().getUIListeners(GalleryResponseListener.class);
            for (GalleryResponseListener respnseListener : uiListeners) {
                switch (status) {
                    case 200:
                        // Only code 200 is success; any other code sends the body as the error
                        // text.
                        respnseListener.onGallerySuccess(allExternalJSonResponse.getResponseString());
                        break;
                    default:
                        respnseListener.onGalleryError("" + errrorMsg);
                        break;

                }

            }

        } catch (Exception e) {
            // An exception thrown by a listener stops delivery to the listeners after it.
            Logger.d("NewsFeedRequester", "" + e.toString());
        }

    }

}
