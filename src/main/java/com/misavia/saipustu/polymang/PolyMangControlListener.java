package com.misavia.saipustu.polymang;

/**
 * Passes the controller's orientation requests to PolyMang. PolyMang then sets the Activity
 * orientation and resizes the container.
 */
class PolyMangControlListener implements MediaController.OnOrientationChangeListener{
    final PolyMang polyMang;

    PolyMangControlListener(PolyMang p) {
        polyMang = p;
    }

    @Override
    public void requestLandscape() {//用户选择全屏显示
        polyMang.setLandscape();
    }

    @Override
    public void requestPortrait() {//用户选择取消全屏显示
        polyMang.setPortrait();
    }
}
