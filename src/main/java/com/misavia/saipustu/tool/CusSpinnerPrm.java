/*
 * Selection state is kept apart from the popup: a pick in the popup changes the label and reaches
 * the select listener, while selected changes only through setSelected and selectIndex.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Pair;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Spinner that creates its popup once and toggles it on each click. It starts with an empty label
 * and an empty item list.
 */
public class CusSpinnerPrm extends LinearLayout {

    private Context context;

    // 下拉选择的回调
    private PairSelectListener selectListener = null;

    // 锚定的视图, 选项会以它为参照来定位
    private View anchorView = null;

    // 选项列表
    private List<Pair> items = new ArrayList<>();

    // 默认选中项
    private Pair selected    = null;

    private PairPickerPopup popup;

    @ViewInject(R.id.spinn_btn)
    private Button label;

    public CusSpinnerPrm(Context context) {
        this(context, null);
    }

    public CusSpinnerPrm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.la_spinn_prm, this, true);

        x.view().inject(rootView);
        label.setText("");
    }

    public Pair getSelected() {
        return selected;
    }

    public void setSelected(Pair selected) {
        this.selected = selected;
    }

    /**
     * Copies into the spinner's own list, so later changes to the caller's list have no effect
     * here; a popup that already exists is handed the new values directly.
     */
    public void setItems(List<Pair> values) {
        items.clear();
        items.addAll(values);
        if (null != popup) {
            popup.setPairs(values);
        }
    }

    /**
     * Out-of-range indexes fall back to item 0, as with 4 on a three-item list; with no items the
     * current selected is shown as is, so it must already be set through setSelected.
     */
    public void selectIndex(int idx) {
        if (!xStr.isEmpty(items)) {
            if (idx < items.size()) {
                selected = items.get(idx);
            } else {
                selected = items.get(0);
            }
        }
        label.setText(selected.getName());
        if (null != selectListener) selectListener.onPairSelected(selected);
    }

    /**
     * Replaces the items list itself; it reaches the popup only when set before the first click,
     * since that is when the popup is built from items.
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
        // The popup and its callback are created once and reused, so the anchor view must be set
        // before the first click.
        if (null == popup) {
            popup = new PairPickerPopup(context, items, R.layout.tm_btmspinner);
            popup.setAnchorView(anchorView);
            popup.setListener(dataPair -> {
                if (null != dataPair) {
                    label.setText(dataPair.getName());
                }
                if (null != selectListener) {
                    selectListener.onPairSelected(dataPair);
                }
            });
        }
        popup.toggle();
    }

}
