/*
 * Shows CRModel items as labelled checkboxes in a multi-select list. Each check change is reported
 * to an OptionListener together with the item at the row's current position.
 */
package com.misavia.saipustu.hom.b_action.b_apy.view.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.a_test.view.a.OptionListener;
import com.misavia.saipustu.model.test.model.CRModel;

import java.util.List;

/** 配对可多选 */
public class PairCheckAdapter extends BaseQuickAdapter {
    private OptionListener optionListener;

    @Override protected void convert(BaseViewHolder helper, Object item) {
        CRModel bean = (CRModel) item;
        bindCheck(helper, bean);
    }

    public void setOptionListener(OptionListener listener) {
        this.optionListener = listener;
    }

    public PairCheckAdapter(List data) {
        super(R.layout.tm_pair, data);
    }

    protected void bindCheck(final BaseViewHolder helper, CRModel bean) {
        // A null item leaves the recycled checkbox with its previous text and state.
        if (bean == null) return;

        CheckBox cb_check = helper.getView(R.id.checkid);
        cb_check.setText(bean.getName());
        // The listener is attached before setChecked, so binding itself calls onOptionChanged with
        // the bound state whenever that differs from the box's current state. The item comes from
        // getItem at event time, and the last two arguments are fixed at 0 and "".
        if (optionListener != null) {
            cb_check.setOnCheckedChangeListener((compoundButton, b) -> optionListener.onOptionChanged(
                (CRModel) getItem(helper.getAdapterPosition()), b, 0, ""));
        }
        cb_check.setChecked(bean.isRetd());
    }
}
