/*
 * Callback for a clicked list item, with the position passed as a String.
 */
package com.pelrador.iitls.listener;

public interface RecyclerViewItemClickListener extends BaseUIListener {

	void onItemClickListener(String position);
}
