/*
 * Covers the soldier zone and the course filter for its categories. Both screens read the SOD
 * category rows from xSP under COURSE_CLS_SOD_KEY, so each test writes them there before building
 * an activity. The first test follows the news list and then a category into CourListAct. The
 * second opens CourListAct with type SOD and picks a category from the filter popup.
 */
package com.misavia.saipustu.hom.a_course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.CourListAct;
import com.misavia.saipustu.list.MulListAct;
import com.misavia.saipustu.mch.Mch_MarkDown_Act;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.RouteNav;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class SolderZoneActTest extends AppTest {

    @Test
    public void theZoneShowsItsTypesAndNewsAndOpensThem() {
        // Must run before the activity is built, because the type list is filled from this stored
        // value.
        xSP.put(LocalStore.COURSE_CLS_SOD_KEY, server.where("courseCls", "t_model", "SOD").toString());
        SolderZoneAct act = Robolectric.buildActivity(SolderZoneAct.class).setup().get();
        RecyclerView soldierNews = act.findViewById(R.id.solider_dyn);
        RecyclerView schoolNews = act.findViewById(R.id.saipu_dyn);
        await(() -> soldierNews.getAdapter().getItemCount() == 2 && schoolNews.getAdapter().getItemCount() == 1);

        tap(act.findViewById(R.id.more_solider_dyn));
        MulListAct news = started(MulListAct.class);
        RecyclerView all = news.findViewById(R.id.ab_recycle);
        // Reaching row 1 means the more-news list has loaded, so the getDyns request read next is
        // the one it sent.
        row(all, 1);
        assertEquals("01", server.lastCall("getDyns").body.getString("dyn_type"));
        row(all, 0).performClick();
        assertEquals(Mch_MarkDown_Act.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView types = act.findViewById(R.id.solider_type_ecy);
        // The click goes to the typename view inside row 1, and that click opens CourListAct for
        // the category.
        row(types, 1).findViewById(R.id.typename).performClick();
        CourListAct list = started(CourListAct.class);
        await(() -> server.lastCall("getCourses") != null && list.findViewById(R.id.tm_coutseTitle) != null);
        assertEquals("军人就业指导", text(list, R.id.tm_coutseTitle));
        // The list request carries the zone's model SOD along with the chosen category.
        assertEquals("SOD", server.lastCall("getCourses").body.getString("t_model"));
    }

    @Test
    public void aSoldierCategoryWithSubCategoriesIsChosenInTheCourseFilter() {
        List<JSONObject> types = server.where("courseCls", "t_model", "SOD");
        // Gives the first SOD category one sub category with code 2101, so the pick goes through a
        // category that has a nested level.
        types.get(0).put("n_pairs", JSON.parseArray("[{\"f_pair\": {\"code\": \"2101\", \"name\": \"转岗技能\"}, \"n_pairs\": []}]"));
        xSP.put(LocalStore.COURSE_CLS_SOD_KEY, JSON.toJSONString(types));
        CourListAct list = Robolectric.buildActivity(CourListAct.class, new Intent().putExtra(RouteNav.EXTRA_TYPE, "SOD")).setup().get();
        tap(list.findViewById(R.id.type_sp));
        // The filter opens as a popup window, so its first-level list is found through the latest
        // popup's content view.
        RecyclerView first = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.fir_type);
        row(first, 1).findViewById(R.id.cls_btn).performClick();
        // The chosen category is sent by its code 21 as t_fcode, which is the prefix of its sub
        // code 2101, and its name replaces the spinner button's text.
        await(() -> "21".equals(server.lastCall("getCourses").body.getString("t_fcode")));
        assertEquals("退役转岗", ((Button) list.findViewById(R.id.type_sp)).getText().toString());
    }
}
