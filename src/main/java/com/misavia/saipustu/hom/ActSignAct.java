/*
 * Shows a signup screen with a banner whose items come from a network request, plus a consult
 * button and a signup button. onCreate registers this activity on the xEbs event bus before
 * loadSpans sends the request, because the reply comes back as an xNtRsp event tagged
 * "WHT_GETSPAN" and not as a return value. handleResponse parses that reply, and showSpans copies
 * the items into spans and starts the banner. The consult button opens the first stored HrefInfo
 * under key "13", and the signup button logs an event and opens the "/sign/dis" route.
 */
package com.misavia.saipustu.hom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.ctx.SignSpan;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.model.req.StReq;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.AnalyticsHelper;
import com.misavia.saipustu.tool.util.RouteNav;
import com.misavia.saipustu.tool.adapter.SpanBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_sign)
@Route(path = "/action/sign")
public class ActSignAct extends AbActWthBar {
    /**
     * Fed only by showSpans, once a banner reply has been accepted.
     */
    @ViewInject(R.id.span_banner)
    SpanBanner spanBanner;

    @ViewInject(R.id.sign_zixun)
    private Button consultButton;

    @ViewInject(R.id.sign_sign)
    private Button signButton;

    /**
     * Owned by this activity: it is cleared on every reply and refilled only when the reply has
     * items.
     */
    private List<SignSpan> spans = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before loadSpans, or the reply could be posted while no subscriber is
        // registered.
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("优惠报名");

        loadSpans();

        AnalyticsHelper.trackEventOptional(this, "SG_001_UT_", true);

        consultButton.setOnClickListener(v -> {
            // Only the first record is used; nothing happens if the list is empty or its first
            // entry is null.
            List<HrefInfo> infos = AbDaoUtil.getHrefInfos("13");
            if (!xStr.isEmpty(infos)) {
                HrefInfo info = infos.get(0);
                if (info != null) {
                    RouteNav.navigateMchByType(info.getIn_type(), info.getIn_content(), "咨询问题");
                }
            }
        });

        signButton.setOnClickListener(v -> {
            AnalyticsHelper.trackEventOptional(this, "SG_003_UT_", true);
            ARouter.getInstance().build("/sign/dis").navigation();
        });
    }

    /**
     * 请求轮播条内容
     */
    private void loadSpans() {
        // comBuild fills the shared request fields before the request is serialised to JSON.
        StReq post = new StReq();
        post.comBuild();
        MobileApi.postGetRollContentList("WHT_GETSPAN", ApiConfig.toJson(post));
    }

    private void showSpans(List<SignSpan> result) {
        // Clearing first means an empty reply leaves spans empty, but the early return below skips
        // setData, so the banner is not refreshed in that case.
        spans.clear();

        if (xStr.isEmpty(result)) {
            return;
        }

        spans.addAll(result);
        spanBanner.setData(spans).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops replies from reaching a destroyed activity.
        xEbs.unRegister(this);
    }

    /**
     * Runs on the main thread so showSpans can touch views; events with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }
        switch (event.getWhat()) {
            case "WHT_GETSPAN":
                Result<SignSpan> result = JSON.parseObject(event.getMsg(), new SignSpanTypeRef(this));
                // The banner is updated only when ApiConfig.handleResult accepts the parsed
                // result.
                if (ApiConfig.handleResult(result)) {
                    showSpans(result.getList());
                }
                break;
        }
    }
}
