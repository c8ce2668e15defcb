/*
 * Confirm button for a level-switch dialog: it closes the dialog, hides the controls and switches
 * the video view to the level stored in the item.
 */
package com.misavia.saipustu.polymang;

import android.content.DialogInterface;

class SwitchLevelConfirmListener implements DialogInterface.OnClickListener{
    final MediaController.LevelItem levelItem;

    SwitchLevelConfirmListener(MediaController.LevelItem l) {
        levelItem = l;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        d.dismiss();
        levelItem.mediaController.hide();
        levelItem.mediaController.videoView.switchLevel(levelItem.level);
    }
}
