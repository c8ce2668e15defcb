package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.list.adapter.HireAdapter;
import com.misavia.saipustu.list.holder.HireHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Drives the home screen's discover tab into the club list, and separately opens the
 * outstanding-students list, checking rows against the fake server's seed data. The club test also
 * likes the first post and checks the count, the stored collection and the request type. It then
 * rebinds the same holder to the second post to show that the picture grid is emptied.
 */
public class DiscoverScreensTest extends AppTest {

    @Test
    public void theDiscoverTabOpensTheClubWhichListsTheHiresAndStoresALike() {
        signIn();
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        tap(home.findViewById(R.id.ly_sw_discover));
        // The club entry is waited for instead of read at once, since it is looked up only after
        // the tab tap.
        await(() -> home.findViewById(R.id.dis_club) != null);
        tap(home.findViewById(R.id.dis_club));
        ClubAct club = started(ClubAct.class);
        await(() -> club.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("海淀商贸有限公司", rowText(club.recyclerView, 0, R.id.hire_sender));
        TextView likes = row(club.recyclerView, 0).findViewById(R.id.hire_ret);
        assertEquals("1", likes.getText().toString());

        likes.performClick();
        awaitReply("OP_RC_1");
        // Read again through rowText after the reply, so the check sees the count as the list
        // shows it once the like is done.
        assertEquals("2", rowText(club.recyclerView, 0, R.id.hire_ret));
        assertNotNull(server.where("collections", "uid", "u1").get(0));
        assertEquals("04", server.lastCall("opCol").body.getString("type"));

        // a reused row given the post without pictures shows none of the one before
        HireHolder reused = (HireHolder) club.recyclerView.findViewHolderForAdapterPosition(0);
        RecyclerView grid = reused.getView(R.id.abrcy);
        // The first post's grid must hold its one picture first, so the rebind that follows starts
        // from a grid with content and its emptying proves something.
        await(() -> grid.getChildCount() == 1);
        ((HireAdapter) club.recyclerView.getAdapter()).onBindViewHolder(reused, 1);
        assertEquals("朝阳服务公司", ((TextView) reused.getView(R.id.hire_sender)).getText().toString());
        // Waited for rather than asserted right after the direct onBindViewHolder call, which
        // reuses the same holder and grid without scrolling.
        await(() -> grid.getChildCount() == 0);
    }

    @Test
    public void theOutstandingStudentsAreListed() {
        // This screen is built without signIn(); its first row is compared with the seeded name
        // and class text.
        ExtStuAct ext = Robolectric.buildActivity(ExtStuAct.class).setup().get();
        await(() -> ext.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("王芳", rowText(ext.recyclerView, 0, R.id.ext_name));
        assertEquals("2023春季班", rowText(ext.recyclerView, 0, R.id.ext_duran));
    }
}
