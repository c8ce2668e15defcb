/*
 * Screen for posting a question: the user enters a title and a body, may pick a category through
 * three cascading spinners, and the form is posted under the tag "QA_05". The reply arrives on the
 * event bus and is handled by onResult. On success, onResult builds a local QA_Q record,
 * rebroadcasts it as an xAppMsg and closes the screen. When an "ID" extra is passed, the spinners
 * are hidden and that id is sent with the request.
 */
package com.misavia.saipustu.hom.c_sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.Qaq;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.CusSpinner;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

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

@ContentView(R.layout.la_addq) @Route(path = "/course/c_qaqaddd") public class AddQAct
    extends AbActWthBar {

    @ViewInject(R.id.spin_f) CusSpinner spin_f;
    @ViewInject(R.id.spin_s) CusSpinner spin_s;
    @ViewInject(R.id.spin_t) CusSpinner spin_t;
    @ViewInject(R.id.spinn_lay) LinearLayout spinnLay;
    @ViewInject(R.id.q_title) EditText questionTl;
    @ViewInject(R.id.q_content) EditText questionCont;
    @ViewInject(R.id.btn_commit) Button commitBtn;

    /**
     * selAllList holds the whole category list read from local storage. selFilter holds only the
     * entries under the current first-level choice, and the second spinner's handler searches it.
     */
    private List<PairMl> selAllList = new ArrayList<>();
    private List<PairMl> selFilter = new ArrayList<>();
    /**
     * The three codes start empty and change only through spinner selections. id comes from the
     * launching intent and is null when the "ID" extra is absent.
     */
    private String id = "", t_fcode = "", t_scode = "", t_tcode = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResult receives the "QA_05" reply only while this activity is registered, which lasts
        // from here until onDestroy.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("追加提问");

        Intent data = getIntent();
        if (data != null) {
            id = data.getStringExtra("ID");
        }

        refreshSpinLay();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    private void refreshSpinLay() {
        // An empty id turns on category mode. A non-empty id skips the spinners, so the three
        // codes keep their initial empty values.
        if (xStr.isEmpty(id)) {
            spinnLay.setVisibility(View.VISIBLE);
            initBindPair();
        } else {
            spinnLay.setVisibility(View.GONE);
        }
    }

    private void initBindPair() {
        String selAllJson = (String) xSP.get(LocalStore.COURSE_CLS_ALL_KEY, null);
        if (xStr.isNotEmpty(selAllJson)) {
            // With no stored JSON, selAllList stays the empty list it was created as. The early
            // return below then leaves all three spinners without items or listeners.
            selAllList = JSON.parseArray(selAllJson, PairMl.class);
        }
        if (xStr.isEmpty(selAllList)) return;
        // 首选择
        List<Pair> firstP = PairUtil.extractFirstPairs(selAllList);

        spin_f.setItemsSilently(PairUtil.withDefaultOption(firstP, 1));// 初始化 spinner
        spin_f.setAnchorView(findViewById(R.id.mainview));
        spin_s.setItemsSilently(PairUtil.withDefaultOption(new ArrayList<>(), 1));
        spin_s.setAnchorView(findViewById(R.id.mainview));
        spin_t.setItemsSilently(PairUtil.withDefaultOption(new ArrayList<>(), 1));
        spin_t.setAnchorView(findViewById(R.id.mainview));
        // 首选择listener
        spin_f.setOnSelectListener(selectPair -> {
            if (selectPair == null) return;

            t_fcode = selectPair.getCode();
            // Each first-level choice rebuilds the second level from scratch. selFilter is cleared
            // before it is refilled, so entries from an earlier choice never reach the third
            // spinner's lookup.
            selFilter.clear();
            selFilter.addAll(PairUtil.findChildPairMls(selAllList, selectPair));
            List<Pair> newPairs = PairUtil.findSubPairs(selAllList, selectPair);
            spin_s.setItems(PairUtil.withDefaultOption(newPairs, 1));
        });
        // 次选择Listener
        spin_s.setOnSelectListener(selectPair -> {
            if (selectPair == null) return;

            t_scode = selectPair.getCode();
            // The third level is looked up in selFilter, not in the full list, so it offers only
            // entries under the current first-level choice.
            List<Pair> newPairs = PairUtil.findSubPairs(selFilter, selectPair);
            spin_t.setItems(PairUtil.withDefaultOption(newPairs, 1));
        });
        spin_t.setOnSelectListener(selectPair -> {
            if (selectPair == null) return;

            t_tcode = selectPair.getCode();
        });

        // 初始化bind pair
        spin_t.selectIndex(0);
        spin_f.selectIndex(0);
        spin_f.selectIndex(0);
    }

    @Event(R.id.btn_commit) private void onCommitClick(View view) {
        doCommit();
    }

    private void doCommit() {
        String qTitle = questionTl.getText().toString().trim();
        // The title is checked before the content, and an empty field shows its own hint as the
        // message. Only the first missing field is reported per tap, and the keyboard closes only
        // after both checks pass.
        if (xStr.isEmpty(qTitle)) {
            xToa.show(questionTl.getHint().toString());
            return;
        }

        String qCont = questionCont.getText().toString().trim();
        if (xStr.isEmpty(qCont)) {
            xToa.show(questionCont.getHint().toString());
            return;
        }
        xKeyB.closeKeybord(questionTl);

        Qaq bean = new Qaq();
        bean.comBuild();
        // Each code goes on the request only when PairUtil.isAllOrEmpty rejects it. The id and the
        // token are likewise added only when they are non-empty.
        if (!PairUtil.isAllOrEmpty(t_fcode)) {
            bean.setT_fcode(t_fcode);
        }
        if (!PairUtil.isAllOrEmpty(t_scode)) {
            bean.setT_scode(t_scode);
        }
        if (!PairUtil.isAllOrEmpty(t_tcode)) {
            bean.setT_tcode(t_tcode);
        }
        if (!xStr.isEmpty(id)) {
            bean.setId(id);
        }
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            bean.setToken(LocalStore.getToken2());
        }
        bean.setQ_tl(qTitle);
        bean.setQ_ct(qCont);

        // onResult matches the response event on this same "QA_05" tag.
        MobileApi.postCmtQ("QA_05", ApiConfig.toJson(bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onResult(xNtRsp event) {
        // A null event is ignored, and any tag other than "QA_05" falls through the switch.
        if (xStr.isNull(event)) return;
        switch (event.getWhat()) {
            case "QA_05":
                Result<String> result = JSON.parseObject(event.getMsg(), new AddQStringType(this));
                if (ApiConfig.handleResult(result)) {
                    // The new question is built locally: the server result becomes q_id and the
                    // user comes from local storage. The title and content are read again from the
                    // inputs without the trim the request used, and the date is today's in
                    // yyyy-MM-dd form.
                    QA_Q item = new QA_Q();
                    item.setQ_id(result.getResult());
                    item.setUser(LocalStore.getUserInfo());
                    item.setQ_tl(questionTl.getText().toString());
                    item.setQ_ct(questionCont.getText().toString());
                    item.setQ_date(
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));

                    xAppMsg appEv = new xAppMsg();
                    appEv.setMsgWhat("QA_05");
                    appEv.setMsgStr(JSON.toJSONString(item));
                    // Subscribers to xAppMsg receive the new item as JSON under "QA_05". The post
                    // happens before finish() closes this screen.
                    xEbs.post(appEv);

                    xToa.show("提问成功");
                    finish();
                }
                break;
        }
    }
}
