/*
 * Shows a bottom popup listing Pair items in a RecyclerView. Tapping an item passes it to the
 * PairSelectListener, if one is set, and closes the popup; the cancel button only closes it. The
 * height is fixed in the constructor from the initial list size, so setPairs changes the rows but
 * not the height. setAnchorView must be called before toggle.
 */
package com.misavia.saipustu.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.att.amzlibra.util.xScrn;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.adapter.SpinnerAdapter;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.xset.BottomSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择弹出列表
 */
public class PairPickerPopup extends PopupWindow {

    private View anchorView = null;
    private Activity activity = null;
    private View contentView = null;
    private RecyclerView recyclerView = null;
    private Button cancelButton = null;
    private SpinnerAdapter adapter = null;
    private PairSelectListener listener = null;

    public PairPickerPopup(Context context, List<Pair> list, int mode) {
        super();
        // A null list is treated as empty, which also gives the smallest height.
        if (list == null) {
            list = new ArrayList<>();
        }
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_bottom, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_recy);
        cancelButton = (Button) contentView.findViewById(R.id.pop_cancel);
        cancelButton.setOnClickListener(v -> dismissPopup());
        // The adapter starts empty and gets the list only after it is attached to the
        // RecyclerView.
        adapter = new SpinnerAdapter(new ArrayList<>(), mode);
        adapter.setItemClickListener(index -> {
            // The item is fetched through the adapter, so it comes from the data last passed to
            // setNewData.
            Pair vpair = adapter.getItem(index);
            // With no listener set, a tap still closes the popup.
            if (listener != null) {
                listener.onPairSelected(vpair);
            }
            dismissPopup();
        });
        recyclerView.setLayoutManager(RecyclerHelper.createVerticalManager());
        recyclerView.addItemDecoration(new BottomSpaceDecoration(1));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        setContentView(contentView);
        //弹窗整个界面
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        int height = calcHeight(list.size());
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.argb(0x00, 0x00, 0x00, 0x00)));
        setAnimationStyle(R.style.btm_pop);
    }

    /**
     * 设置参考视图
     */
    public void setAnchorView(View view) {
        anchorView = view;
    }

    /**
     * 弹窗事件回调函数
     */
    public void setListener(PairSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 重设列表数据
     * @param list
     */
    public void setPairs(List<Pair> list) {
        adapter.setNewData(list);
    }

    /**
     * 计算高度比例
     * @param size
     * @return
     */
    public int calcHeight(int size) {
        // The height is a fraction of the screen width: 0 to 2 items give 0.4, 3 or 4 give 0.6,
        // and more give 0.8. On a screen 1080 pixels wide, 3 items give 648 pixels.
        float height = 0f;
        switch(size) {
            case 0:
            case 1:
            case 2:
                height  =  0.4f;
                break;
            case 3:
            case 4:
                height  = 0.6f;
                break;
            default:
                height = 0.8f;
                break;
        }
        return (int)(xScrn.getScreenWidth() * height);
    }


    /**
     * 在底部显示弹窗，已显示时关闭
     */
    public void toggle() {
        if (!this.isShowing()) {
            // Shown at the bottom of the anchor's window; anchorView must be set first.
            this.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismissPopup();
        }
    }

    /**
     * 弹窗取消
     */
    public void dismissPopup() {
        this.dismiss();
    }

}
