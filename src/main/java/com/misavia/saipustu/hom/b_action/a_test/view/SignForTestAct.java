/*
 * Collects a hand-drawn signature for one test, writes it as a PNG in the app cache and posts the
 * test's answers with that image as a multipart request tagged TEST_09. onCreate fixes the file
 * path and parses the TestModel from the INFO extra, and onCommitClick needs both, plus a pad with
 * at least one stroke. The reply comes back over the event bus to onNetResponse. It matches the
 * TEST_09 tag, closes the loading dialog, updates the local records for the test, broadcasts the
 * outcome and finishes.
 */
package com.misavia.saipustu.hom.b_action.a_test.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.req.TestQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.model.test.model.TestModel;
import com.misavia.saipustu.model.test.model.TestUtil;
import com.misavia.saipustu.tool.util.LoadingDialogHelper;
import com.misavia.saipustu.tool.util.LocalStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 考试签名: a test with cmtSign "1" is submitted here with the hand signature as signFile. The
 * signature stays at cacheDir/signhand/signhand.png, which HomeAct sends again with tests kept
 * locally.
 */
@ContentView(R.layout.la_signhand)
@Route(path = "/test/sign")
public class SignForTestAct extends AbActWthBar {

    @ViewInject(R.id.signhandview)
    SignaturePad signaturePad;

    /**
     * Stays null when INFO is missing or empty; the commit button then does nothing.
     */
    private TestModel testModel = null;
    /**
     * Absolute path fixed in onCreate; saveBitmap overwrites this one file on every commit, so
     * only the latest signature is kept on disk.
     */
    private String signFile = null;
    /**
     * Created on the first commit and reused by later commits.
     */
    private LoadingDialogHelper loadingDialog = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("考试签名");
        // String concatenation with the File from getCacheDir() gives <cache
        // dir>/signhand/signhand.png; the signhand folder is created in saveBitmap, not here.
        signFile = getCacheDir() + "/signhand/signhand.png";
        Intent in = getIntent();
        // The emptiness check keeps a missing extra from reaching fastjson, so testModel stays
        // null instead.
        if (in != null && xStr.isNotEmpty(in.getStringExtra("INFO"))) {
            testModel = JSON.parseObject(in.getStringExtra("INFO"), TestModel.class);
        }
    }

    @Event(R.id.cls_btn)
    private void onClearClick(View view) {
        signaturePad.clear();
    }

    @Event(R.id.cmt_btn)
    private void onCommitClick(View view) {
        // Without a parsed test there is no test number to send, so the tap is ignored without a
        // message.
        if (testModel == null) {
            return;
        }
        if (signaturePad.isEmpty()) {
            xToa.show("请先签名");
            return;
        }
        // The image must be on disk before the request is built, because the FileParam below
        // carries the path, not the bitmap.
        if (!saveBitmap(signaturePad.getSignatureBitmap())) {
            xToa.show("签名保存失败");
            return;
        }
        TestQ req = new TestQ();
        req.comBuild();
        // The token is attached only when a non-empty one is stored; otherwise the request goes
        // without it.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            req.setToken(LocalStore.getToken2());
        }
        req.setTestNo(testModel.getTestNo());
        req.setFirstCmtDate(AbDaoUtil.selectTestCmtFirstTime(testModel));
        // The answers for this test number are gathered and sent as one JSON string in infos.
        req.setInfos(JSON.toJSONString(TestUtil.genExamResByTestNo(testModel.getTestNo())));
        List<FileParam> files = new ArrayList<>();
        files.add(new FileParam("signFile", signFile));
        // Sends the request; nothing comes back here, and the reply arrives later as an xNtRsp
        // whose what is TEST_09.
        MobileApi.postAddTestWithFiles("TEST_09", ApiConfig.toJson(req), files);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.showLoading("考试提交中，请等待...", false);
    }

    /**
     * Creates the folder, writes the bitmap as PNG (the quality value has no effect on PNG) and
     * returns compress's result; an IOException, such as a file that cannot be opened, returns
     * false, and try-with-resources closes the stream either way.
     */
    private boolean saveBitmap(Bitmap bitmap) {
        File file = new File(signFile);
        // mkdirs returns false when the folder already exists; the result is ignored, so an
        // existing folder is fine.
        file.getParentFile().mkdirs();
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * As ActExam's TEST_04: success drops the local copy, failure keeps it as a failed commit; the
     * TEST_COMMIT event also closes ActExam.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResponse(xNtRsp rsp) {
        // EventBus hands every xNtRsp to every registered subscriber, so replies to other requests
        // are dropped by their tag.
        if (xStr.isNull(rsp) || !"TEST_09".equals(rsp.getWhat())) {
            return;
        }
        // The dialog exists only after a commit, hence the null check.
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        Result<String> rs = JSON.parseObject(rsp.getMsg(), new TypeReference<Result<String>>() {
        });
        // Called before the branch, so it runs whether the commit succeeded or failed.
        testModel.buildOpStatus();
        if (ApiConfig.handleResult(rs)) {
            if (!xStr.isEmpty(rs.getResult())) {
                xToa.show(rs.getResult());
            }
            // On success both the stored answers for this test number and the test record are
            // removed.
            AbDaoUtil.deleteAllExam(testModel.getTestNo());
            AbDaoUtil.delTestInfo(testModel);
            xEbs.post(new xAppMsg(ActTest.testCommitSuccessEvent));
        } else {
            // On failure the local copy is kept and marked as a failed commit.
            AbDaoUtil.cmtTestFailed(testModel);
            xEbs.post(new xAppMsg(ActTest.testCommitFailEvent));
        }
        // The page closes in both outcomes.
        finish();
    }
}
