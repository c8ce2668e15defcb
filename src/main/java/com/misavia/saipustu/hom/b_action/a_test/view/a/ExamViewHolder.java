/*
 * Option-row holder that builds one OptionAdapter per holder and answers option events against
 * whichever Exam was last passed to bind. Every accepted event updates the option list by question
 * code, writes it back to the exam and saves it via AbDaoUtil. It then posts the list refresh to
 * ActExam's handler and broadcasts EXAM_UPDATE_01 with the row position.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.a_test.view.ActExam;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.test.model.Exam;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

public class ExamViewHolder extends BaseViewHolder {



    private OptionAdapter optionAdapter = null;

    /**
     * Set only by bind; an option event before the first bind finds it null.
     */
    private Exam exam = null;


    /**
     * Field initializers run after super(view) returns, so getView already has the item view here.
     */
    TextView nameView = getView(R.id.examname);

    RecyclerView optionList = getView(R.id.dtl_recy);

    public ExamViewHolder(View view) {

        super(view);

        optionAdapter = new OptionAdapter(null);

        optionList.setLayoutManager(RecyclerHelper.createVerticalManager());

        optionAdapter.setAnswerListener((option, checked, editOrdrId, editText) -> {
            if (option == null) {
                return;
            }

            String type = exam.getQuestionTypeKbn();

            // Code 02 toggles; fill-in and short-answer codes 04 and 05 keep the typed text as the
            // option's name; every other code is treated as single choice.
            if ("02".equals(type)) {
                PairUtil.setRetdForCode(optionAdapter.getData(), option, checked);
            } else if ("04".equals(type) || "05".equals(type)) {
                // The typed text replaces the option's name, so it is what gets serialised and
                // saved.
                option.setName(editText);
            } else {
                PairUtil.markSingleRetd(optionAdapter.getData(), option);
            }

            exam.setSheffOptions(JSON.toJSONString(optionAdapter.getData()));
            AbDaoUtil.saveAnswer(exam, optionAdapter.getData());

            ActExam.getHandler().post(() -> optionAdapter.notifyDataSetChanged());
            // The event is posted right away, ahead of the deferred adapter refresh.
            xEbs.post(new xAppMsg("EXAM_UPDATE_01", getAdapterPosition() + ""));

        });

        optionList.setAdapter(optionAdapter);

    }


    public TextView getNameView() {
        return nameView;
    }

    public RecyclerView getOptionList() {
        return optionList;
    }

    public OptionAdapter getOptionAdapter() {
        return optionAdapter;
    }

    public void bind(Exam item, int position) {
        this.exam = item;
    }
}
