/*
 * Covers four list screens fed by the fake server: message categories with unread counts, bills,
 * referrals and referral resources. The message test pauses and resumes the category list to show
 * that the next getMsgCls request carries the last read message ID and that the count is hidden.
 * The bill test follows the file from the download dialog through the viewer intent and the local
 * database to its deletion from the downloads list.
 */
package com.misavia.saipustu.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.ElcInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ZoeListTest extends AppTest {

    @Test
    public void readingACategoryClearsItsUnreadCountInTheNextQuery() {
        signIn();
        storeMasterData();
        ActivityController<MsgTypeListAct> types = Robolectric.buildActivity(MsgTypeListAct.class).setup();
        // The category row is the grandparent of its title text, so its count badge can be found
        // inside it.
        View row = (View) awaitText(types.get(), "系统通知").getParent().getParent();
        awaitText(types.get(), "国庆假期安排：10月1日至7日放假");
        assertEquals("2", ((TextView) row.findViewById(R.id.tm_ret)).getText().toString());

        row.performClick();
        MsgListAct msgs = started(MsgListAct.class);
        awaitText(msgs, "九月一日开学典礼在大礼堂举行");
        assertEquals("系统通知", text(msgs, R.id.tool_title));

        // Pausing and resuming makes the category screen query again, as the call count of two
        // shows.
        types.pause().resume();
        await(() -> calls("getMsgCls") == 2);
        await(() -> row.findViewById(R.id.tm_ret).getVisibility() == View.INVISIBLE);
        // It is the second request that carries new_msgid 1002 for the first category, after that
        // category was opened.
        assertEquals("1002", server.lastCall("getMsgCls").body.getJSONArray("msgclsns").getJSONObject(0).getString("new_msgid"));
    }

    @Test
    public void aBillIsDownloadedOpenedAndDeletedFromTheDownloads() {
        signIn();
        storeMasterData();
        BillList bills = Robolectric.buildActivity(BillList.class).setup().get();
        awaitText(bills, "下载账单").performClick();

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("下载完成，是否打开文件？", ((TextView) dialog.findViewById(R.id.dia_noticetx)).getText().toString());
        dialog.findViewById(R.id.conform_btn).performClick();

        // The dialog's confirm button starts a view intent for the saved file, a PDF of 586 bytes.
        Intent open = nextStarted();
        assertEquals("application/pdf", open.getType());
        File file = new File(open.getData().getPath());
        assertEquals(586, file.length());
        // The download is recorded in the local database with the same path the viewer was given.
        ElcInfo stored = AbDaoUtil.getElcInfos().get(0);
        assertEquals(file.getPath(), stored.getLocal_path());

        DownloadList downloads = Robolectric.buildActivity(DownloadList.class).setup().get();
        View row = (View) awaitText(downloads, stored.getElc_title()).getParent().getParent();
        row.findViewById(R.id.btn_del).performClick();
        // The title must vanish from the whole window before the file and the database entry are
        // checked.
        await(() -> shown(downloads.getWindow().getDecorView(), stored.getElc_title()) == null);
        assertFalse(file.exists());
        assertEquals(0, AbDaoUtil.getElcInfos().size());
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
