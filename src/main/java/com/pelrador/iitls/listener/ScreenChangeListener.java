package com.pelrador.iitls.listener;

/**
 * Called with the title text to display for the new screen.
 */
public interface ScreenChangeListener extends BaseUIListener {

	/**
	 * @param screenTitle
	 *            to be displayed.
	 */
	public void onScreenChange(CharSequence screenTitle);

}
