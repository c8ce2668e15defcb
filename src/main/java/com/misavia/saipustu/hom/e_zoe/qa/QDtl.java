/*
 * Activity that shows one question with its answers and lets the user post an answer. The question
 * arrives as a JSON EXTRA_INFO string; it is shown at once, then a detail request refreshes it and
 * loads the answers. Replies come back on the event bus and are told apart by request tag:
 * "QA_DTL_01" for the detail and "QA_DTL_02" for a submitted answer, which is then put at the head
 * of the list locally without a reload.
 */
package com.misavia.saipustu.hom.e_zoe.qa;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.QaAnswerAdapter;
import com.misavia.saipustu.model.req.Qaq;
import com.misavia.saipustu.model.rsp.QA;
import com.misavia.saipustu.model.rsp.QA_A;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.tool.util.RouteNav;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问题详情：问题与回答，可以回答
 */
@Route(path = "/course/c_qaqdtl")
@ContentView(R.layout.la_qdtl)
public class QDtl extends AbActWthBar {

    @ViewInject(R.id.q_uheadimg)
    ImageView headImg;
    @ViewInject(R.id.q_uname)
    TextView userName;
    @ViewInject(R.id.q_title)
    TextView title;
    @ViewInject(R.id.q_detail)
    TextView detail;
    @ViewInject(R.id.q_date)
    TextView date;
    @ViewInject(R.id.answer_recy)
    RecyclerView answerRecy;
    @ViewInject(R.id.answer_et)
    EditText answerEdit;

    /**
     * Stays null when the extra is missing; both click handlers check it first and do nothing
     * while it is null.
     */
    private QA_Q question = null;
    private QaAnswerAdapter adapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBackButtonCloseKeyboard(answerEdit);
        setToolbarTitle("问题详情");
        // The adapter starts empty, so its empty text shows until the detail reply sets answers.
        adapter = new QaAnswerAdapter(new ArrayList<QA_A>());
        RecyclerHelper.setupNestedLinear(answerRecy);
        RecyclerHelper.setEmptyText(adapter, "暂无回答");
        answerRecy.setAdapter(adapter);

        String info = getIntent().getStringExtra(RouteNav.EXTRA_INFO);
        if (xStr.isNotEmpty(info)) question = JSON.parseObject(info, QA_Q.class);
        // 没有问题信息时不请求
        if (question == null || xStr.isEmpty(question.getQ_id())) return;
        fillQuestion();
        // fillQuestion runs before the request so the page shows the passed-in question while the
        // detail loads.
        requestDetail();
    }

    private void fillQuestion() {
        title.setText(question.getQ_tl());
        detail.setText(question.getQ_ct());
        date.setText(question.getQ_date());
        if (question.getUser() != null) {
            userName.setText(question.getUser().getNickName());
            xImg.loadCircle(ApiConfig.resolveUrl(question.getUser().getHeadImg()), headImg);
        }
    }

    private void requestDetail() {
        Qaq query = new Qaq();
        query.comBuild();
        query.setId(question.getQ_id());
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        MobileApi.postGetQADtl("QA_DTL_01", ApiConfig.toJson(query));
    }

    @Event(R.id.more_answer)
    private void onMoreAnswerClick(View view) {
        if (question == null) return;
        // The full answer list is a separate screen keyed only by the question id.
        ARouter.getInstance()
                .build(RouteNav.COURSE_QAA_LIST)
                .withString(RouteNav.EXTRA_ID, question.getQ_id())
                .navigation();
    }

    @Event(R.id.answer_btn)
    private void onAnswerClick(View view) {
        if (question == null) return;
        // Trimmed so input of only whitespace counts as empty and is refused.
        String answer = answerEdit.getText().toString().trim();
        if (xStr.isEmpty(answer)) {
            xToa.show("请输入回答内容");
            return;
        }
        xKeyB.closeKeybord(answerEdit);
        Qaq query = new Qaq();
        query.comBuild();
        query.setId(question.getQ_id());
        if (!xStr.isEmpty(LocalStore.getToken2())) query.setToken(LocalStore.getToken2());
        query.setA_ct(answer);
        // The text stays in answerEdit until the reply, because the QA_DTL_02 branch reads it
        // again to build the local answer; changing it in between changes what is shown.
        MobileApi.postCmtA("QA_DTL_02", ApiConfig.toJson(query));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        if (xStr.isNull(rsp)) return;
        switch (rsp.getWhat()) {
            case "QA_DTL_01":
                Result<QA> qa = JSON.parseObject(rsp.getMsg(), new QDtlTypeRef(this));
                // A reply without a result body changes nothing on screen.
                if (ApiConfig.handleResult(qa) && qa.getResult() != null) {
                    // The server's question replaces the passed-in one only when present;
                    // otherwise the extra's copy stays on screen.
                    if (qa.getResult().getQa_q() != null) {
                        question = qa.getResult().getQa_q();
                        fillQuestion();
                    }
                    // Replaces the whole answer list with the reply's answers.
                    adapter.setNewData(qa.getResult().getQa_as());
                }
                break;
            case "QA_DTL_02":
                Result<String> result = JSON.parseObject(rsp.getMsg(), new QDtlStringRef(this));
                if (ApiConfig.handleResult(result)) {
                    // 本地把新回答放在最前
                    QA_A answer = new QA_A();
                    // The reply's result string becomes the new answer's id.
                    answer.setA_id(result.getResult());
                    answer.setUser(LocalStore.getUserInfo());
                    answer.setA_ct(answerEdit.getText().toString().trim());
                    // Dated from the device clock as yyyy-MM-dd, with no time part.
                    answer.setA_date(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                    List<QA_A> list = new ArrayList<>();
                    list.add(answer);
                    // The new answer goes first, then the existing data, built into a fresh list
                    // that setNewData receives.
                    list.addAll(adapter.getData());
                    adapter.setNewData(list);
                    // Cleared only after the text has been copied into the new list item.
                    answerEdit.setText("");
                    xToa.show("回答成功");
                }
                break;
        }
    }
}
