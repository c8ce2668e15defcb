/*
 * Activity that builds a tabbed pager from the TAB_MODEL extra. onCreate picks a toolbar title and
 * a set of fragments, each added with its tab title through addTab, then hands both lists to one
 * adapter and links the tab strip to the pager. Any value other than the collection or question
 * model, including a missing extra, gives the notes layout.
 */
package com.misavia.saipustu.hom.e_zoe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.hom.e_zoe.zone.NoteFrag;
import com.misavia.saipustu.hom.e_zoe.zone.PostFrag;
import com.misavia.saipustu.tool.adapter.FragmentTabAdapter;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Tab page of the Me tab; RouteNav.TAB_MODEL picks the tabs: my collections, my questions, or (by
 * default) my notes.
 */
@Route(path = "/zoe/abtab")
@ContentView(R.layout.la_abtab)
public class AbTabAct extends AbActWthBar {

    @ViewInject(R.id.ab_tab)
    TabLayout tabLayout;
    @ViewInject(R.id.ab_vp)
    ViewPager viewPager;
    /**
     * Kept in step with titles by addTab, so index i of fragments matches index i of titles; the
     * adapter reads them as pairs.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String model = getIntent().getStringExtra(RouteNav.TAB_MODEL);
        if (RouteNav.TAB_MODEL_COL.equals(model)) {
            setToolbarTitle("我的收藏");
            // Each collection tab is the same TabListFrag class; only the mode argument differs,
            // and that mode decides its adapter, request and reply type.
            addTab(TabListFrag.newInstance(TabListFrag.COL_VD), "课程");
            addTab(TabListFrag.newInstance(TabListFrag.COL_ACT), "活动");
            addTab(TabListFrag.newInstance(TabListFrag.COL_ESS), "文章");
        } else if (RouteNav.TAB_MODEL_QA.equals(model)) {
            setToolbarTitle("我的问答");
            addTab(TabListFrag.newInstance(TabListFrag.MY_QA), "我的提问");
        } else {
            setToolbarTitle("我的笔记");
            // The notes tabs are separate fragment classes, not TabListFrag modes.
            addTab(new NoteFrag(), "本地笔记");
            addTab(new PostFrag(), "已发布");
        }
        // Runs after every addTab call so the adapter sees the full lists; setupWithViewPager then
        // fills the tabs from the adapter's page titles.
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    private void addTab(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
}
