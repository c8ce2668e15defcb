/*
 * Row view for one exam question: bind shows the question text numbered from position, an optional
 * image, and the answer options parsed from the exam's stored JSON into an OptionAdapter. Tapping
 * an option updates the retd marks in the adapter data, then on ActExam's handler writes the
 * options back as JSON into the exam, saves the answer through AbDaoUtil, redraws the list and
 * posts EXAM_UPDATE_01 with the row position. The options JSON on the Exam is therefore both the
 * source for bind and the place each answer is kept.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.hom.b_action.a_test.view.ActExam;
import com.misavia.saipustu.hom.b_action.a_test.view.a.OptionAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.test.model.CRModel;
import com.misavia.saipustu.model.test.model.Exam;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ExamItemView extends LinearLayout {

    public ExamItemView(Context context) {
        super(context);
        init(context);
    }

    public ExamItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExamItemView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Set before bind, since bind reads it for the number prefix.
     */
    public void setPosition(int pos) {
        this.position = pos;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_exam, this, true);
        x.view().inject(view);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new OptionAdapter(new ArrayList<>());
        adapter.openLoadAnimation(1);
        RecyclerHelper.setupNestedLinear(recyclerView);
        recyclerView.setAdapter(adapter);

        // Question type "02" lets several options be marked through setRetdForCode with the
        // checked flag; any other type keeps one mark on the selected option. bind has to run
        // before any tap, since the type comes from the bound exam.
        adapter.setAnswerListener((selected, checked, pos, data) -> {
            if (null == selected) return;
            if ("02".equals(exam.getQuestionTypeKbn())) {
                PairUtil.setRetdForCode(adapter.getData(), selected, checked);
            } else {
                PairUtil.markSingleRetd(adapter.getData(), selected);
            }
            // The JSON is rebuilt from adapter data inside the posted task, so it captures the
            // marks set just above.
            ActExam.getHandler().post(() -> {
                exam.setSheffOptions(JSON.toJSONString(adapter.getData()));
                // 保存到本地数据库
                AbDaoUtil.saveAnswer(exam, adapter.getData());
                adapter.notifyDataSetChanged();
                // The position is sent as a string, e.g. the third row sends "2".
                xEbs.post(new xAppMsg("EXAM_UPDATE_01", position + ""));
            });
        });
    }

    private int          position;

    private Exam         exam     = null;

    @ViewInject(R.id.dtl_recy)
    private RecyclerView recyclerView;

    @ViewInject(R.id.examname)
    private TextView     nameView;

    @ViewInject(R.id.examimg)
    private ImageView    imageView;

    private OptionAdapter adapter = null;

    public void bind(Exam model) {
        if (null == model) return;
        exam = model;

        // 試題內容
        String prefix = (position + 1) + "、";
        // Numbers are 1-based: position 0 puts "1、" before the content.
        String content = prefix + model.getContent();
        nameView.setText(content);
        // 試題圖片
        String cImgUrl = model.getContentImg();
        if (xStr.isEmpty(cImgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            xImg.loadImg(ApiConfig.resolveUrl(cImgUrl), imageView);
        }

        // 選項重新整理
        String options = exam.getSheffOptions();
        // Options always come from the exam's saved JSON, so marks written back by earlier taps
        // reappear when the exam is bound again.
        List<CRModel> items = JSON.parseArray(options, CRModel.class);
        adapter.setNewData(items);
    }

}
