/*
 * Shows plain text and a toolbar title taken from the intent extras. When IFIS is true, the
 * activity registers on the event bus, queries the item's state with op "2", and shows that state
 * as the selected state of the right toolbar button. Tapping that button sends op "0" or "1", and
 * handleResponse, running on the main thread, matches each reply by its what key before changing
 * the button. When IFSHARE is true, a share button is shown instead.
 */
package com.misavia.saipustu.mch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.Opq;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_mch_content)
@Route(path = "/mch/content")
public class Mch_Content_Act extends AbActWthBar {

    @ViewInject(R.id.mch_content)
    TextView contentView;
    @ViewInject(R.id.tool_right)
    ImageButton rightButton;

    /**
     * Starts as "" so requests are skipped until onCreate runs; getStringExtra returns null when
     * ID is absent, and sendOperation then checks that value with xStr.isEmpty.
     */
    private String essayId = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        bindBackButton();
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("mch_title");
            setToolbarTitle(title);

            String content = getIntent().getStringExtra("mch_content");
            contentView.setText(content);

            boolean ifIs = getIntent().getBooleanExtra("IFIS", false);
            boolean ifShare = getIntent().getBooleanExtra("IFSHARE", false);
            essayId = getIntent().getStringExtra("ID");

            // The toggle is shown only when IFIS is true, because only then does this activity
            // register for the replies that update it.
            rightButton.setVisibility(ifIs ? View.VISIBLE : View.INVISIBLE);
            if (ifShare) {
                ImageButton shareButton = (ImageButton) findViewById(R.id.share_btn);
                if (shareButton != null) {
                    final String img = getIntent().getStringExtra("mch_img");
                    shareButton.setVisibility(View.VISIBLE);
                    // The lambda keeps the title and img values read at creation; the title is
                    // passed twice, with an empty string between the two.
                    shareButton.setOnClickListener(v -> {
                        PairUtil.shareWebLink(img, title, "", title, this);
                    });
                }
            }

            // Registering before the op "2" query makes this activity a subscriber before its
            // reply can be posted.
            if (ifIs) {
                xEbs.register(this);
                sendOperation("2");
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Reads the same IFIS extra that onCreate used, so an unregister only happens after a
        // register.
        if (getIntent().getBooleanExtra("IFIS", false)) {
            xEbs.unRegister(this);
        }
    }

    @Event(R.id.tool_right)
    private void onRightClick(View v) {
        // A selected button sends "0" and an unselected one sends "1"; the button itself changes
        // only in handleResponse, after a successful reply.
        sendOperation(rightButton.isSelected() ? "0" : "1");
    }

    /**
     * Builds an Opq with type "03", the stored token, the item id and the op, then posts it under
     * a what key. Example: "0" gives OP_ESSAY_00, "2" gives OP_ESSAY_02, and "1" or any other
     * value gives OP_ESSAY_01.
     */
    private void sendOperation(String op) {
        if (xStr.isEmpty(essayId)) return;
        Opq opQuery = new Opq();
        opQuery.comBuild();
        opQuery.setId(essayId);
        opQuery.setToken(LocalStore.getToken2());
        opQuery.setType("03");
        opQuery.setOp(op);

        String what;
        if ("0".equals(op)) {
            what = "OP_ESSAY_00";
        } else if ("2".equals(op)) {
            what = "OP_ESSAY_02";
        } else {
            what = "OP_ESSAY_01";
        }

        MobileApi.postOpCol(what, ApiConfig.toJson(opQuery));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(xNtRsp response) {
        if (xStr.isNull(response)) return;

        // A Java switch on a String throws NullPointerException if getWhat() returns null.
        switch (response.getWhat()) {
            case "OP_ESSAY_02":
                // A result of exactly "1" selects the button, and any other value, including null,
                // clears it; nothing changes when handleResult rejects the reply.
                Result<String> queryResult = JSON.parseObject(response.getMsg(), new ContentQueryType(this));
                if (ApiConfig.handleResult(queryResult)) {
                    if ("1".equals(queryResult.getResult())) {
                        rightButton.setSelected(true);
                    } else {
                        rightButton.setSelected(false);
                    }
                }
                break;
            case "OP_ESSAY_00":
                Result<String> removeResult = JSON.parseObject(response.getMsg(), new ContentRemoveType(this));
                if (ApiConfig.handleResult(removeResult)) {
                    // Posts COL_ESSAY_UPDATE so other bus subscribers learn the item changed, and
                    // then clears the button.
                    xEbs.post(new xAppMsg("COL_ESSAY_UPDATE"));
                    rightButton.setSelected(false);
                }
                break;
            case "OP_ESSAY_01":
                Result<String> result = JSON.parseObject(response.getMsg(), new ContentAddType(this));
                if (ApiConfig.handleResult(result)) {
                    xEbs.post(new xAppMsg("COL_ESSAY_UPDATE"));
                    rightButton.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

}
