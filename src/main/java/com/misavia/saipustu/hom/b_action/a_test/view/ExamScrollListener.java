/*
 * Scroll listener for the exam list. After every scroll step it asks ActExam for scroll info and,
 * when a row is visible, passes entries 1 and 2 of that array to showCaseContent.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.support.v7.widget.RecyclerView;

/**
 * Shows the case text of the question at the top of the list while scrolling.
 */
class ExamScrollListener extends RecyclerView.OnScrollListener {
    final ActExam act;

    ExamScrollListener(ActExam act) {
        this.act = act;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int[] s = act.getScrollInfo();
        // No visible row (empty list) gives -1.
        if (s[1] < 0) {
            return;
        }
        act.showCaseContent(s[1], s[2]);
    }
}
