/*
 * Drives the course detail screen under Robolectric. Each test starts it from the course row with
 * id c1, held by the test server. open() keeps the controller in detail and blocks until the video
 * view has a video id, so every check after it sees a loaded lesson. The tests cover playback
 * timing, picking a lesson in PeriodAct, collecting, commenting, and a screen opened without a
 * course.
 */
package com.misavia.saipustu.hom.a_course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.EvltListAct;
import com.misavia.saipustu.list.PeriodAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class CourseDetailActTest extends AppTest {

    /**
     * Replaced on every open() call; the collect test uses it to take the first screen through
     * pause, stop and destroy before it reopens.
     */
    private ActivityController<CourseDetailAct> detail;

    private CourseDetailAct open() {
        Intent intent = new Intent().putExtra("INFO", server.find("courses", "id", "c1").toJSONString());
        detail = Robolectric.buildActivity(CourseDetailAct.class, intent).setup();
        CourseDetailAct act = detail.get();
        // An empty id means no lesson is bound yet, so waiting for a non-empty one keeps later
        // assertions from racing the course load.
        await(() -> ((IjkVideoView) act.findViewById(R.id.videoview)).getCurrentVideoId().length() > 0);
        return act;
    }

    @Test
    public void theFirstLessonPlaysAndTheControlsFollowIt() {
        // Set before open(), so the first lesson reports 90 000 ms, which the end label shows as
        // 01:30.
        IjkVideoView.setVideoDuration("vid-c1-1", 90_000);
        CourseDetailAct act = open();
        IjkVideoView video = act.findViewById(R.id.videoview);
        assertEquals("vid-c1-1", video.getCurrentVideoId());
        assertEquals("第1课 交通法规", text(act, R.id.mc_title));
        assertEquals("121", text(act, R.id.tm_courseScanCount));

        // Runs 60.5 s of playback: after the pause the current label shows 01:00 of 01:30, because
        // the extra half second is less than a whole second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60_500));
        assertTrue(video.isPlayState());
        tap(act.findViewById(R.id.mc_play));
        shadowOf(getMainLooper()).idle();
        assertFalse(video.isPlayState());
        assertEquals("01:00 01:30", text(act, R.id.mc_current) + " " + text(act, R.id.mc_end));
        tap(act.findViewById(R.id.mc_play));
        // Resuming with 30 s left runs the video to its end: the view stops playing by itself and
        // the current label reaches the 01:30 length.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(video.isPlayState());
        assertEquals("01:30", text(act, R.id.mc_current));
    }

    @Test
    public void aPickedLessonPlaysInPlaceOfTheCurrentOne() {
        CourseDetailAct act = open();
        tap(act.findViewById(R.id.video_mor_p));
        PeriodAct periods = started(PeriodAct.class);
        RecyclerView list = periods.findViewById(R.id.ab_recycle);
        // Row 1 must be laid out as well as counted, since the click goes to its view holder's
        // item view.
        await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(periods.isFinishing());
        assertEquals("vid-c1-2", ((IjkVideoView) act.findViewById(R.id.videoview)).getCurrentVideoId());
        assertEquals("第2课 交通标志", text(act, R.id.mc_title));
    }

    @Test
    public void aCollectedCourseShowsCollectedWhenOpenedAgain() {
        signIn();
        CourseDetailAct act = open();
        // Waits for the reply that reports the collect state, so the unselected icon is not just
        // the default shown before the reply arrives.
        awaitReply("OP_VD_2");
        assertFalse(act.findViewById(R.id.video_botm_c).isSelected());
        tap(act.findViewById(R.id.video_mor_c));
        await(() -> act.findViewById(R.id.video_botm_c).isSelected());

        detail.pause().stop().destroy();
        CourseDetailAct again = open();
        // Three opCol calls mean the reopened screen has sent its own request, so the selected
        // state checked next comes from the server and not from the first screen.
        await(() -> calls("opCol") == 3);
        await(() -> again.findViewById(R.id.video_botm_c).isSelected());
    }

    @Test
    public void aCommentIsStoredAndListed() throws Exception {
        signIn();
        CourseDetailAct act = open();
        ((EditText) act.findViewById(R.id.coursedtl_evaet)).setText("很实用");
        tap(act.findViewById(R.id.coursedtl_evabtn));
        RecyclerView evas = act.findViewById(R.id.course_evarecy);
        // Reaching a count of 2 shows that the new comment was stored and read back into the list.
        await(() -> evas.getAdapter().getItemCount() == 2);

        tap(act.findViewById(R.id.more_eva));
        EvltListAct list = started(EvltListAct.class);
        await(() -> list.findViewById(R.id.tm_eva_content) != null);
        assertEquals("很实用", text(list, R.id.tm_eva_content));
        assertEquals("李明", server.find("courseEvas", "ev_id", "v2").getJSONObject("user").getString("nickName"));
    }

    @Test
    public void withoutACourseTheButtonsDoNothing() {
        // Built with no INFO extra, so the screen has no course; every button below is tapped, and
        // none of them may start another activity.
        CourseDetailAct act = Robolectric.buildActivity(CourseDetailAct.class).setup().get();
        ((EditText) act.findViewById(R.id.coursedtl_evaet)).setText("很实用");
        for (int id : new int[]{R.id.more_essay, R.id.more_q, R.id.more_eva, R.id.coursedtl_evabtn,
                R.id.video_mor_q, R.id.video_mor_p, R.id.video_mor_n, R.id.video_mor_c}) {
            tap(act.findViewById(id));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
