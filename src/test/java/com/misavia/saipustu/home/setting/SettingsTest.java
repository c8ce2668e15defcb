/*
 * Covers the settings screens reached from the Me tab, each opened by its route after signing in.
 * Each test submits a form and then checks the server's user row or a related table for password,
 * phone, feedback, inviter code or job intention. Refusals are checked by their toast, by the
 * screen staying open and by the stored value staying unchanged. The job-intention test also
 * reopens the screen to check that the saved values are restored.
 */
package com.misavia.saipustu.home.setting;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.RsmWorkList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /** Opens the route as the Me tab does, logged in. */
    private static <T extends Activity> T open(String path, Class<T> type) {
        // Signs in before routing, so every screen opened this way starts with the same user.
        signIn();
        ARouter.getInstance().build(path).navigation();
        // Returns the activity that the route launched, typed as the caller asks.
        return started(type);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static JSONObject user() {
        // All settings tests act as user u1.
        return server.find("users", "uid", "u1");
    }

    @Test
    public void changedPasswordIsWhatTheUserRowHolds() {
        SetPswAct a = open("/setting/changepsw", SetPswAct.class);
        type(a, R.id.ET_old_password, "pass1234");
        type(a, R.id.ET_new_password, "newpass99");
        type(a, R.id.ET_con_password, "newpass99");
        tap(a.findViewById(R.id.Btn_commit));
        // Success is shown by the screen finishing and the row holding the new password.
        await(a::isFinishing);
        assertEquals("newpass99", user().getString("password"));
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        SetPswAct a = open("/setting/changepsw", SetPswAct.class);
        type(a, R.id.ET_old_password, "wrong");
        type(a, R.id.ET_new_password, "newpass99");
        type(a, R.id.ET_con_password, "newpass99");
        tap(a.findViewById(R.id.Btn_commit));
        await(() -> "原密码错误".equals(toast()));
        // On refusal the screen stays open and the old password remains stored.
        assertFalse(a.isFinishing());
        assertEquals("pass1234", user().getString("password"));
    }

    @Test
    public void mobileChangesWithTheCodeSentToIt() {
        ChangeMobileAct a = open("/setting/changemobile", ChangeMobileAct.class);
        // The current number is shown with its middle digits masked.
        assertEquals("当前手机号：138****0001", text(a, R.id.tv_mobile));
        type(a, R.id.in_mobile, "13900000002");
        tap(a.findViewById(R.id.btn_vfcode));
        // The code must be issued before it can be read from the server; the wrong code 1234 is
        // tried first and must be refused.
        awaitReply("VFCODE_01");
        String issued = server.find("vfCodes", "registerNo", "13900000002").getString("vfCode");
        type(a, R.id.in_vfcode, "1234");
        tap(a.findViewById(R.id.btn_commit));
        await(() -> "验证码错误".equals(toast()));
        // Retrying on the same screen with the issued code must then succeed.
        type(a, R.id.in_vfcode, issued);
        tap(a.findViewById(R.id.btn_commit));
        await(a::isFinishing);
        assertEquals("13900000002", user().getString("phonenum"));
    }

    @Test
    public void feedbackIsStored() {
        FeedBackAct a = open("/setting/feedback", FeedBackAct.class);
        type(a, R.id.in_feedback, "希望增加夜间模式");
        tap(a.findViewById(R.id.btn_commit));
        await(a::isFinishing);
        JSONObject row = server.find("feedbacks", "uid", "u1");
        assertEquals("希望增加夜间模式", row.getString("infos"));
    }

    @Test
    public void inviterCodeIsStored() {
        SetInvCodeAct a = open("/setting/invor", SetInvCodeAct.class);
        type(a, R.id.in_invcode, "INV001");
        tap(a.findViewById(R.id.btn_commit));
        // INV001 is refused as the user's own code, and the same form is reused for the accepted
        // one.
        await(() -> "不能填写自己的邀请码".equals(toast()));
        type(a, R.id.in_invcode, "INV002");
        tap(a.findViewById(R.id.btn_commit));
        await(a::isFinishing);
        assertEquals("INV002", user().getString("interCode"));
    }

    @Test
    public void jobIntentionIsStoredAndShownAgain() {
        // storeMasterData runs before the screen opens, since the region spinners are filled from
        // it.
        storeMasterData();
        SetWorkAssit a = open("/setting/work", SetWorkAssit.class);
        type(a, R.id.workass_height, "175");
        type(a, R.id.workass_weight, "65");
        type(a, R.id.workass_address, "中华大街8号");
        // Each lower spinner fills only after the one above is chosen, so each level waits for
        // more than one item before selecting.
        a.provinceSpinner.selectIndex(2);
        await(() -> a.citySpinner.getItems().size() > 1);
        a.citySpinner.selectIndex(1);
        await(() -> a.districtSpinner.getItems().size() > 1);
        a.districtSpinner.selectIndex(1);
        // Tapping the second flow option selects it, and its selected state is checked again after
        // the reload.
        a.flowDView.getChildAt(1).performClick();
        type(a, R.id.workass_flow_d_text, "夜班可");
        tap(a.findViewById(R.id.btn_commit));
        // Commit asks for confirmation in a dialog; confirming leads to RsmWorkList and closes
        // this screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn));
        started(RsmWorkList.class);
        assertTrue(a.isFinishing());

        JSONObject row = server.find("workIntents", "uid", "u1");
        // The district choice is stored as add3Code, and the chosen flow option as codeMul 02
        // inside intent_3.
        assertEquals("130102", row.getString("add3Code"));
        assertEquals("02", row.getJSONObject("intent_3").getString("codeMul"));

        SetWorkAssit b = open("/setting/work", SetWorkAssit.class);
        // Waiting on the district text covers the whole cascade, because the district is the last
        // level filled.
        await(() -> "长安区".equals(((TextView) b.districtSpinner.findViewById(R.id.spinn_btn)).getText().toString()));
        assertEquals("175", text(b, R.id.workass_height));
        assertEquals("河北省", ((TextView) b.provinceSpinner.findViewById(R.id.spinn_btn)).getText().toString());
        assertEquals("石家庄市", ((TextView) b.citySpinner.findViewById(R.id.spinn_btn)).getText().toString());
        assertEquals("夜班可", text(b, R.id.workass_flow_d_text));
        assertTrue(b.flowDView.getFlows().get(1).isSelect());
    }
}
