/*
 * A spinner listener that reduces selection events to just the selected index and ignores the case
 * where nothing is selected.
 */
package com.misavia.saipustu.list.listener;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onIndexSelected(position);
    }

    /**
     * Subclasses override this; by default a selection does nothing.
     */
    public void onIndexSelected(int i) { }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
