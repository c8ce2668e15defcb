/*
 * Handles the back button: in portrait it finishes the hosting Activity, otherwise it asks the
 * orientation listener, when one is set, to return to portrait.
 */
package com.misavia.saipustu.polymang;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener{
    final MediaController controller;

    BackClickListener(MediaController c)
    {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        // The controller's context is cast to Activity, so it must be one.
        if(controller.isPortrait()){
            ((Activity) controller.context).finish();
        }else{
            if(controller.orientationListener != null){
                controller.orientationListener.requestPortrait();
            }
        }
    }
}
