/*
 * Base fragment that registers with the xEbs event bus in onCreate and unregisters in onDestroy.
 * It also provides a main-thread app-message handler that recognizes the LOAD_BEGIN and LOAD_END
 * tags but takes no action on either. Subclasses may override the handler to react.
 */
package com.misavia.saipustu.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xStr;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础 Fragment
 */
public class BaseFrag extends Fragment {
    /**
     * 加载开始
     */
    private static final String loadBeginTag = "LOAD_BEGIN";

    /**
     * 加载结束
     */
    private static final String loadEndTag = "LOAD_END";

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle bdl) {
        super.onCreate(bdl);
        // Registration follows onCreate and onDestroy rather than the view lifecycle, so events
        // can arrive while the fragment has no view.
        xEbs.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bdl) {
        // This delegates to Fragment's default, which returns null. A subclass must override it to
        // show any content.
        return super.onCreateView(inflater, container, bdl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppMsg(xAppMsg ms) {
        if (xStr.isNull(ms)) {
            return;
        }

        // Messages with other tags fall through the switch and are ignored.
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
