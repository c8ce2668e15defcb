/*
 * Lists the user's tests in two tabs, each a FragTest created with kind "0" or "1" and shown in a
 * view pager through FragmentTabAdapter. A course spinner filled from the stored master data
 * forwards the chosen course to the tab whose index equals selectedCourseIndex. Commit events
 * select the second tab on success or the first on failure, then refresh both lists.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.BanViewPager;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.adapter.FragmentTabAdapter;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_test)
@Route(path = "/test/testlist")
public class ActTest extends AbActWthBar {

    public static final String testCommitSuccessEvent = "TEST_COMMIT_0";
    public static final String testCommitFailEvent = "TEST_COMMIT_1";
    /**
     * Read once when the class loads and read again in every onCreate.
     */
    public static String token = LocalStore.getToken2();
    @ViewInject(R.id.ab_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.ab_vp)
    private BanViewPager viewPager;
    @ViewInject(R.id.select_course)
    private CusSpinner courseSpinner;
    private FragmentTabAdapter pagerAdapter = null;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private PairSelectListener firstTab;
    private PairSelectListener secondTab;
    /**
     * A value of 0 routes course selections to the first tab, and 1 routes them to the second.
     */
    int selectedCourseIndex = 0;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg msg) {
        TabLayout.Tab tab;
        if (xStr.isNull(msg)) {
            return;
        }

        switch (msg.getMsgWhat()) {
            case "TEST_COMMIT_0": {
                // Success moves to the tab at index 1.
                tab = this.tabLayout.getTabAt(1);
                if (tab != null) {
                    tab.select();
                }
                // The cast holds because initTabs adds only FragTest instances.
                for (Fragment fragment : fragments) {
                    ((FragTest) fragment).refreshList();
                }
                break;
            }
            case "TEST_COMMIT_1": {
                tab = this.tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
                for (Fragment e : fragments) {
                    ((FragTest) e).refreshList();
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.bindBackButton();
        ActTest.token = LocalStore.getToken2();
        this.initCourseSpinner();
        this.initTabs();
        // Built after initTabs because the adapter takes the already filled fragment and title
        // lists.
        this.pagerAdapter = new FragmentTabAdapter(this.getSupportFragmentManager(), fragments, titles);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    private void initCourseSpinner() {
        MasterData maData = LocalStore.getMasterData();
        // Without master data or a course list the spinner gets no items.
        if (maData == null) {
            return;
        }

        List<Pair> items = maData.getCourses();
        if (items == null) {
            return;
        }

        PairUtil.prependDefaultOption(items, 1);

        this.courseSpinner.setItemsSilently(items);
        this.courseSpinner.setAnchorView(this.findViewById(R.id.mainview));
        this.courseSpinner.setOnSelectListener(pair -> {
            // A null selection is ignored.
            if (pair == null) {
                return;
            }
            if (firstTab != null && selectedCourseIndex == 0) {
                firstTab.onPairSelected(pair);
            }
            if (secondTab != null && selectedCourseIndex == 1) {
                secondTab.onPairSelected(pair);
            }
        });
    }

    private void initTabs() {
        this.setToolbarTitle("我的考试");
        viewPager.setLocked(false);
        FragTest test = new FragTest();
        // FragTest must implement PairSelectListener, so each fragment also receives the course
        // selections directly.
        firstTab = test;
        test.setTestKbn("0");
        FragTest test1 = new FragTest();
        secondTab = test1;
        test1.setTestKbn("1");
        fragments.add(test);
        fragments.add(test1);
        titles.add(this.getString(R.string.waittest));
        titles.add(this.getString(R.string.pasdtest));
    }

    /**
     * Implemented by the tab fragments to receive the course picked in the spinner.
     */
    public interface PairSelectListener {
        void onPairSelected(Pair pair);
    }
}
