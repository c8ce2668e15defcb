/*
 * Switches the controller's toggled view between visible and invisible on each click. A view that
 * is GONE counts as visible here and becomes invisible.
 */
package com.misavia.saipustu.polymang;

import android.view.View;

class VisibilityToggleListener implements View.OnClickListener{
    final MediaController controller;

    VisibilityToggleListener(MediaController c) {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        if (controller.toggledView.getVisibility() == View.INVISIBLE) {
            controller.toggledView.setVisibility(View.VISIBLE);
        } else {
            controller.toggledView.setVisibility(View.INVISIBLE);
        }
    }
}
