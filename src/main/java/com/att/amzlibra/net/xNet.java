/*
 * Sends one request as a form POST through xUtils or, when xUtils runs in debug mode, posts a
 * canned response event instead of using the network. reqPost reads everything from an XNetSet:
 * the xNtReq supplies the form fields, and the set supplies the URL, the optional SSL factory, the
 * multipart flag and files, and the settings passed to the callback that receives the reply.
 */
package com.att.amzlibra.net;

import com.att.amzlibra.callback.NetCommCallBack;
import com.att.amzlibra.callback.NetUpldCallBack;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.FileParam;
import com.att.amzlibra.model.XNetSet;
import com.att.amzlibra.model.xNtReq;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xVersion;

import java.io.File;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class xNet {

    private static final String MEDIATYPE = "multipart/form-data";

    public static void reqPost(XNetSet set) {

        xNtReq req = set.getXNtReq();
        // Without a request nothing is sent and no xNtRsp event is posted.
        if (null == req) {
            return;
        }

        // debug mode: reply with the request's debug message instead of sending it
        if (x.isDebug()) {
            xEbs.post(new xNtRsp(req.getWhat(),
                    req.getDebugMsg()));
        } else {
            // The base URL is the POST target, and a custom SSL socket factory is applied only
            // when the set provides one.
            RequestParams params = new RequestParams(set.getBaseUrl());
            if (null != set.getSslFac()) {
                params.setSslSocketFactory(set.getSslFac());
            }
            // reqStr is always sent. md5Str and appid are added only when xStr.isEmpty is false
            // for them, so blank text and the literal "null" are left out as well.
            params.addBodyParameter("reqStr", req.getReqStr());
            String md5 = req.getMd5Str();
            if (!xStr.isEmpty(md5)) {
                params.addBodyParameter("md5Str", md5);
            }

            String appid = req.getAppid();
            if (!xStr.isEmpty(appid)) {
                params.addBodyParameter("appid", appid);
            }

            // Files are attached only in multipart mode. A path that does not exist is logged and
            // skipped, and the request still goes out with the remaining fields.
            if (set.isMulti()) {
                params.setMultipart(true);
                if (null != set.getFiles()) {
                    for (FileParam fp : set.getFiles()) {
                        if (new File(fp.getFilePath()).exists()) {
                            params.addBodyParameter(fp.getFileKey(), new File(fp.getFilePath()), null);
                        } else {
                            xL.e("file does not exist");
                        }
                    }
                }
            }
            // If the package lookup fails, the version name is the empty string.
            params.setHeader("AppVersion",xVersion.getAppVersionName(x.app().getApplicationContext()));
            // Multipart requests reply through NetUpldCallBack and the others through
            // NetCommCallBack; each is configured from the same set.
            x.http().post(params, set.isMulti() ? new NetUpldCallBack().netSetting(set) : new NetCommCallBack().netSetting(set));
        }
    }
}
