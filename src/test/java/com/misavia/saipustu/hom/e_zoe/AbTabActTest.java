/*
 * Checks the zone's tab screen in its different modes, each opened through tabs with a model
 * extra. A note taken from a course page must appear under the zone tab and be stored locally with
 * the course id. A locally saved note, once posted, must reach the server's posts table, show its
 * posted status, appear in the posts fragment and be marked posted locally. The collections and
 * questions modes only need to show server data.
 */
package com.misavia.saipustu.hom.e_zoe;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.a_course.CourseDetailAct;
import com.misavia.saipustu.hom.e_zoe.zone.NoteInfoAct;
import com.misavia.saipustu.hom.e_zoe.zone.PostFrag;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.model.db.Note;
import com.misavia.saipustu.tool.util.RouteNav;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AbTabActTest extends AppTest {

    private static AbTabAct tabs(String model) {
        // The model extra chooses which set of tabs the activity shows.
        Intent intent = new Intent().putExtra(RouteNav.TAB_MODEL, model);
        return Robolectric.buildActivity(AbTabAct.class, intent).setup().get();
    }

    @Test
    public void aNoteTakenInACourseIsSavedAndShown() {
        signIn();
        // The course page receives its data as the JSON text of the server's course row.
        Intent course = new Intent().putExtra("INFO", server.find("courses", "id", "c1").toJSONString());
        tap(Robolectric.buildActivity(CourseDetailAct.class, course).setup().get().findViewById(R.id.video_mor_n));
        NoteInfoAct edit = started(NoteInfoAct.class);
        assertEquals("小型汽车科目一精讲", text(edit, R.id.note_course));
        ((EditText) edit.findViewById(R.id.note_title)).setText("循环");
        ((EditText) edit.findViewById(R.id.note_content)).setText("for 与 while");
        tap(edit.findViewById(R.id.btn_save));

        // The zone screen is built only after saving, so it can only show the note from what was
        // stored.
        awaitText(tabs(RouteNav.TAB_MODEL_ZONE), "循环");
        assertEquals("c1", AbDaoUtil.getNotes().get(0).getCourseId());
    }

    @Test
    public void aPostedNoteIsStoredByTheServerAndListedAsPosted() {
        signIn();
        Note note = new Note();
        note.setTitle("数组");
        note.setContent("下标从 0 开始");
        note.setCourseId("c1");
        AbDaoUtil.saveNote(note);
        AbTabAct zone = tabs(RouteNav.TAB_MODEL_ZONE);
        // Three getParent steps climb from the title text to the note's row, which ties this line
        // to the row layout's nesting depth.
        View row = (View) awaitText(zone, "数组").getParent().getParent().getParent();

        row.findViewById(R.id.btnPost).performClick();
        // The status view becoming visible is the sign that the post answer has been handled.
        await(() -> row.findViewById(R.id.n_status).isShown());
        // The posts tab is found by fragment type, not by position, among the loaded fragments.
        View posts = zone.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PostFrag).findFirst().get().getView();
        await(() -> shown(posts, "数组") != null);
        assertEquals("下标从 0 开始", server.find("posts", "n_tl", "数组").getString("n_ct"));
        // The local note's postret must become 1 once the post succeeds.
        assertEquals("1", AbDaoUtil.getNotes().get(0).getPostret());
    }

    @Test
    public void myCollectionsShowServerData() {
        signIn();
        AbTabAct col = tabs(RouteNav.TAB_MODEL_COL);
        awaitText(col, "低压电工实操");
        awaitText(col, "春季招聘会");
    }

    @Test
    public void myQuestionsShowServerData() {
        signIn();
        awaitText(tabs(RouteNav.TAB_MODEL_QA), "接地线要多粗？");
    }
}
