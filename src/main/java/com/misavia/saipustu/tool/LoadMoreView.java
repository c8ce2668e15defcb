/*
 * Tells the list adapter library which layout and which child view ids to use for the loading,
 * failed and no-more footer states.
 */
package com.misavia.saipustu.tool;

import com.misavia.saipustu.R;

/**
 * The footer of the paged lists: loading, failed or no more.
 */
public class LoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        // Each id returned below must exist inside this layout.
        return R.layout.in_loadmore;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
