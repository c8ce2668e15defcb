/*
 * Covers the two enrolment routes and checks what reaches the server's tables. The discount route
 * starts from the sign-up page, fills the name and phone fields, and expects one stored row
 * combining zone, term, form fields and the signed-in user. The self route passes through three
 * screens in order: form, confirmation, then handwritten signature. Its stored row must carry the
 * signature image and the chosen region codes, and a fresh form must then reload the saved entry.
 * Both tests call signIn and storeMasterData before opening any screen.
 */
package com.misavia.saipustu.hom.c_sign;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.misavia.saipustu.AppTest;
import com.misavia.saipustu.R;
import com.misavia.saipustu.hom.ActSignAct;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class EnrolTest extends AppTest {

    @Test
    public void aDiscountEnrolmentFromTheSignUpPageIsStored() {
        signIn();
        storeMasterData();
        ActSignAct page = Robolectric.buildActivity(ActSignAct.class).setup().get();
        await(() -> page.findViewById(R.id.content2) != null);
        assertEquals("秋季班报名优惠", text(page, R.id.content2));

        page.findViewById(R.id.sign_sign).performClick();
        DisSignAct form = started(DisSignAct.class);
        // The form sets term_code some time after it opens, so the test waits for it before
        // filling the fields and committing.
        await(() -> "t2409".equals(form.term_code));
        ((EditText) form.findViewById(R.id.et_sign_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.et_sign_tel)).setText("13900000002");
        tap(form.findViewById(R.id.btn_commit));

        await(form::isFinishing);
        JSONObject row = server.table("disSigns").getJSONObject(0);
        // All five fields are joined into one string, so a single assertion shows the whole stored
        // row when any part differs.
        assertEquals("sz01 t2409 王小明 13900000002 u1", row.getString("sz_code") + " " + row.getString("termNo") + " "
                + row.getString("name") + " " + row.getString("phonenum") + " " + row.getString("uid"));
    }

    @Test
    public void aSelfEnrolmentIsSubmittedWithItsSignature() {
        signIn();
        storeMasterData();
        ARouter.getInstance().build("/sign/self").navigation();
        SelfSignAct form = started(SelfSignAct.class);
        // The town list must hold its two entries before a province is chosen.
        await(() -> form.townList.size() == 2);
        form.provinceSpinner.setSelection(1);
        // Only the province is picked by the test; the town code is expected to follow from that
        // choice, so the test waits for it instead of setting city and town itself.
        await(() -> "130102".equals(code(form.selfSignInfo.getTown())));
        form.et_name.setText("赵敏");
        form.et_phonenum.setText("13900000003");
        tap(form.findViewById(R.id.btn_commit));

        SelfConfAct conf = started(SelfConfAct.class);
        tap(conf.findViewById(R.id.sign_cmtbtn));
        // The row already exists after the confirmation step, before any signature is given.
        await(() -> server.find("selfSigns", "uid", "u1") != null);
        SignHandAct hand = started(SignHandAct.class);
        tap(hand.findViewById(R.id.cmt_btn));

        // All three screens must close, which shows that committing the signature unwinds the
        // whole chain.
        await(() -> hand.isFinishing() && conf.isFinishing() && form.isFinishing());
        JSONObject row = server.find("selfSigns", "uid", "u1");
        assertNotNull(row.getString("signImg"));
        assertEquals("赵敏 sz01 t2409 13 1301 130102", row.getString("name") + " " + code(row, "schoolZone") + " "
                + code(row, "term") + " " + code(row, "provice") + " " + code(row, "city") + " " + code(row, "town"));

        // A newly built SelfSignAct must restore the saved name, town and province position from
        // the stored entry.
        SelfSignAct again = Robolectric.buildActivity(SelfSignAct.class).setup().get();
        await(() -> "赵敏".equals(again.et_name.getText().toString()) && "130102".equals(code(again.selfSignInfo.getTown())));
        assertTrue(again.provinceSpinner.getSelectedItemPosition() == 1);
    }

    /**
     * Returns null for a null pair, so the await conditions can poll before the town is set
     * without throwing.
     */
    private static String code(com.misavia.saipustu.model.rsp.Pair p) {
        return p == null ? null : p.getCode();
    }

    /**
     * Region fields in the stored row are nested objects, and this reads their code entry.
     */
    private static String code(JSONObject row, String field) {
        return row.getJSONObject(field).getString("code");
    }
}
