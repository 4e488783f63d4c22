package com.pelrador.iitls.listener;

/**
 * Called with the new title text; it may be any CharSequence.
 */
public interface TitleChangeListener extends BaseUIListener {

	/**
	 * @param title
	 *            to be displayed.
	 */
	public void onTitleChange(CharSequence title);

}
