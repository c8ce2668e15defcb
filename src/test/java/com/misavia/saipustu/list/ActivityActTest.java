/*
 * Tests the activity list and its detail screen, covering sign-up, favourites, sharing and
 * comments against the server. open starts ActivityAct with a scope extra, ALL or MY, and most
 * tests drive the other screens from there. Sign-ups and comments must show both on the screen
 * that started them and in the lists opened afterwards, and the server tables must hold the new
 * rows. Two tests cover edge cases: a favourite tapped twice before its answer arrives, and a
 * detail screen opened with no activity.
 */
package com.misavia.saipustu.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.EvaAct;
import com.misavia.saipustu.hom.b_action.ActDetail;
import com.misavia.saipustu.hom.b_action.ActSignAct;
import com.misavia.saipustu.list.adapter.ActAdapter;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityActTest extends AppTest {

    private static ActivityAct open(String scope) {
        // INFO carries the scope for the list, whereas ActDetail receives the activity's JSON
        // under the same key.
        return Robolectric.buildActivity(ActivityAct.class, new Intent().putExtra("INFO", scope)).setup().get();
    }

    @Test
    public void allActivitiesShowAndPage() {
        RecyclerView rv = open("ALL").findViewById(R.id.ab_recycle);
        assertEquals("职业规划讲座", rowText(rv, 0, R.id.act_title));
        // Reaching row 20 needs more than the first page, so the list must then hold 21 items and
        // the last request must ask for page 2.
        row(rv, 20);
        await(() -> ((ActAdapter) rv.getAdapter()).getData().size() == 21);
        assertEquals("运动会", rowText(rv, 20, R.id.act_title));
        assertEquals("2", server.lastCall("getActs").body.getString("page"));
    }

    @Test
    public void aSignUpFromTheDetailShowsUnderMine() {
        signIn();
        RecyclerView rv = open("ALL").findViewById(R.id.ab_recycle);
        row(rv, 1).performClick();
        ActDetail detail = started(ActDetail.class);
        assertEquals("春季招聘会", text(detail, R.id.act_title));
        tap(detail.findViewById(R.id.acdt_sign_btn));
        ActSignAct sign = started(ActSignAct.class);
        // The form opens prefilled with the signed-in user's name.
        assertEquals("李明", text(sign, R.id.et_sign_name));
        tap(sign.findViewById(R.id.btn_commit));
        await(sign::isFinishing);
        // The detail's button text must change once the sign-up screen finishes, without the
        // detail being reopened.
        await(() -> "已报名".equals(text(detail, R.id.acdt_sign_btn)));
        // Activity 2 is the one opened from row 1.
        assertEquals("13800000001", server.find("actSigns", "acid", "2").getString("phone"));

        RecyclerView mine = open("MY").findViewById(R.id.ab_recycle);
        assertEquals("春季招聘会", rowText(mine, 0, R.id.act_title));
        // The MY list shows the signed-up activity with the signed-up status in the count field.
        assertEquals("已报名", rowText(mine, 0, R.id.act_signcount));
    }

    @Test
    public void aSecondSignUpShowsTheServersAnswer() {
        signIn();
        // A sign-up for activity 3 is put on the server directly, so the form's submit meets an
        // existing entry.
        JSONObject sign = new JSONObject();
        sign.put("uid", "u1");
        sign.put("acid", "3");
        server.table("actSigns").add(sign);
        ActSignAct act = Robolectric.buildActivity(ActSignAct.class, new Intent().putExtra("ID", "3")).setup().get();
        tap(act.findViewById(R.id.btn_commit));
        await(() -> "您已报名该活动".equals(toast()));
        // On refusal the screen stays open.
        assertFalse(act.isFinishing());
    }

    @Test
    public void collectAndShareFromTheList() {
        signIn();
        RecyclerView rv = open("ALL").findViewById(R.id.ab_recycle);
        row(rv, 0).findViewById(R.id.act_colicon).performClick();
        awaitReply("OP_ACT_1");
        // The stored collection must have type 02, and the list's icon must show as selected.
        assertEquals("02", server.find("collections", "id", "1").getString("type"));
        assertTrue(row(rv, 0).findViewById(R.id.act_colicon).isSelected());

        row(rv, 0).findViewById(R.id.act_shareicon).performClick();
        // The shared media's title must be the first activity's title.
        assertEquals("职业规划讲座", ShareAction.getLastMedia().getTitle());
        await(() -> "分享成功".equals(toast()));
    }

    @Test
    public void aCommentShowsOnTheDetailAndInTheList() {
        signIn();
        JSONObject act = server.find("acts", "id", "1");
        ActDetail detail = Robolectric.buildActivity(ActDetail.class, new Intent().putExtra("INFO", act.toJSONString())).setup().get();
        RecyclerView evas = detail.findViewById(R.id.eva_recy);
        assertEquals("讲得很实用", rowText(evas, 0, R.id.tm_eva_content));
        tap(detail.findViewById(R.id.acdt_eva_btn));
        EvaAct eva = started(EvaAct.class);
        ((EditText) eva.findViewById(R.id.eva_edt)).setText("收获很大");
        tap(eva.findViewById(R.id.cmt_btn));
        // Two items means the new comment was added, and it is listed first, ahead of the older
        // one.
        await(() -> evas.getAdapter().getItemCount() == 2);
        assertEquals("收获很大", rowText(evas, 0, R.id.tm_eva_content));

        // ActEvaAct takes the activity id rather than its JSON.
        ActEvaAct list = Robolectric.buildActivity(ActEvaAct.class, new Intent().putExtra("ID", "1")).setup().get();
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        assertEquals("李明", rowText(rv, 0, R.id.tm_eva_uname));
        assertEquals("讲得很实用", rowText(rv, 1, R.id.tm_eva_content));
    }

    @Test
    public void aFavouriteTappedTwiceBeforeItsAnswerStaysSet() {
        signIn();
        ActDetail detail = Robolectric.buildActivity(ActDetail.class, new Intent().putExtra("INFO", server.find("acts", "id", "1").toJSONString())).setup().get();
        // The detail's own load must be answered first, so that both taps act on a fully loaded
        // screen.
        awaitReply("ACT_02");
        tap(detail.findViewById(R.id.act_colicon));
        tap(detail.findViewById(R.id.act_colicon));
        // Both taps must be answered before the state is checked, so the result reflects the last
        // answer.
        await(() -> replies.stream().filter("OP_ACT_1"::equals).count() == 2);
        assertTrue(detail.findViewById(R.id.act_colicon).isSelected());
        assertEquals("02", server.find("collections", "id", "1").getString("type"));
    }

    @Test
    public void withoutAnActivityTheButtonsDoNothing() {
        // An empty INFO gives the detail no activity.
        ActDetail detail = Robolectric.buildActivity(ActDetail.class, new Intent().putExtra("INFO", "")).setup().get();
        for (int id : new int[]{R.id.acdt_sign_btn, R.id.acdt_eva_btn, R.id.more_eva, R.id.act_colicon}) {
            tap(detail.findViewById(id));
        }
        // None of the taps may start another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
