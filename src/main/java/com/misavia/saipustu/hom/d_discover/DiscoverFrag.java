/*
 * Fragment whose layout is inflated and whose views and click handlers are bound by xUtils
 * injection. Its two entries only open routes through ARouter, with no extras, and the fragment
 * keeps no state of its own.
 */
package com.misavia.saipustu.hom.d_discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.BaseFrag;
import com.misavia.saipustu.tool.util.RouteNav;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 发现页：就业俱乐部、优秀学员
 */
@ContentView(R.layout.la_discover)
public class DiscoverFrag extends BaseFrag {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        // Injection both inflates the @ContentView layout and wires the @Event methods below, so
        // the two click handlers depend on this call.
        return x.view().inject(this, inflater, container);
    }

    @Event(R.id.dis_club)
    private void onClubClick(View v) {
        ARouter.getInstance().build(RouteNav.DISCOVER_CLUB).navigation();
    }

    @Event(R.id.dis_ext)
    private void onExtClick(View v) {
        ARouter.getInstance().build(RouteNav.DISCOVER_EXT_TRAIN).navigation();
    }
}
