/*
 * Shows a course's detail page: a video player on top, the course text, and lists of articles,
 * questions and evaluations, with buttons to comment, ask, take notes, pick a class and collect
 * the course. The course first comes from JSON in the launching intent; it fills the views and
 * starts the first class's video, and then a detail request is posted. The reply to that request,
 * like every request here, arrives through an event-bus subscriber and is matched by the tag
 * string passed to MobileApi. A successful detail reply replaces the course, refills the views and
 * asks for the collect state, which sets the collect button's selected flag. Messages from other
 * screens can add a question to the top of the list or switch the playing class.
 */
package com.misavia.saipustu.hom.a_course;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.list.adapter.EvaluationAdapter;
import com.misavia.saipustu.list.adapter.MulAdapter;
import com.misavia.saipustu.list.adapter.QaAdapter;
import com.misavia.saipustu.model.ctx.MulModel;
import com.misavia.saipustu.model.ctx.ShareModel;
import com.misavia.saipustu.model.db.Note;
import com.misavia.saipustu.model.req.CmtEva;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.CourseDetail;
import com.misavia.saipustu.model.rsp.Cu_ClassInfo;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.polymang.PolyMang;
import com.misavia.saipustu.polymang.VideoViewContainer;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.timqi.collapsibletextview.CollapsibleTextView;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description : 课程详情页
 */
@Route(path = "/course/coursedetail")
public class CourseDetailAct extends Activity {

    //课程收藏更新
    public static final String COURSE_UPDATE_ACTION = "COU_COL_UPDATE";
    /**
     * Handled in onAppMessage: the message string must be a JSON class record, which is parsed and
     * played.
     */
    public static final String CHANGE_PERIOD_ACTION = "CHANGE_PERIOD";

    //drawViews
    @ViewInject(R.id.coursedtl_content)
    CollapsibleTextView content;

    @ViewInject(R.id.more_essay)
    TextView moreEssay;

    @ViewInject(R.id.course_essayrecy)
    RecyclerView essayRecy;

    @ViewInject(R.id.more_q)
    TextView moreQ;

    @ViewInject(R.id.course_qrecy)
    RecyclerView qRecy;

    @ViewInject(R.id.more_eva)
    TextView moreEva;

    @ViewInject(R.id.course_evarecy)
    RecyclerView evaRecy;

    @ViewInject(R.id.coursedtl_evaet)
    EditText evaEdit;

    /**
     * Tapping it sends the trimmed text of evaEdit as a course evaluation.
     */
    @ViewInject(R.id.coursedtl_evabtn)
    TextView evaButton;

    @ViewInject(R.id.tm_courseScanCount)
    TextView scanCount;

    //videoViews
    @ViewInject(R.id.video_botm_q)
    ImageButton botmQ;
    @ViewInject(R.id.video_botm_p)
    ImageButton botmP;
    @ViewInject(R.id.video_botm_n)
    ImageButton botmN;
    /**
     * Its selected flag stands for the course being collected; only the OP_VD_0, OP_VD_1 and
     * OP_VD_2 replies change it.
     */
    @ViewInject(R.id.video_botm_c)
    ImageButton botmC;
    @ViewInject(R.id.videoviewcontainer)
    VideoViewContainer videoContainer;
    @ViewInject(R.id.loadingprogress)
    ProgressBar loadingProgress;
    @ViewInject(R.id.videoview)
    IjkVideoView videoView;

    /**
     * Dates locally added evaluations as year-month-day, so they show without waiting for a reload
     * from the server.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Each list below backs its adapter; later updates replace the adapter data through setNewData
     * rather than changing these lists.
     */
    private List<MulModel> essayList = new ArrayList<>();
    private MulAdapter essayAdapter = null;

    private List<Evlt> evltList = new ArrayList<>();
    private EvaluationAdapter evltAdapter = null;

    private List<QA_Q> qaList = new ArrayList<>();
    private QaAdapter qaAdapter = null;

