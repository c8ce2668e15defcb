/*
 * Callback receiving the adapter position of a tapped like control.
 */
package com.misavia.saipustu.list.listener;

public interface HireClickListener {
    void onHireClick(int pos);
}
