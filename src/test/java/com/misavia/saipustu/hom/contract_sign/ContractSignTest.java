/*
 * Exercises the contract signing flow and the signing library's demo screen. openBills signs in,
 * switches the home screen to the zone tab, opens the contract list and waits for four adapter
 * items. Tests then find bills by their visible name. Signing a bill opens ActCASign, where each
 * of its two items is signed on the pad dialog before commit; the server row then turns signed and
 * the list shows it. signOnPad feeds a drawn stroke to the latest dialog's SignPadView and
 * confirms it, while find walks the view tree depth first.
 */
package com.misavia.saipustu.hom.contract_sign;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.HomeAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.org.bjca.anysign.android.api.core.SignPadView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ContractSignTest extends AppTest {

    private ActContractBill openBills() {
        signIn();
        HomeAct home = Robolectric.buildActivity(HomeAct.class).setup().get();
        tap(home.findViewById(R.id.ly_sw_zoe));
        await(() -> home.findViewById(R.id.zoe_contract) != null);
        tap(home.findViewById(R.id.zoe_contract));
        ActContractBill bills = started(ActContractBill.class);
        // The list must hold its four items before rows are looked up by text; looking earlier
        // could miss them.
        await(() -> ((RecyclerView) bills.findViewById(R.id.ab_recycle)).getAdapter().getItemCount() == 4);
        return bills;
    }

    @Test
    public void theListShowsBothBillsAndTheSignedOneOpensItsPdf() throws Exception {
        ActContractBill bills = openBills();
        // Status is read from the row found by name, so these checks do not depend on row order.
        assertEquals("已签字", rowText(bills, "入学合同正式", R.id.con_status));
        assertEquals("未签字", rowText(bills, "入学合同初版", R.id.con_status));

        row(bills, "入学合同正式").findViewById(R.id.con_name).performClick();
        // Opening the signed bill fires a VIEW intent, and the file it points to must match the
        // served PDF byte for byte.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/resource/contract/c1001.pdf").toPath()),
                Files.readAllBytes(new File(view.getData().getPath()).toPath()));
    }

    @Test
    public void theUnsignedBillIsSignedAndShowsAsSignedAfterTheReload() {
        ActContractBill bills = openBills();
        row(bills, "入学合同初版").findViewById(R.id.btn_con_sign).performClick();
        ActCASign sign = started(ActCASign.class);
        RecyclerView items = sign.findViewById(R.id.sign_recycle);
        await(() -> items.getAdapter().getItemCount() == 2);

        // Committing before any item is signed must be refused with a toast; the loop below then
        // signs both items.
        sign.findViewById(R.id.sign_commit).performClick();
        await(() -> "签名与合同内容不符".equals(toast()));
        for (int i = 0; i < 2; i++) {
            row(items, i).findViewById(R.id.sign_name).performClick();
            signOnPad();
        }
        assertEquals("已签名", rowText(items, 1, R.id.sign_status));
        // The second signature's image is expected at anysign/pic1.png under the files directory.
        assertTrue(new File(sign.getFilesDir(), "anysign/pic1.png").exists());
        sign.findViewById(R.id.sign_commit).performClick();

        await(sign::isFinishing);
        // payNo 1002 is the unsigned bill opened above, and its signed field must become the
        // string 1.
        assertEquals("1", server.find("contracts", "payNo", "1002").getString("signed"));
        // The list is never reopened, so this passes only if the list refreshes itself after
        // signing finishes.
        await(() -> "已签字".equals(rowText(bills, "入学合同初版", R.id.con_status)));
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        ActContractBill bills = openBills();
        SwipeRefreshLayout swipe = bills.findViewById(R.id.ab_swipe_fresh);
        // The stored token is replaced so that the refresh request fails.
        server.find("users", "uid", "u1").put("token", "expired");
        // Clearing replies first means awaitReply sees the refresh's own answer and not the one
        // from opening the list.
        replies.clear();
        // The spinner is switched on by hand and onRefresh is called directly, standing in for a
        // pull gesture.
        swipe.setRefreshing(true);
        bills.onRefresh();
        awaitReply("CONTRACT_LIST");
        // The failure path must clear the refreshing state, or the spinner would keep turning.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void theSignScreenWithoutAPayNumberOpensEmpty() {
        signIn();
        ActCASign sign = Robolectric.buildActivity(ActCASign.class).setup().get();
        // With no pay number in the intent, no items are listed.
        assertEquals(0, rows(sign.findViewById(R.id.sign_recycle)));
    }

    @Test
    public void theDemoSessionButtonsAskForTheApiFirst() {
        TestSPSAPIActivity demo = Robolectric.buildActivity(TestSPSAPIActivity.class).setup().get();
        // The session button is pressed before the API is initialised, when it must only toast.
        demo.findViewById(R.id.restoreSession).performClick();
        assertEquals("请先初始化API", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDemoScreenSignsAndPacksItsDocument() throws Exception {
        TestSPSAPIActivity demo = Robolectric.buildActivity(TestSPSAPIActivity.class).setup().get();
        demo.findViewById(R.id.singlesign).performClick();
        assertEquals("请先初始化API", ShadowToast.getTextOfLatestToast());

        // Initialising comes first; singlesign then opens the pad dialog that signOnPad draws on.
        demo.findViewById(R.id.init_api).performClick();
        demo.findViewById(R.id.singlesign).performClick();
        signOnPad();
        demo.findViewById(R.id.gen_data).performClick();

        assertEquals("打包成功", ShadowToast.getTextOfLatestToast());
        File packed = new File(demo.getFilesDir(), "anysign/anysign_minicore.txt");
        String json = new String(Files.readAllBytes(packed.toPath()), "UTF-8");
        // Passing json as the message shows the whole packed content if the check fails.
        assertTrue(json, json.contains("\"signatures\":[{"));
    }

    /** Draws a stroke on the signing dialog's pad and confirms it. */
    private static void signOnPad() {
        // Takes the most recent dialog, so this must be called right after the action that opens
        // the pad.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        SignPadView pad = find(root, SignPadView.class, null);
        // All three events share down time t and have rising event times, so they form one gesture
        // from down through move to up.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 120, 30, 0));
        // The confirm button is found by its text among the dialog's views.
        find(root, Button.class, "确定").performClick();
        // Waiting for the dialog to close keeps the next getLatestDialog call from returning this
        // same dialog.
        await(() -> !dialog.isShowing());
    }

    /** The row of the bill with this name, once shown. */
    private static View row(ActContractBill bills, String name) {
        View v = awaitText(bills, name);
        // Climbs from the text view to the direct child of the RecyclerView, which is the whole
        // row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String rowText(ActContractBill bills, String name, int id) {
        return ((TextView) row(bills, name).findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View v, Class<T> type, String text) {
        // The text filter casts to TextView, so a non-null text is only meant for TextView types
        // such as Button.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        // Depth first: the first match in child order wins, and null means nothing under v
        // matched.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
