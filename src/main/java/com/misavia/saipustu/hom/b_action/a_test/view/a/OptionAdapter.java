/*
 * Adapter for one question's options: it hands each CRModel to an OptionViewHolder together with
 * the answer and image listeners, and can swap all rows from a JSON array.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.test.model.CRModel;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<CRModel, OptionViewHolder> {

    /**
     * Both listeners are passed to holders on every bind, so setting them after rows appear takes
     * effect at each row's next bind.
     */
    private OptionListener answerListener;

    private ExamAdapter.ExamTextListener textListener;

    @Override
    protected void convert(OptionViewHolder helper, CRModel item) {
        convertOption(helper, item);
    }

    public void setTextListener(ExamAdapter.ExamTextListener textListener) {
        this.textListener = textListener;
    }

    public void setAnswerListener(OptionListener answerListener) {
        this.answerListener = answerListener;
    }

    public OptionAdapter(List data) {
        super(R.layout.item_cr, data);
    }

    /**
     * Parsing runs before clearing, so a parse exception or an empty text leaves the current rows
     * in place.
     */
    public synchronized void replaceFromJson(String optionsJson) {
        List<CRModel> data = JSON.parseArray(optionsJson, CRModel.class);
        if (data == null) return;
        this.getData().clear();
        this.getData().addAll(data);
        this.notifyDataSetChanged();
    }

    protected void convertOption(OptionViewHolder helper, CRModel item) {

        // A null item leaves the recycled row as it was; otherwise the holder rebinds all its
        // views.
        if (item == null)
            return;

        helper.bindModel(item, answerListener, textListener);

    }


}
