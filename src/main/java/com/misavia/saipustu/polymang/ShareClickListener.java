/*
 * On click, shares the controller's share model (image, title, link and description) as a web
 * link. It does nothing until a share model has been set.
 */
package com.misavia.saipustu.polymang;

import android.view.View;

import com.misavia.saipustu.tool.util.PairUtil;

class ShareClickListener implements View.OnClickListener{
    final MediaController controller;

    ShareClickListener(MediaController c)
    {
        controller = c;
    }

    @Override
    public void onClick(View v) {
        if(controller.shareModel==null)
            return;

        PairUtil.shareWebLink(controller.shareModel.getImgStr(),controller.shareModel.getTitle(),controller.shareModel.getHref(),controller.shareModel.getDes(),controller.context);
    }
}
