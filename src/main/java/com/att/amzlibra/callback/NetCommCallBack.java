/*
 * Builds an xUtils callback for one request whose events go out on the shared bus, tagged with the
 * request's what code so subscribers can match replies to requests.
 */
package com.att.amzlibra.callback;

import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.XNetSet;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xL;

import org.xutils.common.Callback;

/**
 * Posts the reply of a plain request on the bus under the request's code, a null body when it
 * failed, with LOAD_BEGIN and LOAD_END around it.
 */
public class NetCommCallBack {

    public Callback.CommonCallback<String> netSetting(XNetSet set) {
        final String what = set.getXNtReq().getWhat();
        // Posted when netSetting is called, before the request runs, not when xUtils starts it.
        xEbs.post(new xAppMsg("LOAD_BEGIN", what));
        return new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                xEbs.post(new xNtRsp(what, result));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is only logged; subscribers see just the null body.
                xL.e(ex.toString());
                xEbs.post(new xNtRsp(what, null));
            }

            // A cancelled request posts no xNtRsp.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                xEbs.post(new xAppMsg("LOAD_END", what));
            }
        };
    }
}
