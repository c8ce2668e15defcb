/*
 * Callback receiving the adapter position of a tapped row.
 */
package com.misavia.saipustu.list.listener;

public interface CoopClickListener {
    void onCoopClick(int pos);
}
