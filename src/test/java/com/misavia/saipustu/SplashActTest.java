/*
 * Checks the splash screen's start-up against the server. A fresh install fetches all start data
 * and shows the guide. A later run with stored versions fetches only the kind whose version
 * changed and skips the guide. A database with an older schema gains the new columns when
 * AbDaoUtil is set up again. AppTest resets the preferences and database statics between these
 * tests.
 */
package com.misavia.saipustu;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.att.amzlibra.util.xSP;
import com.misavia.saipustu.hom.HomeAct;
import com.misavia.saipustu.model.db.AbDaoUtil;
import com.misavia.saipustu.tool.util.LocalStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.xutils.DbManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashActTest extends AppTest {

    @Test
    public void aFirstRunStoresTheStartDataAndShowsTheGuideBeforeHome() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Waits for a non-empty stored data version before checking what start-up stored.
        await(() -> !"".equals(xSP.get(LocalStore.DATA_VERSION, "")));

        assertEquals("{\"v_hrf\":\"2\",\"v_mas\":\"3\",\"v_spl\":\"1\"}", xSP.get(LocalStore.DATA_VERSION, null));
        // The stored master data holds the server address without the trailing slash that baseUrl
        // has.
        assertEquals(server.baseUrl(), LocalStore.getMasterData().getMagadd() + "/");
        assertEquals("[\"/resource/img/splash.png\"]", LocalStore.getSfImg());
        assertEquals("客服电话：010-80000001（工作日 9:00-17:30）", AbDaoUtil.getHrefInfo("01").getIn_content());
        // the guide stays until its last page's button is pressed
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(3, splash.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, splash.goButton.getVisibility());
        // Jumps straight to the last of the three pages, where the guide's button is the one to
        // press.
        splash.viewPager.setCurrentItem(2);
        tap(splash.goButton);

        HomeAct home = started(HomeAct.class);
        assertFalse(LocalStore.isFirstRun());
        // home opens on the course tab, filled from the server
        await(() -> ((RecyclerView) home.findViewById(R.id.course_recy)).getAdapter().getItemCount() == 4);
    }

    @Test
    public void aLaterRunFetchesOnlyWhatChangedAndGoesStraightHome() {
        // Marks the guide as seen, so this run takes the later-run path.
        LocalStore.markFirstRun();
        storeMasterData();
        // The stored v_hrf of 1 is behind the server's 2 while v_mas and v_spl match. So only
        // getHrefData should be requested, and afterwards the stored version equals the server's.
        xSP.put(LocalStore.DATA_VERSION, "{\"v_hrf\":\"1\",\"v_mas\":\"3\",\"v_spl\":\"1\"}");
        xSP.put(LocalStore.SF_IMG_KEY, "[\"/resource/img/splash.png\"]");
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // Shows a single guide page here, against three on a first run.
        assertEquals(1, splash.viewPager.getAdapter().getCount());

        started(HomeAct.class);
        assertNotNull(server.lastCall("getHrefData"));
        assertNull(server.lastCall("getMasterData"));
        assertNull(server.lastCall("getSFImg"));
        assertEquals("{\"v_hrf\":\"2\",\"v_mas\":\"3\",\"v_spl\":\"1\"}", xSP.get(LocalStore.DATA_VERSION, null));
    }

    @Test
    public void aDatabaseOfTheVersionBeforeGainsTheNewColumnsAtStart() throws Exception {
        Field manager = AbDaoUtil.class.getDeclaredField("dbManager");
        Field config = AbDaoUtil.class.getDeclaredField("daoConfig");
        manager.setAccessible(true);
        config.setAccessible(true);
        DbManager db = (DbManager) manager.get(null);
        db.execNonQuery("CREATE TABLE test_info (id INTEGER PRIMARY KEY AUTOINCREMENT, testNo TEXT, userIdty TEXT)");
        // Gives the database an older schema version, so the next init treats it as an upgrade.
        // The table was created with only a few of its columns.
        db.getDatabase().setVersion(54);
        db.close();
        xSP.put(LocalStore.DATA_VERSION, "{\"v_hrf\":\"2\",\"v_mas\":\"3\",\"v_spl\":\"1\"}");
        // the next start, as the application does it
        manager.set(null, null);
        config.set(null, null);
        AbDaoUtil.initDbConfig();

        db = (DbManager) manager.get(null);
        Cursor columns = db.execQuery("SELECT * FROM test_info LIMIT 0");
        assertTrue(Arrays.asList(columns.getColumnNames()).contains("firstCmtDate"));
        columns.close();
        // The upgrade removes the stored data version, so the next start fetches all start data
        // again.
        assertFalse(xSP.contains(LocalStore.DATA_VERSION));
        // later tests find no made-up table
        db.execNonQuery("DROP TABLE test_info");
        db.close();
    }
}
