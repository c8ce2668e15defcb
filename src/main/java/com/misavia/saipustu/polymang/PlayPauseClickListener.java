/*
 * Toggles playback through the controller on click, then shows the controls again for the default
 * timeout so they hide again afterwards.
 */
package com.misavia.saipustu.polymang;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener{
    final MediaController controller;

    PlayPauseClickListener(MediaController c)
    {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        controller.handleClick();
        //用户点击之后，再次显示3000毫秒，然后隐藏
        controller.show(MediaController.DEFAULT_TIMEOUT);
    }
}
