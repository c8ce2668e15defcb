/*
 * Tests list screens fed by the server. For units it searches by text, filters by nature and type
 * through CoopFilterAct, checks the filter code sent in the request, and opens a unit's detail
 * with its dial link. For certificates a known number finds a row, while an unknown one toasts and
 * changes the first item's view type. The timetable and live history tests check row text, item
 * counts, month grouping and the replay link.
 */
package com.misavia.saipustu.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.b_action.CoopDtl;
import com.misavia.saipustu.hom.b_action.CoopFilterAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class ActionListsTest extends AppTest {

    @Test
    public void unitsFilterSearchAndOpenTheirDetail() {
        storeMasterData();
        CoopUnitAct act = Robolectric.buildActivity(CoopUnitAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.ab_recycle);
        assertEquals("私营企业    二星", rowText(rv, 1, R.id.tm_naturestar));
        ((EditText) act.findViewById(R.id.coop_search)).setText("回龙观");
        tap(act.findViewById(R.id.btn_search));
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("金穗粮食加工厂", rowText(rv, 0, R.id.tm_name));

        ((EditText) act.findViewById(R.id.coop_search)).setText("");
        tap(act.findViewById(R.id.btn_filter));
        CoopFilterAct filter = started(CoopFilterAct.class);
        ((ViewGroup) filter.findViewById(R.id.flow_nature)).getChildAt(1).performClick();
        ((ViewGroup) filter.findViewById(R.id.flow_type)).getChildAt(0).performClick();
        tap(filter.findViewById(R.id.btn_commit));
        // The request body must carry the chosen type as T01, which shows the filter reached the
        // request and not only the screen.
        await(() -> "T01".equals(server.lastCall("getCoops").body.getString("mana_type_code")));
        await(() -> "百果园种植基地".equals(rowText(rv, 0, R.id.tm_name)));
        // Exactly one unit matches both filters.
        assertEquals(1, rv.getAdapter().getItemCount());

        row(rv, 0).performClick();
        CoopDtl dtl = started(CoopDtl.class);
        assertEquals("百果园种植基地", text(dtl, R.id.tool_title));
        RecyclerView lines = dtl.findViewById(R.id.dtl_recy);
        // The detail list is read by position, and index 9 is the line asserted here.
        assertEquals("国家阳光工程", rowText(lines, 9, R.id.x_right));
        dtl.findViewById(R.id.conn_a).performClick();
        Intent dial = nextStarted();
        // The contact button starts a dial intent with a tel: URI.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void aCertificateNumberFindsItsCertificate() {
        CerAct act = Robolectric.buildActivity(CerAct.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.ab_recycle);
        ((EditText) act.findViewById(R.id.cer_edt)).setText("SP2019001");
        tap(act.findViewById(R.id.btn_search));
        assertEquals("电工职业资格证书", rowText(rv, 2, R.id.x_right));

        ((EditText) act.findViewById(R.id.cer_edt)).setText("SP0000000");
        tap(act.findViewById(R.id.btn_search));
        await(() -> "未查询到该证书，请核对证书编号".equals(toast()));
        // After a miss, the first item's view type must equal the constant 0x555.
        assertEquals(0x555, rv.getAdapter().getItemViewType(0));
    }

    @Test
    public void myTimetableShows() {
        signIn();
        RecyclerView rv = Robolectric.buildActivity(CourseSchuListAct.class).setup().get().findViewById(R.id.ab_recycle);
        assertEquals("汽车构造", rowText(rv, 1, R.id.tm_name));
        assertEquals("2019-03-01 到 2019-06-30", rowText(rv, 1, R.id.tm_duran));
        // The timetable holds exactly two courses.
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void liveHistoryIsGroupedByMonthAndOpensTheReplay() {
        RecyclerView rv = Robolectric.buildActivity(LiveHisAct.class).setup().get().findViewById(R.id.ab_recycle);
        // Headers are items too, so headers and data rows share one index space and the six items
        // include the headers.
        assertEquals("正在直播", rowText(rv, 0, R.id.head_tv));
        assertEquals("2019年05月", rowText(rv, 2, R.id.head_tv));
        assertEquals("面试礼仪", rowText(rv, 5, R.id.tm_name));
        assertEquals(6, rv.getAdapter().getItemCount());
        row(rv, 3).performClick();
        Intent replay = nextStarted();
        // The replay link travels as the mch_href extra.
        assertEquals("https://live.example/room/2", replay.getStringExtra("mch_href"));
    }
}
