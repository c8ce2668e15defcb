/*
 * Binds the answer options of a question into tm_crt, showing one of three views by the option's
 * mode: C for the checkbox, R for the radio view, T for plain text. The option's name goes into
 * all three views. Only the checkbox feeds the user's changes back into the data list.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.test.model.CRModel;

import java.util.List;

/**
 * 题目选择:
 * * C.多选
 * * R.单选
 * * T.文字
 */
public class ChoiceAdapter extends BaseQuickAdapter<CRModel,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CRModel item) {
        bindChoice(baseViewHolder,item);
    }

    public ChoiceAdapter(int layoutResId, @Nullable List<CRModel> data) {
        super(layoutResId, data);
    }

    public ChoiceAdapter(@Nullable List<CRModel> data) {
        super(R.layout.tm_crt, data);
    }

    protected void bindChoice(BaseViewHolder baseViewHolder,CRModel item){
        if (item == null) return;

        String modl = item.getModl();
        // A mode other than C, R or T, or a null mode, hides all three views.
        baseViewHolder.setVisible(R.id.checkid,"C".equals(modl))
                                 .setText(R.id.checkid,item.getName());
        baseViewHolder.setVisible(R.id.radioid,"R".equals(modl))
                                 .setText(R.id.radioid,item.getName());
        baseViewHolder.setVisible(R.id.textid,"T".equals(modl))
                                 .setText(R.id.textid,item.getName());

        CheckBox cx = baseViewHolder.getView(R.id.checkid);
        // The box is first set from the model's flag. A new listener then writes each change back
        // to the item at the row's current adapter position, so the data list records the answer.
        if(cx!=null){
            cx.setChecked(item.isRetd());
            cx.setOnCheckedChangeListener((v,b)->{
                getData().get(baseViewHolder.getAdapterPosition()).setRetd(b);
            });
        }

    }

}
