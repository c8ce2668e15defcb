/*
 * Forwards each click on a label view to labelsView.k when it is set, passing the view cast to
 * TextView and its tag cast to Integer.
 */
package com.donkingliang.labels;

import android.view.View;
import android.widget.TextView;

class LabelClickListener implements View.OnClickListener {

    final LabelsView labelsView;

    LabelClickListener(LabelsView labelsView) {
        this.labelsView = labelsView;
    }

    @Override
    public void onClick(View v) {
        if (labelsView.k != null) {
            // The label's position is stored in the view tag
            labelsView.k.a(((TextView) v), ((Integer) v.getTag()));
        }
    }
}
