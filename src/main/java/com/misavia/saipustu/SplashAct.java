/*
 * Runs the start screen: it asks the server for data versions, fetches only the parts whose
 * version differs from the saved one, and opens the home screen once every fetch has answered.
 * Replies arrive on the main thread through onNetResult, which tracks outstanding requests in
 * pending. openHome is called both from there and from the go button, and it navigates only when
 * loaded and guided are both true, so whichever happens last opens home. On the first run the
 * guide pages hold the user until the button is pressed.
 */
package com.misavia.saipustu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.list.adapter.SplashPagerAdapter;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.HrefInfo;
import com.misavia.saipustu.model.req.AbReq;
import com.misavia.saipustu.model.rsp.DataVersion;
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RouteNav;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 启动页：数据版本 → 主数据 / 跳转地址 / 开屏图（有变化时更新），首次运行显示引导页，然后进入首页
 */
@ContentView(R.layout.la_splash)
public class SplashAct extends AbActWthBar {

    @ViewInject(R.id.splash_vp)
    ViewPager viewPager;

    @ViewInject(R.id.splash_go)
    Button goButton;

    // 服务器的数据版本
    private DataVersion version = null;
    // 未返回的请求数
    private int pending = 0;
    /**
     * Set by any failed fetch; the other replies still count down, so home opens either way.
     */
    private boolean failed = false;
    // 数据已更新 / 引导页已看完
    private boolean loaded = false;
    /**
     * True by default so a run after the first opens home as soon as loading ends; only the first
     * run clears it.
     */
    private boolean guided = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LocalStore.isFirstRun()) {
            // 首次运行：本地引导页，最后一页显示进入按钮（HomeAct 记下已运行）
            guided = false;
            viewPager.setAdapter(new SplashPagerAdapter(this, 1, 3));
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Position counts from zero, so 2 is the third page; the button hides again if
                    // the user swipes back.
                    goButton.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                }
            });
        } else if (!xStr.isEmpty(LocalStore.getSfImg())) {
            // 开屏图
            viewPager.setAdapter(new SplashPagerAdapter(this, 2, JSON.parseArray(LocalStore.getSfImg()).size()));
        }
        // Sent on every start, after either branch above, so loading runs while the pages show.
        AbReq req = new AbReq();
        req.comBuild();
        MobileApi.postGetDataVersion("SPL_01", ApiConfig.toJson(req));
    }

    @Event(R.id.splash_go)
    private void onGoClick(View v) {
        guided = true;
        openHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetResult(xNtRsp msg) {
        if (xStr.isNull(msg)) {
            return;
        }
        switch (msg.getWhat()) {
            case "SPL_01": {
                // One request object serves up to three follow-up requests below.
                AbReq req = new AbReq();
                req.comBuild();
                Result<DataVersion> result = JSON.parseObject(msg.getMsg(), new TypeReference<Result<DataVersion>>() {
                });
                if (ApiConfig.handleResult(result) && result.getResult() != null) {
                    version = result.getResult();
                    String saved = (String) xSP.get(LocalStore.DATA_VERSION, null);
                    DataVersion old = xStr.isEmpty(saved) ? new DataVersion() : JSON.parseObject(saved, DataVersion.class);
                    // 只取有变化的部分
                    if (!TextUtils.equals(version.getV_mas(), old.getV_mas())) {
                        // Counted before the request goes out, so each reply's decrement has a
                        // matching increment.
                        pending++;
                        MobileApi.postGetMasterData("SPL_02", ApiConfig.toJson(req));
                    }
                    if (!TextUtils.equals(version.getV_hrf(), old.getV_hrf())) {
                        pending++;
                        MobileApi.postGetHrefData("SPL_03", ApiConfig.toJson(req));
                    }
                    if (!TextUtils.equals(version.getV_spl(), old.getV_spl())) {
                        pending++;
                        MobileApi.postGetSFImg("SPL_04", ApiConfig.toJson(req));
                    }
                }
                // If no version differed, or SPL_01 failed, pending is still 0 here and the check
                // below opens home at once.
                break;
            }
            case "SPL_02": {
                Result<MasterData> result = JSON.parseObject(msg.getMsg(), new TypeReference<Result<MasterData>>() {
                });
                if (ApiConfig.handleResult(result) && result.getResult() != null) {
                    xSP.put(LocalStore.MASTER_DATA_KEY, JSON.toJSONString(result.getResult()));
                } else {
                    failed = true;
                }
                // Decremented on failure too, so a bad reply still lets loading finish.
                pending--;
                break;
            }
            case "SPL_03": {
                Result<HrefInfo> result = JSON.parseObject(msg.getMsg(), new TypeReference<Result<HrefInfo>>() {
                });
                if (ApiConfig.handleResult(result)) {
                    AbDaoUtil.saveAllHref(PairUtil.toHrefInfos(result.getList()));
                } else {
                    failed = true;
                }
                pending--;
                break;
            }
            case "SPL_04": {
                Result<String> result = JSON.parseObject(msg.getMsg(), new TypeReference<Result<String>>() {
                });
                if (ApiConfig.handleResult(result) && result.getList() != null) {
                    xSP.put(LocalStore.SF_IMG_KEY, JSON.toJSONString(result.getList()));
                } else {
                    failed = true;
                }
                pending--;
                break;
            }
            default:
                // Replies for other codes return before the pending check, so they never end
                // loading.
                return;
        }
        // Example: three changed parts give pending 3; after the third reply it is 0, and home
        // opens even if one of them failed.
        if (pending == 0) {
            // 全部更新成功才记下新版本，否则下次启动重取
            if (version != null && !failed) {
                xSP.put(LocalStore.DATA_VERSION, JSON.toJSONString(version));
            }
            loaded = true;
            openHome();
        }
    }

    private void openHome() {
        // Called by the button and by the end of loading; the first caller finds the other flag
        // false and does nothing.
        if (loaded && guided) {
            ARouter.getInstance().build(RouteNav.HOME_HOMEDE).navigation();
            // finish removes the splash from the back stack, so pressing back on home does not
            // return here.
            finish();
        }
    }
}
