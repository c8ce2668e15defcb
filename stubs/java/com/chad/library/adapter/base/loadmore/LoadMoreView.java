// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH 2.x), which Maven Central does not serve:
// the footer row of a paged list; subclasses name its layout and its loading / failed / no-more views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /** Shows "loading", or "no more" once the list has ended (no caller reports a failed page). */
    public void convert(BaseViewHolder holder, boolean ended) {
        holder.getView(getLoadingViewId()).setVisibility(ended ? View.GONE : View.VISIBLE);
        holder.getView(getLoadFailViewId()).setVisibility(View.GONE);
        holder.getView(getLoadEndViewId()).setVisibility(ended ? View.VISIBLE : View.GONE);
    }
}
