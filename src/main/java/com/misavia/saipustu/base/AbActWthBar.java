/*
 * Base activity for screens with a toolbar. In onCreate it injects xUtils views and registers with
 * the xEbs event bus, and it unregisters in onDestroy. It reports resume and pause to Umeng
 * analytics. Helpers bind the toolbar back button, optionally closing the keyboard first, and set
 * the title text. The default app-message handler recognizes two load tags and takes no action on
 * either.
 */
package com.misavia.saipustu.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xKeyB;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

/**
 * 带工具条的基础 Activity
 */
public class AbActWthBar extends AppCompatActivity {

    /**
     * These tags are matched in onAppMsg, where both cases take no action.
     */
    private static final String loadBeginTag = "LOAD_BEGIN";
    private static final String loadEndTag = "LOAD_END";
    private ProgressDialog progressDialog;

    /**
     * 处理工具条的标题显示
     *
     * @param title 标题
     */
    protected void setToolbarTitle(String title) {
        // The back listener is bound only when the layout has a tool_left view, so layouts without
        // one are tolerated. A call to this method therefore also does what bindBackButton does.
        if (findViewById(R.id.tool_left) != null) {
            findViewById(R.id.tool_left).setOnClickListener(v -> onBackPressed());

        }
        TextView tvTitle = (TextView) this.findViewById(R.id.tool_title);
        if (tvTitle != null) {
            tvTitle.setText(title);

        }
    }

    /**
     * 给返回按钮添加功能
     */
    protected void bindBackButton() {
        if (findViewById(R.id.tool_left) != null) {
            findViewById(R.id.tool_left).setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 给返回按钮添加功能，及关闭输入框
     */
    protected void bindBackButtonCloseKeyboard(EditText edtText) {
        if (findViewById(R.id.tool_left) != null) {
            findViewById(R.id.tool_left).setOnClickListener(v ->
            {
                // The keyboard for the given field is closed before going back, so it does not
                // stay open over the previous screen.
                xKeyB.closeKeybord(edtText);
                onBackPressed();
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bdl) {
        super.onCreate(bdl);
        // Injection sets the @ContentView layout, fills @ViewInject fields and binds @Event
        // methods. Subclasses must call super.onCreate before using their views.
        x.view().inject(this);
        xEbs.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pairs this call with MobclickAgent.onPause to time how long the page is
        // shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends the bus registration made in onCreate.
        xEbs.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) {
            return;
        }

        switch (ms.getMsgWhat()) {
            case loadBeginTag: {
                break;
            }
            case loadEndTag: {
                break;
            }
        }
    }

}
