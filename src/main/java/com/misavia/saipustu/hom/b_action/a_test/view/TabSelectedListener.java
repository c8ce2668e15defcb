package com.misavia.saipustu.hom.b_action.a_test.view;

import android.support.design.widget.TabLayout;

/**
 * Copies tab.d() into actTest.selectedCourseIndex; the other two callbacks are left empty.
 */
class TabSelectedListener implements TabLayout.c {

    final ActTest actTest;

    TabSelectedListener(ActTest actTest) {
        this.actTest = actTest;
    }

    @Override
    public void a(TabLayout.f tab) {
        actTest.selectedCourseIndex = tab.d();
    }

    @Override
    public void b(TabLayout.f tab) {

    }

    @Override
    public void c(TabLayout.f tab) {

    }

}
