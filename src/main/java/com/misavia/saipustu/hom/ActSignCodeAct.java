/*
 * Runs a four-slot code pad for check-in. Each digit key fills the first empty slot and the delete
 * key clears the last filled one, so the filled slots always form an unbroken run from slot1.
 * Submitting joins the filled slot texts into one code and sends it as a request tagged "COU_07".
 * The reply comes back through the xEbs event bus to handleResponse, which shows a toast and
 * closes the screen on success. The slots array must be filled by bindSlots before any key is
 * pressed, because the slot search methods read it.
 */
package com.misavia.saipustu.hom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.model.xNtRsp;
import com.att.amzlibra.util.xStr;
import com.att.amzlibra.util.xToa;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.api.MobileApi;
import com.misavia.saipustu.base.AbActWthBar;
import com.misavia.saipustu.model.req.UidIdPageQ;
import com.misavia.saipustu.model.rsp.Result;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.la_signcode)
@Route(path = "/course/signcode")
public class ActSignCodeAct extends AbActWthBar {

    @ViewInject(R.id.res_1)
    Button slot1;

    @ViewInject(R.id.res_2)
    Button slot2;

    @ViewInject(R.id.res_3)
    Button slot3;

    @ViewInject(R.id.res_4)
    Button slot4;

    @ViewInject(R.id.cal_0)
    Button digit0;

    @ViewInject(R.id.cal_1)
    Button digit1;

    @ViewInject(R.id.cal_2)
    Button digit2;

    @ViewInject(R.id.cal_3)
    Button digit3;

    @ViewInject(R.id.cal_4)
    Button digit4;

    @ViewInject(R.id.cal_5)
    Button digit5;

    @ViewInject(R.id.cal_6)
    Button digit6;

    @ViewInject(R.id.cal_7)
    Button digit7;

    @ViewInject(R.id.cal_8)
    Button digit8;

    @ViewInject(R.id.cal_9)
    Button digit9;

    @ViewInject(R.id.cal_del)
    Button deleteKey;

    @ViewInject(R.id.cal_cmt)
    Button submitKey;

    /**
     * Array order sets the fill order (slot1 first) and the delete order (slot4 first); every
     * entry stays null until bindSlots runs.
     */
    private Button[] slots = new Button[4];


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xEbs.register(this);
        bindBackButton();
        setToolbarTitle("签到");
        // Fills slots before any key press can reach firstEmptySlot or lastFilledSlot, which would
        // fail on null entries.
        bindSlots();
    }

    private void bindSlots() {
        slots[0] = slot1;
        slots[1] = slot2;
        slots[2] = slot3;
        slots[3] = slot4;
    }


    /**
     * One handler serves all twelve keys and dispatches on the view id, so a new key needs both an
     * id in this list and a case below.
     */
    @Event({R.id.cal_0, R.id.cal_1, R.id.cal_2, R.id.cal_3, R.id.cal_4,
            R.id.cal_5, R.id.cal_6, R.id.cal_7, R.id.cal_8, R.id.cal_9,
            R.id.cal_cmt, R.id.cal_del})
    private void onKeyClick(View view) {
        switch (view.getId()) {
            case R.id.cal_0:
                inputDigit(0);
                break;
            case R.id.cal_1:
                inputDigit(1);
                break;
            case R.id.cal_2:
                inputDigit(2);
                break;
            case R.id.cal_3:
                inputDigit(3);
                break;
            case R.id.cal_4:
                inputDigit(4);
                break;
            case R.id.cal_5:
                inputDigit(5);
                break;
            case R.id.cal_6:
                inputDigit(6);
                break;
            case R.id.cal_7:
                inputDigit(7);
                break;
            case R.id.cal_8:
                inputDigit(8);
                break;
            case R.id.cal_9:
                inputDigit(9);
                break;
            case R.id.cal_cmt:
                submitCode();
                break;
            case R.id.cal_del:
                deleteDigit();
                break;
        }
    }

    /**
     * Sends whatever has been entered, with no length check: if only "1" and "2" are filled, the
     * code sent is "12".
     */
    private void submitCode() {
        UidIdPageQ post = new UidIdPageQ();

        post.comBuild();

        // The token is set only when one is stored; otherwise the request keeps whatever comBuild
        // set.
        if (!xStr.isEmpty(LocalStore.getToken2())) {
            post.setToken(LocalStore.getToken2());
        }

        post.setCheckCode(joinCode());

        MobileApi.postStudentCheckIn("COU_07", ApiConfig.toJson(post));
    }

    /**
     * Once all four slots hold a digit, firstEmptySlot returns null and further digits are
     * ignored.
     */
    private void inputDigit(int val) {
        String text = "" + val;
        Button slot = firstEmptySlot();
        if (slot != null) {
            slot.setText(text);
        }
    }

    /**
     * Clears from the right: with "1","2","3","" on screen, the slot holding "3" is emptied.
     */
    private void deleteDigit() {
        Button slot = lastFilledSlot();
        if (slot != null) {
            slot.setText("");
        }
    }

    /**
     * Reads the named fields directly rather than the slots array, but in the same slot1 to slot4
     * order.
     */
    private String[] readSlotTexts() {
        return new String[]{
                slot1.getText().toString(),
                slot2.getText().toString(),
                slot3.getText().toString(),
                slot4.getText().toString()
        };
    }

    /**
     * Empty slots are dropped; because slots fill left to right and clear right to left, this
     * gives the entered digits in order.
     */
    private List<String> nonEmptyCodes() {
        String[] texts = readSlotTexts();
        List<String> codes = new ArrayList<>();

        for (String text : texts) {
            if (!xStr.isEmpty(text)) {
                codes.add(text);
            }
        }

        return codes;
    }

    /**
     * Joins the codes in slot order, e.g. "7","0","4","2" gives "7042"; with nothing entered it
     * returns an empty string.
     */
    private String joinCode() {
        List<String> codes = nonEmptyCodes();
        String code = "";

        for (String c : codes) {
            code += c;
        }

        return code;
    }

    /**
     * Scans left to right and returns the first slot with empty text, or null when all four are
     * full.
     */
    private Button firstEmptySlot() {
        int idx = -1;

        for (int i = 0; i < slots.length; i++) {
            String slotText = slots[i].getText().toString();
            if (xStr.isEmpty(slotText)) {
                idx = i;
                break;
            }
        }

        return idx == -1 ? null : slots[idx];
    }

    /**
     * Scans right to left and returns the last slot with text, or null when all four are empty.
     */
    private Button lastFilledSlot() {
        int idx = -1;

        for (int i = slots.length - 1; i >= 0; i--) {
            String slotText = slots[i].getText().toString();
            if (!xStr.isEmpty(slotText)) {
                idx = i;
                break;
            }
        }

        return idx == -1 ? null : slots[idx];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xEbs.unRegister(this);
    }

    /**
     * Runs on the main thread so the toast and finish are safe to call; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(xNtRsp event) {
        if (xStr.isNull(event)) {
            return;
        }
        switch (event.getWhat()) {
            case "COU_07":
                Result result = JSON.parseObject(event.getMsg(), new SignCodeTypeRef(this));
                if (ApiConfig.handleResult(result)) {
                    xToa.show("签到成功");
                    finish();
                }
                break;
        }
    }
}
