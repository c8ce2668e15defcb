/*
 * Tests the two résumé lists, education and work, with one shared scenario. addEditDelete signs in
 * and opens the résumé hub by its router path, then reaches a list through a hub button. There it
 * adds an entry, edits the seeded one and deletes it, checking the list's rsm_space texts and the
 * fake server's table after each step. The two tests differ only in the buttons, screens, field
 * IDs, table and column names they pass.
 */
package com.misavia.saipustu.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.home.setting.RsmAddEdu;
import com.misavia.saipustu.home.setting.RsmAddWok;
import com.misavia.saipustu.home.setting.SetRsmAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RsmListTest extends AppTest {

    /** The rsm_space texts of the list's rows laid out. */
    private static List<String> entries(Activity list) {
        RecyclerView rv = list.findViewById(R.id.ab_recycle);
        List<String> entries = new ArrayList<>();
        // Only children currently laid out are read, so rows outside the view are not counted, and
        // rows without rsm_space are skipped.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.rsm_space);
            if (tv != null) {
                entries.add(tv.getText().toString());
            }
        }
        return entries;
    }

    /**
     * Confirms the start and the end date dialog as each opens, so the form has both dates set
     * before commit.
     */
    private static void pickDates(Activity edit) {
        for (int id : new int[]{R.id.tv_datein, R.id.tv_dateout}) {
            tap(edit.findViewById(id));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn));
        }
    }

    /** From the resume hub: lists the seeded entry, adds one, edits the seeded one, deletes it. */
    private <L extends Activity, E extends Activity> void addEditDelete(int hubButton, Class<L> listType, Class<E> editType,
                                                                        int nameId, int secondId, String table, String nameField, String seeded) {
        signIn();
        // Navigation goes through the router path, and started() then takes the hub screen it
        // opened.
        ARouter.getInstance().build("/setting/rsmset").navigation();
        tap(started(SetRsmAct.class).findViewById(hubButton));
        L list = started(listType);
        // The list must show exactly the one seeded entry before anything is added.
        await(() -> entries(list).equals(Arrays.asList(seeded)));

        tap(list.findViewById(R.id.btn_add));
        E add = started(editType);
        pickDates(add);
        ((TextView) add.findViewById(nameId)).setText("新条目");
        ((TextView) add.findViewById(secondId)).setText("第二项");
        tap(add.findViewById(R.id.btn_commit));
        await(() -> entries(list).size() == 2);
        // The second field's column depends on the form: in_cou is stored as cou for education,
        // anything else as post_name for work.
        assertEquals("第二项", server.find(table, nameField, "新条目").getString(secondId == R.id.in_cou ? "cou" : "post_name"));

        // Row 0 is still the seeded entry, as the edit form's name equals seeded; tapping its
        // content view opens it for editing.
        tap(row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.contentview));
        E edit = started(editType);
        assertEquals(seeded, text(edit, nameId));
        ((TextView) edit.findViewById(nameId)).setText("改后名称");
        tap(edit.findViewById(R.id.btn_commit));
        await(() -> entries(list).contains("改后名称"));
        // The seeded entry has the ID 1 on the server.
        assertEquals("改后名称", server.find(table, "id", "1").getString(nameField));

        // btnDelete on row 0 removes the edited seeded entry, which should leave only the added
        // one.
        tap(row(list.findViewById(R.id.ab_recycle), 0).findViewById(R.id.btnDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.conform_btn));
        await(() -> entries(list).equals(Arrays.asList("新条目")));
        assertNull(server.find(table, "id", "1"));
    }

    @Test
    public void educationEntriesAreAddedEditedDeletedAndListed() {
        addEditDelete(R.id.toedu_rsm_btn, RsmEduList.class, RsmAddEdu.class, R.id.in_eduname, R.id.in_cou,
                "rsmEdu", "eduName", "北京市第一中学");
    }

    @Test
    public void workEntriesAreAddedEditedDeletedAndListed() {
        addEditDelete(R.id.towork_rsm_btn, RsmWorkList.class, RsmAddWok.class, R.id.in_unit, R.id.in_post,
                "rsmWok", "unit_name", "北京安达物业");
    }
}
