/*
 * Keeps ActTest's selected course index in step with the tab strip through a listener bound to one
 * ActTest instance.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.support.design.widget.TabLayout;

/**
 * Copies tab.getPosition() into actTest.selectedCourseIndex; the other two callbacks are left empty.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final ActTest actTest;

    TabSelectedListener(ActTest actTest) {
        this.actTest = actTest;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // TabLayout positions count from zero, so picking the third tab stores 2.
        actTest.selectedCourseIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