    /**
     * Holds the intent copy of the course until a successful COUDTL_01 reply replaces it; most
     * click handlers return early while it is null.
     */
    private CourseDetail course = null;
    /**
     * Starts empty and is set only when a class with a non-empty href is played, so a class
     * without a video keeps the previous href.
     */
    private String videoHref = "";
    private PolyMang polyMang = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.la_coursedetail);
        //xUtils
        x.view().inject(this);
        //event bus
        xEbs.register(this);

        // The player is built before the intent is checked, because onResume, onStop, onKeyDown
        // and onDestroy call polyMang without a null check even when the course is missing.
        initPlayer();

        parseIntent();
        // Without a course there is no id to request, so lists and views stay unfilled.
        if (null == course) return;

        // Adapters must exist before fillViews, which hands them data.
        initLists();
        fillViews();
        requestDetail();
    }

    //video life
    @Override
    protected void onResume() {
        super.onResume();
        polyMang.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        polyMang.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        polyMang.resetStatusBar();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        polyMang.resetLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player gets the key first, and only keys it does not consume reach the default
        // handling.
        return polyMang.onKeyEvent(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back returns the player to portrait instead of closing the page.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            polyMang.setPortrait();
        } else {
            super.onBackPressed();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus replies from reaching this destroyed page and its views.
        xEbs.unRegister(this);
        polyMang.onDestroy();
    }

    private void parseIntent() {
        Intent i = getIntent();
        if (null != i) {
            String info = i.getStringExtra("INFO");
            // The INFO extra must hold a CourseDetail as JSON.
            course = JSON.parseObject(info, CourseDetail.class);
        }
    }

    /**
     * Runs twice in the normal flow, once with intent data and once with the server detail; each
     * run replaces all three lists and plays the first class again.
     */
    private void fillViews() {
        if (null == course) return;
        polyMang.setTitle(course.getTitle());
        content.setFullString(course.getContent());
        scanCount.setText(course.getScanCount());

        essayAdapter.setNewData(PairUtil.essayAbToModels(course.getEsies()));
        evltAdapter.setNewData(course.getEvlts());
        qaAdapter.setNewData(course.getQs());

        List<Cu_ClassInfo> clzList = course.getClassInfos();

        //没有视频资料
        if (xStr.isEmpty(clzList)) return;

        //设置分享
        if (polyMang != null) {
            MasterData md = LocalStore.getMasterData();
            if (md != null) {
                String share_url = md.getShare_url();
                // Sharing is set only when master data is stored; it pairs the resolved thumbnail,
                // the title and the content with the stored share URL.
                polyMang.setShareModel(new ShareModel(ApiConfig.resolveUrl(course.getThumbnail()), course.getTitle(), share_url, course.getContent()));
            }
        }

        //播放第一节课
        playClassVideo(clzList.get(0));
    }

    private void playClassVideo(Cu_ClassInfo clz) {
        if (null == clz) return;
        String href = clz.getVideoHref();
        if (xStr.isEmpty(href)) return;
        videoHref = href;
        // Replaces the course title that fillViews set with the class title.
        polyMang.setTitle(clz.getTitle());
        polyMang.playVid(videoHref);
    }

    private void initPlayer() {
        polyMang = new PolyMang(videoContainer, videoView, loadingProgress, this, "");
    }

    private void initLists() {
        initEssayList();
        initQaList();
        initEvltList();
    }

    private void initEssayList() {
        essayAdapter = new MulAdapter(essayList);
        // Mode "01" is passed to the adapter unchanged.
        essayAdapter.setMode("01");
        RecyclerHelper.setupNestedLinear(essayRecy);
        RecyclerHelper.setEmptyText(essayAdapter, "暂无文章");
        essayRecy.setAdapter(essayAdapter);
    }

    private void initQaList() {
        qaAdapter = new QaAdapter(qaList);
        RecyclerHelper.setupNestedLinear(qRecy);
        RecyclerHelper.setEmptyText(qaAdapter, "暂无问题");
        qRecy.setAdapter(qaAdapter);
    }

    private void initEvltList() {
        evltAdapter = new EvaluationAdapter(evltList);
        RecyclerHelper.setupNestedLinear(evaRecy);
        RecyclerHelper.setEmptyText(evltAdapter, "暂无评论");
        evaRecy.setAdapter(evltAdapter);
    }

    @Event(R.id.more_essay)
    private void onMulMoreClick(View view) {
        if (null == course) return;
        ARouter.getInstance()
                .build("/course/mul")
                .withString("mul_title", getString(R.string.t_hotessay))
                .withString("ID", course.getId())
                .navigation();
    }

    @Event(R.id.more_q)
    private void onQaMoreClick(View view) {
        if (null == course) return;
        ARouter.getInstance()
                .build("/course/c_qaq")
                .withString("ID", course.getId())
                .navigation();
    }

    @Event(R.id.more_eva)
    private void onEvaMoreClick(View view) {
        if (null == course) return;
        ARouter.getInstance()
                .build("/course/c_eva")
                .withString("ID", course.getId())
                .navigation();
    }

    @Event(R.id.coursedtl_evabtn)
    private void onCommentSubmitClick(View view) {
        if (null == course) return;
        submitComment();
    }

    @Event(R.id.video_mor_q)
    private void onQaAddClick(View view) {
        if (null == course) return;
        ARouter.getInstance()
                .build("/course/c_qaqaddd")
                .withString("ID", course.getId())
                .navigation();
    }

    @Event(R.id.video_mor_p)
    private void onPeriodClick(View view) {
        // The period page receives the course id and the href of the class now playing.
        if (null == course) return;
        ARouter.getInstance()
                .build("/course/c_period")
                .withString("ID", course.getId())
                .withString("INFO", videoHref)
                .navigation();
    }

    @Event(R.id.video_mor_n)
    private void onNoteClick(View view) {
        if (null == course) return;
        // Only the course id and title are filled in; the note page gets the note as a JSON
        // string.
        Note note = new Note();
        note.setCourseId(course.getId());
        note.setCourseTitle(course.getTitle());
        ARouter.getInstance()
                .build("/zoe/noteupdate")
                .withString("INFO", JSON.toJSONString(note))
                .navigation();
    }

    @Event(R.id.video_mor_c)
    private void onCollectClick(View view) {
        if (null == course) return;
        // A selected button means the course is already collected, so 0 removes it and 1 adds it;
        // the button changes, and the update message is posted, only when the OP_VD_0 or OP_VD_1
        // reply succeeds.
        int op = botmC.isSelected() ? 0 : 1;
        sendVideoOpinion(op);
    }

    private void requestDetail() {
        // The token is added only when one is stored, so the request can also go out without one;
        // "COUDTL_01" is the tag its reply carries.
        UidIdPageQ query = new UidIdPageQ();
        query.comBuild();
        query.setId(course.getId());
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            query.setToken(LocalStore.getToken2());
        }
        MobileApi.postGetCourseDtl("COUDTL_01", ApiConfig.toJson(query));
    }

    private void submitComment() {
        // Whitespace-only input counts as empty: a toast is shown and nothing is sent.
        String cmt = evaEdit.getText().toString().trim();
        if (xStr.isEmpty(cmt)) {
            xToa.show("请输入回复内容");
            return;
        }
        //关键盘
        xKeyB.closeKeybord(evaEdit);

        CmtEva comment = new CmtEva();
        comment.comBuild();
        comment.setId(course.getId());
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            comment.setToken(LocalStore.getToken2());
        }
        comment.setContent(cmt);
        MobileApi.postCmtCourseEva("COUDTL_02", ApiConfig.toJson(comment));
    }

    /**
     * 视频想法
     * @param op 操作方式
     */
    private void sendVideoOpinion(int op) {

        Opq query = new Opq();
        query.comBuild();
        query.setId(course.getId());
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            query.setToken(LocalStore.getToken2());
        }
        //资料类型
        query.setType("01");
        query.setOp("" + op);
        // The tag follows the operation so the reply lands in the matching case; for example op 1
        // sends "1" tagged OP_VD_1, while any op other than 0, 1 or 2 is still sent but tagged
        // OP_VD_2.
        String what = "OP_VD_2";
        switch (op) {
            case 0:
                what = "OP_VD_0";
                break;
            case 1:
                what = "OP_VD_1";
                break;
            case 2:
                what = "OP_VD_2";
                break;
        }
        MobileApi.postOpCol(what, ApiConfig.toJson(query));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {

        // Runs on the main thread, so the view updates below are safe from here.
        if (xStr.isNull(rsp)) return;

        String what = rsp.getWhat();
        switch (what) {
            //课程详情
            case "COUDTL_01":
                Result<CourseDetail> detail = JSON.parseObject(rsp.getMsg(), new CourseDetailRefType(this));
                if (ApiConfig.handleResult(detail)) {
                    // The server copy replaces the intent copy before the views are refilled, and
                    // only then is op 2 sent to read the collect state for that course.
                    course = detail.getResult();
                    fillViews();
                    sendVideoOpinion(2);
                }
                break;

            //课程评论
            case "COUDTL_02":
                Result<String> commentResult = JSON.parseObject(rsp.getMsg(), new CourseDetailCommentRef(this));
                if (ApiConfig.handleResult(commentResult)) {
                    //本地添加评论数据
                    Evlt newEvaluation = new Evlt();
                    // The new evaluation is built on the device from the stored user and today's
                    // date; its text is read from the edit box before the box is cleared below, so
                    // the order of these steps matters.
                    newEvaluation.setUser(LocalStore.getUserInfo());
                    newEvaluation.setEv_date(dateFormat.format(new Date()));
                    newEvaluation.setEv_ct(evaEdit.getText().toString());

                    // The new entry goes first, followed by the entries already in the adapter;
                    // for example, with two shown, the list becomes three with the new one on top.
                    List<Evlt> list = new ArrayList<>();
                    list.add(newEvaluation);
                    list.addAll(evltAdapter.getData());
                    evltAdapter.setNewData(list);
                    xToa.show("评论成功");
                    evaEdit.setText("");
                }
                break;

            //视频-心（状态）
            case "OP_VD_0":
                Result<String> o0 = JSON.parseObject(rsp.getMsg(), new CourseDetailUncollectRef(this));
                if (ApiConfig.handleResult(o0)) {
                    botmC.setSelected(false);
                    // Other pages learn of the collect change through this message, posted only
                    // after the server confirms.
                    xEbs.post(new xAppMsg(COURSE_UPDATE_ACTION));
                }
                break;

            case "OP_VD_1":
                Result<String> o1 = JSON.parseObject(rsp.getMsg(), new CourseDetailCollectRef(this));
                if (ApiConfig.handleResult(o1)) {
                    botmC.setSelected(true);
                    xEbs.post(new xAppMsg(COURSE_UPDATE_ACTION));
                }
                break;
            case "OP_VD_2":
                Result<String> o2 = JSON.parseObject(rsp.getMsg(), new CourseDetailCollectStateRef(this));
                if (ApiConfig.handleResult(o2)) {
                    // Only a result of exactly "1" marks the course as collected; "0", null or any
                    // other value clears the button.
                    if ("1".equals(o2.getResult())) {
                        botmC.setSelected(true);
                    } else {
                        botmC.setSelected(false);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMessage(xAppMsg msg) {

        if (xStr.isNull(msg)) return;

        String what = msg.getMsgWhat();

        switch (what) {
            // A question added on another page comes back as JSON and is put first in the list,
            // ahead of those already shown.
            case "QA_05":
                if (xStr.isEmpty(msg.getMsgStr())) return;

                QA_Q qdt = JSON.parseObject(msg.getMsgStr(), QA_Q.class);

                List<QA_Q> list = new ArrayList<>();
                list.add(qdt);
                list.addAll(qaAdapter.getData());
                qaAdapter.setNewData(list);
                break;

            case CHANGE_PERIOD_ACTION:
                String clzstr = msg.getMsgStr();

                // An empty message leaves the current video playing.
                if (xStr.isEmpty(clzstr)) return;

                Cu_ClassInfo clz = JSON.parseObject(clzstr, Cu_ClassInfo.class);

                playClassVideo(clz);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library gets each activity result so share flows started from the player can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
