/*
 * A base holder that fills its annotated view fields by injection as soon as it is created.
 */
package com.misavia.saipustu.list.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import org.xutils.x;

public class InjectedHolder extends BaseViewHolder {

    public InjectedHolder(View view) {
        super(view);
        // inject the annotated views
        x.view().inject(this, view);
    }
}
