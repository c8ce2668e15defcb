package com.misavia.saipustu.xset;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MaxLinMang extends LinearLayoutManager {

	/** 构造 */
    public MaxLinMang(Context context) {
        super(context);
    }

    /** 构造 */
    public MaxLinMang(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // measures every item and sums their heights, so the list wraps its whole content
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The total ignores any limit in heightSpec, and it is 0 with no items.
        int height = 0;
        int cnt = getItemCount();
        if(cnt != 0){
            for (int i=0; i<cnt; ++i){
                View view = recycler.getViewForPosition(i);
                measureChild(view, widthSpec, heightSpec);
                // Every item adds its height plus getDecoratedBottom(view); for items of 40, 60 and 50 that is 150
                // plus three getDecoratedBottom(view) values.
                height = height + view.getMeasuredHeight() + getDecoratedBottom(view);
            }

        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
    }

}
