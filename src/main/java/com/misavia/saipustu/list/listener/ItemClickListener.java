/*
 * Callback receiving the position of a tapped item.
 */
package com.misavia.saipustu.list.listener;

public interface ItemClickListener {
    void onItemClick(int pos);
}
