/*
 * Closes the dialog whose button was clicked, whatever button index arrives, and holds the level
 * item it was built with.
 */
package com.misavia.saipustu.polymang;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener{
    final MediaController.LevelItem levelItem;

    DismissCancelListener(MediaController.LevelItem l) {
        levelItem = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
