/*
 * Button-style dropdown that shows the name of the selected Pair and, on click, opens a new
 * PairPickerPopup over the current items, anchored to anchorView. A pick in the popup updates the
 * label and is forwarded to the select listener, while setItems and selectIndex set the selection
 * from code.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.att.amzlibra.event.xAppMsg;
import com.att.amzlibra.event.xEbs;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Pair;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CusSpinner extends LinearLayout {

    public static final String SHOW_EVENT = "SPINN_SHOW";

    private Context context;

    // 下拉选择的回调
    private PairSelectListener selectListener = null;

    // 锚定的视图, 选项会以它为参照来定位
    private View anchorView = null;

    // 选项列表
    private List<Pair> items = new ArrayList<>();

    // 默认选中项, 为空, 显示默认文本
    private Pair selected    = null;

    private PairPickerPopup popup;

    @ViewInject(R.id.spinn_btn)
    private Button label;

    public CusSpinner(Context context) {
        this(context, null);
    }

    public CusSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.la_spinn, this, true);

        x.view().inject(rootView);
        label.setText("请选择");
    }

    public List<Pair> getItems() {
        return items;
    }

    /**
     * Copies the values into the spinner's own list and shows and selects the first one without
     * calling the listener; when xStr.isEmpty rejects values, items ends up cleared but the
     * previous label and selection stay.
     */
    public void setItems(List<Pair> values) {
        items.clear();
        if (!xStr.isEmpty(values)) {
            label.setText(values.get(0).getName());
            selected = values.get(0);
            items.addAll(values);
        }
        if (null != popup) {
            popup.setPairs(items);
        }
    }

    /**
     * An index past the end falls back to the first item, e.g. idx 5 with three items selects item
     * 0; idx must not be negative. Unlike setItems, this calls the listener whenever a selection
     * exists.
     */
    public void selectIndex(int idx) {
        if (!xStr.isEmpty(items)) {
            if (idx < items.size()) {
                selected = items.get(idx);
            } else {
                selected = items.get(0);
            }
        }
        if (null != selected) {
            label.setText(selected.getName());
            if (null != selectListener) selectListener.onPairSelected(selected);
        }
    }

    /**
     * Keeps the caller's list itself as items, so whatever that list holds at the next click is
     * what the popup is built from; label and selection are left as they are.
     */
    public void setItemsSilently(List<Pair> values) {
        items = values;
    }

    public void setAnchorView(View anchor) {
        anchorView = anchor;
    }

    public void setOnSelectListener(PairSelectListener listener) {
        selectListener = listener;
    }

    // 弹出过滤选项对话框
    @Event(R.id.spinn_btn)
    private void onSpinnerClick(View view) {
        // A new popup is built on every click; its callback dismisses it, forwards even a null
        // pick to the listener, and then drops the reference.
        if (xStr.isEmpty(items)) return;
        if (null != popup) {
            popup = null;
        }
        xEbs.post(new xAppMsg(SHOW_EVENT));

        popup = new PairPickerPopup(context, items, R.layout.tm_btmspinner);
        popup.setAnchorView(anchorView);
        popup.setListener(dataPair -> {
            popup.dismissPopup();
            if (null != dataPair) {
                label.setText(dataPair.getName());
            }
            if (null != selectListener) {
                selectListener.onPairSelected(dataPair);
            }
            popup = null;
        });
        popup.toggle();
    }

}
