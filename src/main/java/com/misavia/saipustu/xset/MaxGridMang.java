package com.misavia.saipustu.xset;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MaxGridMang extends GridLayoutManager {

	/** 构造 */
    public MaxGridMang(Context context, int spanCount) {
        super(context, spanCount);
    }

    /** 构造 */
    public MaxGridMang(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    // measures every item and sums one height per row, so the grid wraps its whole content
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int height = 0;
        int cnt = getItemCount();
        // With no items the loop is skipped and the height stays 0.
        if(cnt != 0){
            for (int i=0; i<cnt; ++i){
                View view = recycler.getViewForPosition(i);
                measureChild(view, widthSpec, heightSpec);
                // Only the first item of each row adds height, so every row counts as tall as its
                // first item; with 7 items and getSpanCount() of 3, items 0, 3 and 6 count.
                if(i%getSpanCount() == 0) {
                    height = height + view.getMeasuredHeight() + getDecoratedBottom(view);
                }
            }

        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

}
