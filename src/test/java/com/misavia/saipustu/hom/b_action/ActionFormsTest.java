/*
 * Exercises three forms. The canteen menu's nutrient totals follow the checked dishes, and its
 * target line comes from the stored settings. The settings screen stores a new target, and the
 * complaint form's three spinners load one after the other. Each test signs in first, because the
 * stored rows are keyed by the user u1.
 */
package com.misavia.saipustu.hom.b_action;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.tool.CusSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ActionFormsTest extends AppTest {

    /**
     * Each nutrient row is an included layout, so its total is the st_rc text inside the view with
     * the given id.
     */
    private static String rowCount(ActStcdAct act, int row) {
        return ((android.widget.TextView) act.findViewById(row).findViewById(R.id.st_rc)).getText().toString();
    }

    @Test
    public void canteenTotalsFollowTheCheckedDishes() {
        signIn();
        ActStcdAct act = Robolectric.buildActivity(ActStcdAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.st_list_menu);
        row(rv, 0).performClick();
        row(rv, 1).performClick();
        row(rv, 2).performClick();
        assertEquals("44g", rowCount(act, R.id.st_la_dbz));
        assertEquals("60g", rowCount(act, R.id.st_la_ch));
        // Clicking row 1 again unchecks it, and 44g − 17g shows that this dish held 27g of that
        // nutrient.
        row(rv, 1).performClick();
        assertEquals("17g", rowCount(act, R.id.st_la_dbz));
        assertEquals("已设定目标：减脂", text(act, R.id.st_tx_target));
    }

    @Test
    public void canteenSettingsAreStoredAndShownOnTheMenu() {
        signIn();
        // With no stored settings the menu shows no target, and the flow below sets one.
        server.table("menuSettings").clear();
        ActStcdAct act = Robolectric.buildActivity(ActStcdAct.class).setup().get();
        awaitReply("WHT_MENU_GET");
        assertEquals("未设定目标", text(act, R.id.st_tx_target));
        act.findViewById(R.id.st_btn_tocal).performClick();
        ActStcdSet set = started(ActStcdSet.class);
        set.findViewById(R.id.st_target_b).performClick();
        ((EditText) set.findViewById(R.id.st_height)).setText("180");
        ((EditText) set.findViewById(R.id.st_weight)).setText("75");
        tap(set.findViewById(R.id.btn_commit));
        // A commit without an age is refused with a toast, so only the second commit stores
        // anything.
        await(() -> "请输入年龄".equals(toast()));
        ((EditText) set.findViewById(R.id.st_age)).setText("20");
        tap(set.findViewById(R.id.btn_commit));
        await(() -> "已设定目标：增肌".equals(text(act, R.id.st_tx_target)));
        // 1780 equals 10×75 + 6.25×180 − 5×20 + 5 for the weight, height and age entered.
        assertEquals("基础代谢1780千卡/天", text(act, R.id.st_tx_dx));
        // Target button B is stored as code 02.
        assertEquals("02", server.find("menuSettings", "uid", "u1").getString("target"));
    }

    @Test
    public void aComplaintIsStored() {
        signIn();
        storeMasterData();
        ComplainAct act = Robolectric.buildActivity(ComplainAct.class).setup().get();
        ((CusSpinner) act.findViewById(R.id.cp_zone)).selectIndex(1);
        CusSpinner district = act.findViewById(R.id.cp_district);
        // Choosing a zone loads its districts, and choosing a district loads its departments, so
        // the test waits on each spinner before selecting in it.
        await(() -> district.getItems().size() == 3);
        district.selectIndex(1);
        CusSpinner depart = act.findViewById(R.id.cp_depart);
        await(() -> depart.getItems().size() == 3);
        depart.selectIndex(2);
        ((EditText) act.findViewById(R.id.cp_content)).setText("宿舍热水经常停供");
        tap(act.findViewById(R.id.btn_commit));
        await(act::isFinishing);
        JSONObject row = server.find("complaints", "uid", "u1");
        // Index 1 of the zone and of the district, and index 2 of the departments, are stored as
        // these codes.
        assertEquals("sz01", row.getString("tosz_code"));
        assertEquals("d1", row.getString("distinct"));
        assertEquals("p2", row.getString("topm_code"));
        assertEquals("宿舍热水经常停供", row.getString("content"));
    }
}
