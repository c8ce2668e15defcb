package com.misavia.saipustu.hom.e_zoe.zone;

import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SetCerAddrActTest extends AppTest {

    private static SetCerAddrAct open() {
        signIn();
        ARouter.getInstance().build("/zoe/ceraddr").navigation();
        return started(SetCerAddrAct.class);
    }

    @Test
    public void addressIsStoredAndReachesTheStoredUser() {
        signIn();
        Robolectric.buildActivity(HomeAct.class).setup();
        SetCerAddrAct a = open();
        assertEquals("北京市海淀区学院路1号", text(a, R.id.in_ceraddr));
        ((TextView) a.findViewById(R.id.in_ceraddr)).setText("南京市玄武区中山路8号");
        a.findViewById(R.id.btn_commit).performClick();
        await(() -> "南京市玄武区中山路8号".equals(LocalStore.getUserInfo().getCerAddress()));
        assertEquals("南京市玄武区中山路8号", server.find("users", "uid", "u1").getString("cerAddress"));
    }

    @Test
    public void anEmptyAddressIsRefusedWithItsHint() {
        SetCerAddrAct a = open();
        ((TextView) a.findViewById(R.id.in_ceraddr)).setText("");
        a.findViewById(R.id.btn_commit).performClick();
        await(() -> "请输入证书邮寄地址".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("北京市海淀区学院路1号", server.find("users", "uid", "u1").getString("cerAddress"));
    }
}
