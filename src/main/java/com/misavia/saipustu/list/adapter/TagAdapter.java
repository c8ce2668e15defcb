/*
 * Binds multi-select tags. Each tag shows its name, in white and selected when checked, or in the
 * tagtext colour and unselected otherwise. With a CoopClickListener set, a tap flips the tag's
 * checked flag in the data, rebinds that row and then tells the listener the position.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.ctx.PairS;

import java.util.List;

/**
 * adpter: 标签(多选)
 */
public class TagAdapter extends BaseQuickAdapter<PairS,BaseViewHolder> {

    private CoopClickListener tagListener;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PairS item) {
        bindTag(baseViewHolder,item);
    }

    public void setTagListener(CoopClickListener tagListener) {
        this.tagListener = tagListener;
    }

    public TagAdapter(int layoutResId, @Nullable List<PairS> data) {
        super(layoutResId, data);
    }

    public TagAdapter(@Nullable List<PairS> data) {
        super(R.layout.tm_tag, data);
    }

    protected void bindTag(BaseViewHolder baseViewHolder,PairS item){

        if(item == null) return;
        TextView tag_name = baseViewHolder.getView(R.id.tagname);
        tag_name.setText(item.getName());

        if(item.isChecked()) {
            tag_name.setTextColor(mContext.getResources().getColor(R.color.white));
            tag_name.setSelected(true);
        }
        else {
            tag_name.setTextColor(mContext.getResources().getColor(R.color.tagtext));
            tag_name.setSelected(false);
        }

        // Without a listener, tapping a tag changes nothing.
        if(tagListener != null){
            tag_name.setOnClickListener(v->{
                // The position is read at tap time and the item is fetched from the data, so the
                // toggle lands on the row's current item.
                int pos = baseViewHolder.getAdapterPosition();
                boolean checked = getItem(pos).isChecked();
                getItem(pos).setChecked(!checked);
                // Rebinding reruns bindTag, which applies the new colour and selected state. The
                // listener is called after the flag flips, so it sees the new value.
                notifyItemChanged(pos);
                tagListener.onCoopClick(pos);
            });

        }
    }
}
