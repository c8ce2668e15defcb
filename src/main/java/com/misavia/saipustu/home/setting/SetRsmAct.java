/*
 * A menu screen for the personal resume. It sets up the toolbar and, through ARouter, sends each
 * of its two rows to the education or the work resume editor; it holds no data of its own.
 */
package com.misavia.saipustu.home.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_setrsm)
@Route(path = "/setting/rsmset")
public class SetRsmAct extends AbActWthBar {
    @ViewInject(R.id.toedu_rsm_btn)
    LinearLayout toEduBtn;
    @ViewInject(R.id.towork_rsm_btn)
    LinearLayout toWorkBtn;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButton();
        setToolbarTitle("个人履历");
    }

    @Event(R.id.toedu_rsm_btn)
    private void onEduRsmClick(View v) {
        // This path must match the @Route of the education resume screen. Nothing is passed along,
        // so that screen has to load its own data.
        ARouter.getInstance().build("/setting/rsmsetedu").navigation();
    }

    @Event(R.id.towork_rsm_btn)
    private void onWorkRsmClick(View v) {
        // This is the same path that SetWorkAssit opens after a job intention has been saved.
        ARouter.getInstance().build("/setting/rsmsetwork").navigation();
    }


}
