package com.misavia.saipustu.hom.a_course;

import android.support.v7.widget.RecyclerView;

import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.CourListAct;
import com.misavia.saipustu.list.MulListAct;
import com.misavia.saipustu.mch.Mch_MarkDown_Act;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class SolderZoneActTest extends AppTest {

    @Test
    public void theZoneShowsItsTypesAndNewsAndOpensThem() {
        xSP.put(LocalStore.COURSE_CLS_SOD_KEY, server.where("courseCls", "t_model", "SOD").toString());
        SolderZoneAct act = Robolectric.buildActivity(SolderZoneAct.class).setup().get();
        RecyclerView soldierNews = act.findViewById(R.id.solider_dyn);
        RecyclerView schoolNews = act.findViewById(R.id.saipu_dyn);
        await(() -> soldierNews.getAdapter().getItemCount() == 2 && schoolNews.getAdapter().getItemCount() == 1);

        tap(act.findViewById(R.id.more_solider_dyn));
        MulListAct news = started(MulListAct.class);
        RecyclerView all = news.findViewById(R.id.ab_recycle);
        row(all, 1);
        assertEquals("01", server.lastCall("getDyns").body.getString("dyn_type"));
        row(all, 0).performClick();
        assertEquals(Mch_MarkDown_Act.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView types = act.findViewById(R.id.solider_type_ecy);
        row(types, 1).findViewById(R.id.typename).performClick();
        CourListAct list = started(CourListAct.class);
        await(() -> server.lastCall("getCourses") != null && list.findViewById(R.id.tm_coutseTitle) != null);
        assertEquals("军人就业指导", text(list, R.id.tm_coutseTitle));
        assertEquals("SOD", server.lastCall("getCourses").body.getString("t_model"));
    }
}
