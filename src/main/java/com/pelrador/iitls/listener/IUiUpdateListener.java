package com.pelrador.iitls.listener;

/**
 * A callback with no arguments; the listener must reread whatever state it shows.
 */
public interface IUiUpdateListener extends BaseUIListener {
	
	/**
	 * Callback method for when the UI needs to be updated.
	 */
	public void onUiUpdate();

}
