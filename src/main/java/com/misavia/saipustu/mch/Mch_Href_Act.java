/*
 * Shows the web page named by the mch_href extra in a Tencent X5 WebView, with its own back, close
 * and title controls. HrefWebViewClient keeps followed links inside this WebView and reads the
 * webView and closeButton fields to show or hide close. The on-screen back button and the hardware
 * back key both step through web history before leaving the activity. When IFIS is true, the same
 * collect-state flow as the other viewers runs: an op "2" query, toggles with op "0" or "1", and
 * handleResponse matching replies by their what key. Activity results are forwarded to the Umeng
 * share SDK.
 */
package com.misavia.saipustu.mch;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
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
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_mch_href)
@Route(path = "/mch/href")
public class Mch_Href_Act extends AbActWthBar {

    /**
     * Package-private, as is closeButton below, so that HrefWebViewClient can read these fields.
     */
    @ViewInject(R.id.mch_webview)
    WebView webView;
    @ViewInject(R.id.tool_left)
    ImageButton leftButton;
    @ViewInject(R.id.tool_close)
    ImageButton closeButton;
    @ViewInject(R.id.tool_right)
    ImageButton rightButton;
    @ViewInject(R.id.tool_title)
    TextView titleView;

    /**
     * Starts as "" so requests are skipped until onCreate runs; getStringExtra returns null when
     * ID is absent, and sendOperation then checks that value with xStr.isEmpty.
     */
    private String essayId = "";

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("mch_title");
            // This screen writes its title into its own titleView rather than using
            // setToolbarTitle.
            titleView.setText(intent.getStringExtra("mch_title"));

            //窗口像素格式设为半透明
            getWindow().setFormat(PixelFormat.TRANSLUCENT);

            loadWebPage();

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

    /**
     * Loads the mch_href URL, turns on JavaScript and installs HrefWebViewClient, so that links
     * followed later load in this WebView and update the close button.
     */
    private void loadWebPage() {
        String href = getIntent().getStringExtra("mch_href");
        webView.loadUrl(href);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HrefWebViewClient(this));
    }

    @Event(R.id.tool_left)
    private void onBackClick(View v) {
        // Goes back one page while web history exists; with no history left, it leaves the
        // activity the same way the system back key does.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Event(R.id.tool_close)
    private void onCloseClick(View v) {
        // Close leaves the activity at once, whatever the web history holds.
        onBackPressed();
    }

    @Event(R.id.tool_right)
    private void onRightClick(View v) {
        // A selected button sends "0" and an unselected one sends "1"; the button itself changes
        // only in handleResponse, after a successful reply.
        sendOperation(rightButton.isSelected() ? "0" : "1");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(xNtRsp response) {
        if (xStr.isNull(response)) return;

        // A Java switch on a String throws NullPointerException if getWhat() returns null.
        switch (response.getWhat()) {
            case "OP_ESSAY_02":
                // A result of exactly "1" selects the button, and any other value, including null,
                // clears it; nothing changes when handleResult rejects the reply.
                Result<String> queryResult = JSON.parseObject(response.getMsg(), new HrefQueryType(this));
                if (ApiConfig.handleResult(queryResult)) {
                    if ("1".equals(queryResult.getResult())) {
                        rightButton.setSelected(true);
                    } else {
                        rightButton.setSelected(false);
                    }
                }
                break;
            case "OP_ESSAY_00":
                Result<String> removeResult = JSON.parseObject(response.getMsg(), new HrefRemoveType(this));
                if (ApiConfig.handleResult(removeResult)) {
                    // Posts COL_ESSAY_UPDATE so other bus subscribers learn the item changed, and
                    // then sets the button state.
                    xEbs.post(new xAppMsg("COL_ESSAY_UPDATE"));
                    rightButton.setSelected(false);
                }
                break;
            case "OP_ESSAY_01":
                Result<String> result = JSON.parseObject(response.getMsg(), new HrefAddType(this));
                if (ApiConfig.handleResult(result)) {
                    xEbs.post(new xAppMsg("COL_ESSAY_UPDATE"));
                    rightButton.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks web history first, and returning true consumes the key so the activity stays
        // open. Example: after following two links, two presses return to the start page and a
        // third press reaches super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to UMShareAPI so the share SDK receives results from screens
        // opened during a share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed with the activity, and the IFIS check matches the registration
        // made in onCreate.
        webView.destroy();
        if (getIntent().getBooleanExtra("IFIS", false)) {
            xEbs.unRegister(this);
        }
    }


}
