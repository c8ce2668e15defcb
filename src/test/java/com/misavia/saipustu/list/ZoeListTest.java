package com.misavia.saipustu.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ZoeListTest extends AppTest {

    @Test
    public void readingACategoryClearsItsUnreadCountInTheNextQuery() {
        signIn();
        storeMasterData();
        org.robolectric.android.controller.ActivityController<MsgTypeListAct> types =
                Robolectric.buildActivity(MsgTypeListAct.class).setup();
        View row = (View) awaitText(types.get(), "系统通知").getParent().getParent();
        awaitText(types.get(), "国庆假期安排：10月1日至7日放假");
        assertEquals("2", ((TextView) row.findViewById(R.id.tm_ret)).getText().toString());

        row.performClick();
        MsgListAct msgs = started(MsgListAct.class);
        awaitText(msgs, "九月一日开学典礼在大礼堂举行");
        assertEquals("系统通知", text(msgs, R.id.tool_title));

        types.pause().resume();
        await(() -> calls("getMsgCls") == 2);
        await(() -> row.findViewById(R.id.tm_ret).getVisibility() == View.INVISIBLE);
        assertEquals("1002", server.lastCall("getMsgCls").body.getJSONArray("msgclsns").getJSONObject(0).getString("new_msgid"));
    }

    @Test
    public void aBillIsDownloadedAndOpened() {
        signIn();
        storeMasterData();
        BillList bills = Robolectric.buildActivity(BillList.class).setup().get();
        awaitText(bills, "下载账单").performClick();

        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("下载完成，是否打开文件？", ((TextView) dialog.findViewById(R.id.dia_noticetx)).getText().toString());
        dialog.findViewById(R.id.conform_btn).performClick();

        Intent open = nextStarted();
        assertEquals("application/pdf", open.getType());
        assertEquals(586, new java.io.File(open.getData().getPath()).length());
        assertNotNull(com.misavia.saipustu.model.db.AbDaoUtil.getElcInfos().get(0).getLocal_path());
    }

    @Test
    public void aDownloadedFileIsDeletedFromTheList() throws Exception {
        signIn();
        java.io.File file = java.io.File.createTempFile("bill", ".pdf");
        com.misavia.saipustu.model.db.ElcInfo elc = new com.misavia.saipustu.model.db.ElcInfo();
        elc.setUser_indfct("u1");
        elc.setElc_title("2024年秋季学费账单");
        elc.setDownld_path("/resource/bill/bill.pdf");
        elc.setLocal_path(file.getPath());
        com.misavia.saipustu.model.db.AbDaoUtil.savaElcInfo(elc);
        DownloadList downloads = Robolectric.buildActivity(DownloadList.class).setup().get();
        View row = (View) awaitText(downloads, "2024年秋季学费账单").getParent().getParent();

        row.findViewById(R.id.btn_del).performClick();
        await(() -> shown(downloads.getWindow().getDecorView(), "2024年秋季学费账单") == null);
        assertEquals(false, file.exists());
        assertEquals(0, com.misavia.saipustu.model.db.AbDaoUtil.getElcInfos().size());
    }

    @Test
    public void myReferralsShowServerData() {
        signIn();
        IntroListAct intros = Robolectric.buildActivity(IntroListAct.class).setup().get();
        awaitText(intros, "赵强");
        awaitText(intros, "已兑现");
    }

    @Test
    public void referralResourcesShowServerData() {
        signIn();
        ResTurnList resources = Robolectric.buildActivity(ResTurnList.class).setup().get();
        awaitText(resources, "分享海报给好友，报名成功后可获奖励");
    }
}
