/*
 * Binds work-history rows from tm_rsm. Each row shows the period as start and end dates joined by
 * a separator word, plus the unit name and the post name. The delete button reports the row's
 * adapter position to an ItemClickListener. Tapping the content opens the edit screen through
 * ARouter, passing the row's item as JSON.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.ItemClickListener;
import com.misavia.saipustu.model.req.RsmWok;

import java.util.List;

public class RsmWorkAdapter extends BaseQuickAdapter<RsmWok,BaseViewHolder> {
    private ItemClickListener deleteListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RsmWok item) {
        bindItem(baseViewHolder,item);
    }

    public void setDeleteListener(ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public RsmWorkAdapter(int layoutResId, @Nullable List<RsmWok> data) {
        super(layoutResId, data);
    }

    public RsmWorkAdapter(@Nullable List<RsmWok> data) {
        super(R.layout.tm_rsm,data);
    }

    protected void bindItem(BaseViewHolder baseViewHolder,RsmWok item){
        if(item == null) return;
        baseViewHolder.setText(R.id.rsm_tween,item.getDate_in()+"到"+item.getDate_out())
                      .setText(R.id.rsm_space,item.getUnit_name())
                      .setText(R.id.rsm_ret,item.getPost_name());

        // Delete handling is attached only if the listener was set before the row is bound.
        if(deleteListener!=null){
            baseViewHolder.getView(R.id.btnDelete).setOnClickListener(v->{
                deleteListener.onItemClick(baseViewHolder.getAdapterPosition());
            });
        }

        // The item is read from the data list at the current adapter position when tapped, not
        // from the bound item, so it matches the row after list changes. The receiving screen gets
        // it as the INFO string extra.
        baseViewHolder.getView(R.id.contentview).setOnClickListener(v->{
            ARouter.getInstance()
                    .build("/setting/rsmworkedt")
                    .withString("INFO", JSON.toJSONString(getData().get(baseViewHolder.getAdapterPosition())))
                    .navigation();
        });

    }
}
