/*
 * Runs on a background thread, sends a contact message through HTTPOperationController, and turns
 * the result into a status and a message. It then calls onGallerySuccess or onGalleryError on each
 * GalleryResponseListener registered in Application. Only status 200 counts as success.
 */
package com.pelrador.iitls.requester;

import com.pelrador.iitls.Application;
import com.pelrador.iitls.listener.GalleryResponseListener;
import com.pelrador.iitls.utility.Logger;
import com.pelrador.iitls.ws.HTTPOperationController;
import com.pelrador.iitls.ws.JsonResponse;

/**
 * Sends a contact message and reports the outcome to every registered GalleryResponseListener.
 */
public class ContactUsRequester implements Runnable {

    /**
     * Set only by the constructors; run reads them when it starts.
     */
    String name;
    String email;
    String msg;
    String mobile;


    /**
     * Leaves mobile null, and it is passed on as null.
     */
    public ContactUsRequester(String name, String email, String msg) {
        this.name = name;
        this.email = email;
        this.msg = msg;
    }


    public ContactUsRequester(String name, String email, String msg, String mobile) {
        this.name = name;
        this.email = email;
        this.msg = msg;
        this.mobile = mobile;
    }


    /**
     * synchronized, so one instance never runs two requests at the same time.
     */
    @Override
    public synchronized void run() {

        try {
            // A null return is treated as no connectivity.
            JsonResponse jsonResponse = HTTPOperationController.getInstance().requestContact(name, email,msg,mobile);

            // For a response this becomes the body, so an error listener gets the server's text;
            // for example status 500 passes the error body to onGalleryError.
            String errorMsg = "";
            // Stays 0 for a null response, so the switch takes the error branch.
            int status = 0;
            if (jsonResponse != null) {
                status = jsonResponse.getResponseCode();
                errorMsg = jsonResponse.getResponseString();
            } else if (jsonResponse == null) {
                errorMsg = "Internet not available";
            }

            // Fetched after the request, so a listener that registered while the request was
            // running still gets the answer.
            Iterable<GalleryResponseListener> uiListeners = Application.getInstance().getUIListeners(GalleryResponseListener.class);
            for (GalleryResponseListener responseListener : uiListeners) {
                // Any other code, such as 201 or 404, goes to the error branch with the body as
                // its message.
                switch (status) {
                    case 200:
                        // jsonResponse is non-null here, since status 200 only comes from a
                        // response.
                        responseListener.onGallerySuccess(jsonResponse.getResponseString());
                        break;
                    default:
                        responseListener.onGalleryError("" + errorMsg);
                        break;

                }

            }

        } catch (Exception e) {
            // Any exception, including one thrown by a listener, ends delivery to the listeners
            // after it.
            Logger.d("GalleryRequester", "" + e.toString());
        }

    }
}
