/*
 * Binds each SurveyItem to a SurveyItemView row, giving the view its adapter position before
 * binding the item.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.test.model.SurveyItem;
import com.misavia.saipustu.tool.SurveyItemView;

import java.util.List;

public class SurveyItemAdapter extends BaseQuickAdapter<SurveyItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SurveyItem item) {
        convertItem(helper, item);
    }

    public SurveyItemAdapter(List data) {
        super(R.layout.im_surveyinfo, data);
    }

    protected void convertItem(BaseViewHolder helper, SurveyItem item) {

        // A null item leaves the recycled row unchanged.
        if (item == null)
            return;

        // The view with id surveyitemView does all per-item drawing; this adapter only forwards
        // the position and the item.
        SurveyItemView siv = helper.getView(R.id.surveyitemView);

        siv.setPosition(helper.getAdapterPosition());
        siv.bind(item);

    }
}
