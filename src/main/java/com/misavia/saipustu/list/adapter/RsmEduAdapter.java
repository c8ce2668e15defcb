/*
 * Shows RsmEdu entries in the tm_rsm row layout: a date range, eduName and cou. Tapping the
 * content area opens the ARouter route "/setting/rsmeduedt" with the entry as JSON. The delete
 * button reports its position to an optional listener.
 */
package com.misavia.saipustu.list.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.ItemClickListener;
import com.misavia.saipustu.model.req.RsmEdu;

import java.util.List;

public class RsmEduAdapter extends BaseQuickAdapter<RsmEdu, BaseViewHolder> {
    private ItemClickListener deleteListener;

    public void setDeleteListener(ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public RsmEduAdapter(int layoutResId, List<RsmEdu> data) {
        super(layoutResId, data);
    }

    public RsmEduAdapter(List<RsmEdu> data) {
        super(R.layout.tm_rsm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RsmEdu item) {
        this.bindEdu(helper, item);
    }

    protected void bindEdu(final BaseViewHolder holder, final RsmEdu model) {
        if (null == model) return;
        // The range joins date_in and date_out with a fixed separator; through string
        // concatenation a null date appears as the text "null".
        holder.setText(R.id.rsm_tween, model.getDate_in() + "到" + model.getDate_out())
                .setText(R.id.rsm_space, model.getEduName())
                .setText(R.id.rsm_ret, model.getCou());
        if (deleteListener != null) {
            holder.getView(R.id.btnDelete).setOnClickListener(v -> deleteListener.onItemClick(holder.getAdapterPosition()));
        }
        // The entry is looked up by its position at click time and serialised with fastjson into
        // the "INFO" extra.
        holder.getView(R.id.contentview).setOnClickListener(v -> {
            ARouter.getInstance().build("/setting/rsmeduedt")
                    .withString("INFO", JSON.toJSONString(getData().get(holder.getAdapterPosition()))).navigation();
        });
    }
}
