/*
 * Collects a text comment and submits it in one of two modes, chosen by the "INFO" extra of the
 * launching intent. In "ACT" mode the star row is hidden and the comment is sent with the target
 * id. In any other mode the stars are shown and the comment is sent with the rating. Both requests
 * use the tag "ACT_04", so one handler on the xEbs event bus processes the reply. On success it
 * shows a toast, posts an xAppMsg carrying UPDATE_ACTION, and closes the screen.
 */
package com.misavia.saipustu.hom;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.EvaQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_eva)
@Route(path = "/action/eva")
public class EvaAct extends AbActWthBar {
    /**
     * Carried by the xAppMsg posted after a successful submit, so other screens can react to it.
     */
    public static final String UPDATE_ACTION = "EVAACT_UPDATE";

    /**
     * These defaults hold only when there is no intent; getStringExtra returns null for a missing
     * extra, and a null infoType takes the non-"ACT" branches.
     */
    private String infoType = "ACT";
    private String targetId = "";

    @ViewInject(R.id.star_lay)
    LinearLayout starLayout;

    @ViewInject(R.id.eva_rate)
    RatingBar ratingBar;

    @ViewInject(R.id.eva_edt)
    EditText commentInput;

    @ViewInject(R.id.cmt_btn)
    Button commentButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        bindBackButton();

        Intent intent = getIntent();
        if (intent != null) {
            infoType = intent.getStringExtra("INFO");
            targetId = intent.getStringExtra("ID");
        }

        if ("ACT".equals(infoType)) {
            starLayout.setVisibility(View.GONE);
        } else {
            starLayout.setVisibility(View.VISIBLE);
        }

        setToolbarTitle("ACT".equals(infoType) ? "活动评论" : "星河评价");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Event(R.id.cmt_btn)
    private void onSubmitClick(View view) {
        // Trimming makes a comment of only spaces count as empty; in that case the input's hint is
        // shown as a toast and nothing is sent.
        String content = commentInput.getText().toString().trim();
        if (xStr.isEmpty(content)) {
            xToa.show(commentInput.getHint().toString());
            return;
        }

        // The keyboard is closed before the request goes out.
        xKeyB.closeKeybord(commentInput);

        EvaQ post = new EvaQ();

        post.comBuild();
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            post.setToken(LocalStore.getToken2());
        }

        if ("ACT".equals(infoType)) {
            // targetId is sent only in this mode; the rating branch sends the comment and stars
            // without it.
            post.setAcid(targetId);
            post.setContent(content);
            MobileApi.postCmtActEva("ACT_04", ApiConfig.toJson(post));
        } else {
            post.setEv_ct(content);
            // The float rating becomes a string, e.g. 3.5 stars gives "3.5".
            post.setEv_st("" + ratingBar.getRating());
            MobileApi.postCmtSpEva("ACT_04", ApiConfig.toJson(post));
        }
    }

    /**
     * Both submit paths reply under "ACT_04", so this single case covers either mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }

        switch (event.getWhat()) {
            case "ACT_04":
                Result result = JSON.parseObject(event.getMsg(), new EvaTypeRef(this));

                if (ApiConfig.handleResult(result)) {
                    xToa.show("评价成功");
                    // The update message is posted before finish, so listeners hear about it even
                    // as this screen closes.
                    xEbs.post(new xAppMsg(UPDATE_ACTION));
                    finish();
                }
                break;
        }
    }
}
