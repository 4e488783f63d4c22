/*
 * Receives a request's outcome: the response body on success, or an error message.
 */
package com.pelrador.iitls.listener;

public interface GalleryResponseListener extends BaseUIListener {
	
	public void onGallerySuccess(String galleryResponse);

	public void onGalleryError(String error);

}
