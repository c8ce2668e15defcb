/*
 * Tests setting the certificate mailing address from the Me tab. The valid case goes from the home
 * screen's address line to SetCerAddrAct and submits a new address. That address must then appear
 * in three places: the home screen text, the server's user row and the local user info. The empty
 * case must toast a hint, keep the screen open and leave the server value unchanged.
 */
package com.misavia.saipustu.hom.e_zoe.zone;

import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SetCerAddrActTest extends AppTest {

    @Test
    public void anAddressSetFromTheMeTabIsStoredAndShownThere() {
        signIn();
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        tap(home.findViewById(R.id.ly_sw_zoe));
        // The address line exists only after switching to the zone tab, so the test waits for it
        // before reading it.
        await(() -> home.findViewById(R.id.zoe_ceraddr) != null);
        assertEquals("证书邮寄地址：北京市海淀区学院路1号", text(home, R.id.zoe_ceraddr));
        tap(home.findViewById(R.id.zoe_ceraddr));
        SetCerAddrAct a = started(SetCerAddrAct.class);
        assertEquals("北京市海淀区学院路1号", text(a, R.id.in_ceraddr));
        ((TextView) a.findViewById(R.id.in_ceraddr)).setText("南京市玄武区中山路8号");
        tap(a.findViewById(R.id.btn_commit));
        // Home is never reopened, so the new line must come from the home screen updating itself
        // after commit.
        await(() -> "证书邮寄地址：南京市玄武区中山路8号".equals(text(home, R.id.zoe_ceraddr)));
        assertEquals("南京市玄武区中山路8号", server.find("users", "uid", "u1").getString("cerAddress"));
        assertEquals("南京市玄武区中山路8号", LocalStore.getUserInfo().getCerAddress());
    }

    @Test
    public void anEmptyAddressIsRefusedWithItsHint() {
        signIn();
        SetCerAddrAct a = Robolectric.buildActivity(SetCerAddrAct.class).setup().get();
        ((TextView) a.findViewById(R.id.in_ceraddr)).setText("");
        tap(a.findViewById(R.id.btn_commit));
        await(() -> "请输入证书邮寄地址".equals(toast()));
        // The screen stays open so the field can be filled in.
        assertFalse(a.isFinishing());
        assertEquals("北京市海淀区学院路1号", server.find("users", "uid", "u1").getString("cerAddress"));
    }
}
