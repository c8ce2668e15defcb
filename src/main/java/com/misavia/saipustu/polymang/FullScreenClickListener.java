/*
 * Handles a tap on the MediaController full-screen button by asking the registered orientation
 * listener for the other orientation.
 */
package com.misavia.saipustu.polymang;

import android.view.View;

/**
 * Chooses the orientation request from isPortrait. Without an orientation listener, the click has
 * no effect.
 */
class FullScreenClickListener implements View.OnClickListener{
    /**
     * Orientation and listener are read from this controller on each click, so a listener set
     * after construction still applies.
     */
    final MediaController controller;

    FullScreenClickListener(MediaController c)
    {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        //竖屏时切换成横屏
        if(controller.isPortrait()){
            if(controller.orientationListener != null){
                controller.orientationListener.requestLandscape();
            }
        }else {
            //否则切换成竖屏
            if (controller.orientationListener != null) {
                controller.orientationListener.requestPortrait();
            }
        }
    }
}
