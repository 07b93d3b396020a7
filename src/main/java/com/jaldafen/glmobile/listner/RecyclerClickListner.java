/*
 * Callback for a tap on a list row, passing that row's adapter position.
 */
package com.jaldafen.glmobile.listner;

public interface RecyclerClickListner {
    public void onClickOfRecyclerItem(int position);
}
