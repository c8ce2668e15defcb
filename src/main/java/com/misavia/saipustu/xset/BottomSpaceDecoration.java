/*
 * Adds the same bottom gap, given to the constructor, below every RecyclerView item; the left, top
 * and right offsets are not set here.
 */
package com.misavia.saipustu.xset;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Bottom Space Decoration
 */
public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private int bottomSpacing;


    public BottomSpaceDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.bottom =this.bottomSpacing;
    }

}
