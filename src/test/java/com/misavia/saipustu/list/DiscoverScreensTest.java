package com.misavia.saipustu.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class DiscoverScreensTest extends AppTest {

    private static View row(RecyclerView list, int position) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theClubListsTheHiresAndALikeIsStored() {
        signIn();
        ClubAct club = Robolectric.buildActivity(ClubAct.class).setup().get();
        await(() -> club.recyclerView.getAdapter().getItemCount() >= 2);
        View first = row(club.recyclerView, 0);
        assertEquals("海淀商贸有限公司", ((TextView) first.findViewById(R.id.hire_sender)).getText().toString());
        TextView likes = first.findViewById(R.id.hire_ret);
        assertEquals("1", likes.getText().toString());

        likes.performClick();
        await(() -> server.lastCall("opCol") != null);
        assertEquals("2", ((TextView) row(club.recyclerView, 0).findViewById(R.id.hire_ret)).getText().toString());
        assertNotNull(server.where("collections", "uid", "u1").get(0));
        assertEquals("04", server.lastCall("opCol").body.getString("type"));
    }

    @Test
    public void theOutstandingStudentsAreListed() {
        ExtStuAct ext = Robolectric.buildActivity(ExtStuAct.class).setup().get();
        await(() -> ext.recyclerView.getAdapter().getItemCount() >= 2);
        assertEquals("王芳", ((TextView) row(ext.recyclerView, 0).findViewById(R.id.ext_name)).getText().toString());
        assertEquals("2023春季班", ((TextView) row(ext.recyclerView, 0).findViewById(R.id.ext_duran)).getText().toString());
    }
}
