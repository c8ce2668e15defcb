/*
 * Sends one data-version request through MobileApi and checks the round trip. The reply comes back
 * on the event bus under the code given with the request, its message parses as a Result of
 * DataVersion, and the server saw the app id in the body. This class's own subscriber keeps only
 * the latest reply, so the test waits for it to become non-null.
 */
package com.misavia.saipustu.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.att.amzlibra.model.xNtRsp;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.model.req.AbReq;
import com.misavia.saipustu.model.rsp.DataVersion;
import com.misavia.saipustu.model.rsp.Result;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MobileApiTest extends AppTest {

    private xNtRsp reply;

    @Subscribe
    public void onReply(xNtRsp rsp) {
        reply = rsp;
    }

    @Test
    public void aRequestReachesTheServerAndItsReplyComesBackUnderItsCode() {
        AbReq req = new AbReq();
        // The body sent after this carries the app id, which the last assertion reads from the
        // server's record of the call.
        req.comBuild();
        MobileApi.postGetDataVersion("VER_01", ApiConfig.toJson(req));
        await(() -> reply != null);

        assertEquals("VER_01", reply.getWhat());
        Result<DataVersion> result = JSON.parseObject(reply.getMsg(), new TypeReference<Result<DataVersion>>() {
        });
        assertTrue(ApiConfig.handleResult(result));
        assertEquals("3", result.getResult().getV_mas());
        assertEquals("saipu_stu", server.lastCall("getDataVersion").body.getString("appid"));
    }
}
