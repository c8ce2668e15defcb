/*
 * Exercises log-in, registration, password reset, third-party log-in and device unbinding through
 * the real activities against the server's seeded users. The test subscribes to app messages and
 * keeps the non-LOAD_ ones, then reads server tables to check what the app sent. Third-party
 * accounts are set on UMShareAPI within each test and cleared afterwards.
 */
package com.misavia.saipustu.access;

import com.alibaba.android.arouter.launcher.ARouter;
import com.att.amzlibra.event.xAppMsg;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.tool.util.LocalStore;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AccessTest extends AppTest {

    /**
     * Holds app message codes in arrival order. Tests compare the whole list, so an extra or
     * reordered message fails them.
     */
    private final List<String> msgs = new ArrayList<>();

    @Subscribe
    public void onAppMsg(xAppMsg m) {
        // LOAD_ messages are dropped, so the list holds only the other messages.
        if (!m.getMsgWhat().startsWith("LOAD_")) {
            msgs.add(m.getMsgWhat());
        }
    }

    @After
    public void noAccounts() {
        // Setting null removes the scripted account, so a later test that taps a third-party
        // button gets none.
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, null);
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, null);
    }

    private static LogAct login(String phone, String password) {
        // Fills both inputs and taps the button but does not wait. Callers await the outcome they
        // expect.
        LogAct act = Robolectric.buildActivity(LogAct.class).setup().get();
        act.phoneInput.setText(phone);
        act.passwordInput.setText(password);
        tap(act.findViewById(R.id.Btn_login));
        return act;
    }

    /** Asks for a code, types the one the server issued to the number, and commits. */
    private static void fillAndCommit(RegAct reg, String phone, String password) {
        reg.phoneInput.setText(phone);
        tap(reg.findViewById(R.id.Btn_vfcode));
        // The code exists only after the server answers the request, so the test waits for a
        // vfCodes row for this number and types that code.
        await(() -> server.find("vfCodes", "registerNo", phone) != null);
        reg.vfCodeInput.setText(server.find("vfCodes", "registerNo", phone).getString("vfCode"));
        reg.passwordInput.setText(password);
        tap(reg.findViewById(R.id.Btn_commit));
    }

    @Test
    public void fromHomeAPhoneAndPasswordLogInStoresTheUserTellsTheScreensAndCloses() {
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        // With nobody logged in, navigating to this route leads to LogAct, which started picks up.
        // Home stays open underneath.
        ARouter.getInstance().build("/setting/changepsw").navigation(home);
        LogAct act = started(LogAct.class);
        act.phoneInput.setText("13800000001");
        act.passwordInput.setText("pass1234");
        tap(act.findViewById(R.id.Btn_login));
        // The log-in screen closing marks the end of the flow. The assertions below then read what
        // it stored.
        await(act::isFinishing);

        assertEquals("tk-u1", LocalStore.getToken2());
        assertEquals("李明", LocalStore.getUserInfo().getNickName());
        // Exactly these two messages, in this order, follow a successful log-in.
        assertEquals(Arrays.asList("ACTION_UPDATE_01", "LOGINTASK"), msgs);
        // The device row records the serial the app sent, which Robolectric reports as "unknown".
        assertEquals("unknown", server.find("devices", "uid", "u1").getString("phone_serial_no"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LogAct act = login("13800000001", "wrong999");
        // On a failed log-in nothing is stored and the screen stays open.
        await(() -> "密码错误，请重新输入".equals(toast()));
        assertNull(LocalStore.getUserInfo());
        assertFalse(act.isFinishing());
    }

    @Test
    public void aNewAccountRegistersWithTheSmsCodeAndLogsIn() {
        LogAct act = Robolectric.buildActivity(LogAct.class).setup().get();
        tap(act.findViewById(R.id.TV_regist));
        RegAct reg = started(RegAct.class);
        // The invite code typed before commit goes out with the registration and is stored on the
        // new user.
        reg.inviteInput.setText("INV001");
        fillAndCommit(reg, "13900000009", "secret_99");
        await(reg::isFinishing);
        assertEquals("INV001", server.find("users", "phonenum", "13900000009").getString("inviteCode"));

        // Uses a fresh LogAct, because the first one started RegAct and is not reused.
        LogAct again = login("13900000009", "secret_99");
        await(again::isFinishing);
        assertEquals("13900000009", LocalStore.getUserInfo().getPhonenum());
    }

    @Test
    public void aResetPasswordWorksAtTheNextLogIn() {
        LogAct act = Robolectric.buildActivity(LogAct.class).setup().get();
        tap(act.findViewById(R.id.TV_forget));
        RegAct reg = started(RegAct.class);
        // RegAct opened from the forgot link resets the password of an existing number instead of
        // creating a user.
        fillAndCommit(reg, "13800000001", "newpass_1");
        await(reg::isFinishing);

        LogAct again = login("13800000001", "newpass_1");
        await(again::isFinishing);
        assertEquals("u1", LocalStore.getUid2());
    }

    @Test
    public void aThirdPartyAccountWithoutPhoneBindsOneAndIsLoggedIn() {
        // Only uid and name are given, and the name becomes the nickname of the bound user.
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-2001");
        qq.put("name", "小张");
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        LogAct act = Robolectric.buildActivity(LogAct.class).setup().get();
        tap(act.findViewById(R.id.Btn_qq));
        RegAct bind = started(RegAct.class);
        // An empty password is accepted when a phone is bound to a third-party account.
        fillAndCommit(bind, "13900000008", "");
        // Once binding logs the user in, the original LogAct finishes as well, not just RegAct.
        await(act::isFinishing);

        assertEquals("小张", LocalStore.getUserInfo().getNickName());
        assertEquals("13900000008", LocalStore.getUserInfo().getPhonenum());
        assertFalse(LocalStore.getToken2().isEmpty());
    }

    @Test
    public void aThirdPartyAccountJoinedToAUserLogsStraightIn() {
        Map<String, String> wx = new HashMap<>();
        wx.put("uid", "wx-1001");
        // wx-1001 is already joined to u1 on the server, so no RegAct is started and log-in
        // completes directly.
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, wx);
        LogAct act = Robolectric.buildActivity(LogAct.class).setup().get();
        tap(act.findViewById(R.id.Btn_wx));
        await(act::isFinishing);

        assertEquals("u1", LocalStore.getUid2());
    }

    @Test
    public void aDeviceBoundElsewhereGoesToUnbindWhichSendsTheRequest() {
        // For this user a correct password leads to UnbindAct instead of finishing the log-in.
        login("13800000002", "pass5678");
        UnbindAct unbind = started(UnbindAct.class);
        // UnbindAct receives the phone number from the log-in screen.
        assertEquals("13800000002", unbind.phoneInput.getText().toString());
        unbind.passwordInput.setText("pass5678");
        unbind.releaseInput.setText("换了新手机");
        tap(unbind.findViewById(R.id.Btn_commit));
        await(unbind::isFinishing);

        assertEquals("换了新手机", server.find("unbindReqs", "uid", "u2").getString("infos"));
    }

    @Test
    public void aLoginExpiredReplyReturnsToTheLogin() {
        Map<String, String> qq = new HashMap<>();
        qq.put("uid", "qq-2002");
        UMShareAPI.setAccount(SHARE_MEDIA.QQ, qq);
        tap(Robolectric.buildActivity(LogAct.class).setup().get().findViewById(R.id.Btn_qq));
        RegAct bind = started(RegAct.class);
        // the account logged in again elsewhere meanwhile
        server.find("users", "uid", server.find("thrpAccounts", "thrpUid", "qq-2002").getString("uid")).put("token", "tk-other");
        bind.phoneInput.setText("13900000007");
        bind.vfCodeInput.setText("123456");
        tap(bind.findViewById(R.id.Btn_commit));

        // The expired reply restarts LogAct. Only ACTION_UPDATE_01 was seen, with no LOGINTASK.
        started(LogAct.class);
        assertEquals(Arrays.asList("ACTION_UPDATE_01"), msgs);
    }
}
