/*
 * Same click callback shape as RecyclerViewItemClickListener, with the position passed as a
 * String.
 */
package com.pelrador.iitls.listener;

public interface RefreshRecyclerListener extends BaseUIListener {

	void onItemClickListener(String position);
}
