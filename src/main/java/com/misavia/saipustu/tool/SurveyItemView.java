/*
 * Renders one survey question: its name, an optional remark, a single-choice option list, a
 * multiple-choice option list, an extra-comment input and an "other" area. Views are injected and
 * both lists are built at construction. bind then fills them from a SurveyItem and keeps it in
 * item, and the option listeners write the new selections back into it. A radio choice marked as
 * other reveals otherLayout, and list refreshes are posted through ActSurvey's handler.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.a_test.view.ActSurvey;
import com.misavia.saipustu.hom.b_action.a_test.view.a.SurveyOptionAdapter;
import com.misavia.saipustu.model.test.model.SurveyItem;
import com.misavia.saipustu.model.test.model.SurveyOption;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 自定义问题
 */
public class SurveyItemView extends LinearLayout {

    @ViewInject(R.id.name)
    private TextView titleView;

    @ViewInject(R.id.remark)
    private TextView remarkView;

    @ViewInject(R.id.main_lay)
    private RelativeLayout mainLayout;

    @ViewInject(R.id.other_lay)
    private LinearLayout otherLayout;

    @ViewInject(R.id.add_lay)
    private RelativeLayout addLayout;

    /**
     * Package-private, and watched by a SurveyItemTextWatcher that is given this view.
     */
    @ViewInject(R.id.add_input)
    EditText addEditText;

    //设置index位置
    private int position;
    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }

    private RecyclerView radioRecycler = null;
    private RecyclerView checkRecycler = null;
    private SurveyOptionAdapter radioAdapter = null;
    private SurveyOptionAdapter checkAdapter = null;
    /**
     * Null until bind; the option listeners write into it, so options must not be tapped before a
     * non-null item is bound.
     */
    SurveyItem item = null;

    public SurveyItemView(Context context) {
        super(context);
        initView(context);
    }

    public SurveyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SurveyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化UI
     * @param context 传入上下文对象
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.im_survey, this, true);
        org.xutils.x.view().inject(view);
        // Both lists share the id ab_recycle, so each is looked up inside its own parent,
        // mainLayout or addLayout.
        radioRecycler = (RecyclerView) mainLayout.findViewById(R.id.ab_recycle);
        checkRecycler = (RecyclerView) addLayout.findViewById(R.id.ab_recycle);
        // Runs after injection, since it uses addEditText and the RecyclerViews found above.
        setupLists();
    }


    /**
     * 重设列表装配对象
     */
    private void setupLists() {
        //单选列表
        radioAdapter = new SurveyOptionAdapter(new ArrayList<>());
        radioAdapter.openLoadAnimation(1);
        // The type is set to "R" for the single-choice list and "C" for the checkbox list.
        radioAdapter.setType("R");
        RecyclerHelper.setupNestedLinear(radioRecycler);
        radioRecycler.setAdapter(radioAdapter);
        //checkbox列表
        checkAdapter = new SurveyOptionAdapter(new ArrayList<>());
        checkAdapter.openLoadAnimation(1);
        checkAdapter.setType("C");
        RecyclerHelper.setupNestedLinear(checkRecycler);
        checkRecycler.setAdapter(checkAdapter);

        //radio选项框监听
        radioAdapter.setListener((surveyOption, checked) -> {
            if (surveyOption == null) {return;}
            //处理其它
            if ("1".equals(surveyOption.getIsOther())) {
                // An option with isOther "1" shows the other area, and choosing any other option
                // hides it.
                otherLayout.setVisibility(View.VISIBLE);
            } else {
                otherLayout.setVisibility(View.GONE);
            }
            //ui显示处理
            List<SurveyOption> datas = radioAdapter.getData();
            // The selection returned by PairUtil is stored on item, so the bound SurveyItem
            // reflects the choice. The list refresh is then posted to run after the click callback
            // rather than inside it.
            List<SurveyOption> results = PairUtil.selectOnlyOption(datas, surveyOption);
            item.setRdOptions(results);
            //post方式刷新列表
            ActSurvey.getHandler().post(() -> radioAdapter.notifyDataSetChanged());
        });

        //checkbox选项框监听
        checkAdapter.setListener((surveyOption, checked) -> {
            if (surveyOption == null) {return;}
            List<SurveyOption> datas = checkAdapter.getData();
            // checked is passed on so PairUtil can set or clear this option, and the result
            // replaces item's checkbox options.
            List<SurveyOption> results = PairUtil.setOptionChecked(datas, surveyOption, checked);
            item.setCkOptions(results);
            //post方式刷新列表
            ActSurvey.getHandler().post(() -> checkAdapter.notifyDataSetChanged());
        });

        //附加意见输入监听
        addEditText.addTextChangedListener(new SurveyItemTextWatcher(this));
    }


    /**
     * 绑定数据
     * @param surveyItem
     */
    public void bind(SurveyItem surveyItem) {
        // A null item leaves the view showing its previous data.
        if (surveyItem == null) {
            return;
        }
        item = surveyItem;
        //主要问题名称
        titleView.setText(this.item.getItemName());
        //设置看不见
        if (xStr.isEmpty(this.item.getItemComment())) {
            remarkView.setVisibility(View.GONE);
        } else {
            remarkView.setVisibility(View.VISIBLE);
            remarkView.setText(this.item.getItemComment());
        }
        //判断选项
        SurveyOption surveyOption = null;
        // The loop keeps the last checked radio option. If none is checked, otherLayout keeps its
        // current visibility. getRdOptions must not be null here.
        for(SurveyOption it: surveyItem.getRdOptions()) {
            if ("1".equals(it.getIsChecked())) {
                surveyOption = it;
            }
        }
        if (surveyOption != null) {
            if ("1".equals(surveyOption.getIsOther())) {otherLayout.setVisibility(View.VISIBLE);
            } else {otherLayout.setVisibility(View.GONE);
            }
        }
        //判断附加意见
        addEditText.setText(surveyItem.getItemAddContent());
        //读取新的列表数据
        radioAdapter.setNewData(this.item.getRdOptions());
        // Both adapters receive the item's own lists, which the listeners later replace through
        // setRdOptions and setCkOptions.
        checkAdapter.setNewData(this.item.getCkOptions());
    }



}
