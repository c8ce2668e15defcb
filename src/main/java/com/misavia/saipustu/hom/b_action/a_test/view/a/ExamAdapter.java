/*
 * Binds each Exam to a question row: an optional zoomable image, a case stem, numbered and
 * labelled question text, and a nested option list built fresh on every bind from the exam's
 * stored option JSON. Option events come back through a per-row lambda that acts by question code.
 * It either updates the choices, saves them via AbDaoUtil, refreshes the list and broadcasts an
 * EXAM_UPDATE_01 event, or hands typed answers to the ExamAnswerListener.
 */
package com.misavia.saipustu.hom.b_action.a_test.view.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.hom.b_action.a_test.view.ActExam;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.Exam;
import com.misavia.saipustu.tool.ZoomImagePopup;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.List;

public class ExamAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {


    /**
     * Must be set before a fill-in or short-answer option reports a change, as that path calls it
     * without a null check.
     */
    private ExamAnswerListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Exam item) {
        convertExam(helper, item);
    }

    public void setListener(ExamAnswerListener listener) {
        this.listener = listener;
    }

    public interface ExamAnswerListener {
        /**
         * childPosition receives the edited option row's position and optionName the typed text.
         */
        void onAnswer(Exam exam, List<CRModel> options, int parentPosition, int childPosition,
                      String optionName);
    }

    public interface ExamTextListener {

        /**
         * Gets the raw image path of a tapped option image.
         */
        void onTextClick(String url);
    }

    public ExamAdapter(List data) {
        super(R.layout.im_examinfo, data);
    }

    protected void convertExam(BaseViewHolder helper, Exam item) {

        if (item == null)
            return;

        ImageView imageView = helper.getView(R.id.examimg);

        String imagePath = item.getContentImg();
        // The popup receives the raw path, while the loader gets it resolved through ApiConfig.
        if (xStr.isEmpty(imagePath)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            xImg.loadImg(ApiConfig.resolveUrl(imagePath), imageView);
            imageView.setOnClickListener(v ->
                    new ZoomImagePopup(mContext).showImage(imagePath));
        }

        TextView exmname = helper.getView(R.id.examname);

        // One-based display number: position 0 is shown as 1.
        int ordr = helper.getAdapterPosition() + 1;

        boolean isCase =
                "02".equals(item.getIsCase()) && item.getCaseCount() != 0;
        helper.setVisible(R.id.examcontent, isCase);
        if (isCase) {
            // Example: at position 4 with a case count of 3, ordr is 5 and the range reads 5~7.
            String caseCount = "【" + ordr + "~" + (ordr + item.getCaseCount() - 1) + "题】";
            helper.setText(R.id.examcontent, caseCount + item.getCaseContent());
        } else {
            // Clearing keeps a recycled row from showing an earlier case stem.
            helper.setText(R.id.examcontent, "");
        }

        String typeKbn = item.getQuestionTypeKbn();
        // Codes 01 to 05 pick the single-choice, multiple-choice, true/false, fill-in and
        // short-answer labels; any other code keeps the single-choice label.
        String typeName = "【单选题】";
        switch (typeKbn) {
            case "01":
                typeName = "【单选题】";
                break;
            case "02":
                typeName = "【多选题】";
                break;
            case "03":
                typeName = "【判断题】";
                break;
            case "04":
                typeName = "【填空题】";
                break;
            case "05":
                typeName = "【简答题】";
                break;
            default:
                break;
        }

        exmname.setText(ordr + "、" + typeName + item.getContent());

        RecyclerView recyclerView = helper.getView(R.id.dtl_recy);

        // A new list and adapter are made on each bind, so the options always reflect the JSON
        // currently stored on the exam.
        List<CRModel> crList = JSON.parseArray(item.getSheffOptions(), CRModel.class);

        OptionAdapter iAdapter = new OptionAdapter(crList);

        recyclerView.setLayoutManager(RecyclerHelper.createVerticalManager());

        iAdapter.setAnswerListener((option, checked, editOrdrId, editText) -> {
            if (option == null) {
                return;
            }
            String type = item.getQuestionTypeKbn();
            switch (type) {
                case "01":
                case "03":

                    PairUtil.markSingleRetd(iAdapter.getData(), option);

                    // Options are written back to the exam before saving, so both hold the same
                    // list. The refresh and the event run later on ActExam's handler, and the
                    // event carries the row position read at that time.
                    ActExam.getHandler().post(() -> {
                        item.setSheffOptions(JSON.toJSONString(iAdapter.getData()));
                        AbDaoUtil.saveAnswer(item, iAdapter.getData());
                        iAdapter.notifyDataSetChanged();
                        xEbs.post(new xAppMsg("EXAM_UPDATE_01", helper.getAdapterPosition() + ""));
                    });

                    break;
                case "02":

                    // Multiple choice passes the checked flag, so unticking is recorded as well.
                    PairUtil.setRetdForCode(iAdapter.getData(), option, checked);

                    ActExam.getHandler().post(() -> {
                        item.setSheffOptions(JSON.toJSONString(iAdapter.getData()));
                        AbDaoUtil.saveAnswer(item, iAdapter.getData());
                        iAdapter.notifyDataSetChanged();
                        xEbs.post(new xAppMsg("EXAM_UPDATE_01", helper.getAdapterPosition() + ""));
                    });

                    break;
                case "04":
                case "05":
                    // Nothing is saved here; editOrdrId and editText go to the listener as
                    // childPosition and optionName.
                    listener.onAnswer(item, iAdapter.getData(), helper.getAdapterPosition(),
                            editOrdrId, editText);

                    break;
                default:
                    break;
            }
        });

        iAdapter.setTextListener(url -> new ZoomImagePopup(mContext).showImage(url));

        recyclerView.setAdapter(iAdapter);

    }
}
