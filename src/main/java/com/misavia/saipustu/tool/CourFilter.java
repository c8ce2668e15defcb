/*
 * Compound filter bar that keeps five codes for a course list: an order code and a tag code picked
 * from two CusSpinner dropdowns, and level, grade and semester codes picked through a
 * CategoryPopup opened from the type button. Every change ends in notifyChanged, which hands all
 * five current codes to the listener at once, so the listener always receives the full filter
 * state. Codes start as "-10" until something is chosen, and setters let the host preset the
 * level, grade, semester, mode and the views the popups anchor to.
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
import com.misavia.saipustu.model.rsp.MasterData;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CourFilter extends LinearLayout {

    private Context context;

    public CourFilter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor inflates the layout and injects the spinners, so the bar must be built
     * through it (as from XML) before any method that touches tagSpinner, orderSpinner or
     * typeButton.
     */
    public CourFilter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.in_coursefilter, this, true);

        x.view().inject(view);

        // 排序列表
        MasterData masterData = LocalStore.getMasterData();
        // sortList is already a new list here because field initializers run before the
        // constructor body, even though the fields are declared further down.
        if (null != masterData) {
            List<Pair> items = masterData.getSorting();
            if (!xStr.isEmpty(items)) sortList.addAll(items);
        }
        PairUtil.prependDefaultOption(sortList, 3);
        orderSpinner.setItemsSilently(sortList);
        orderSpinner.setAnchorView(anchorView);
        orderSpinner.setOnSelectListener(pair -> {
            if (null == pair) return;
            orderCode = pair.getCode();
            notifyChanged();
        });
        // selectIndex(0) fires the select callback, but setListener has not run yet, so this first
        // pick only sets orderCode to the first entry's code without notifying anyone; the tag
        // spinner below works the same way.
        orderSpinner.selectIndex(0);

        // 课程标签
        PairUtil.prependDefaultOption(tagList,1);
        tagSpinner.setItemsSilently(tagList);
        tagSpinner.setAnchorView(anchorView);
        tagSpinner.setOnSelectListener(pair -> {
            if (null == pair) return;
            typeCode = pair.getCode();
            notifyChanged();
        });
        tagSpinner.selectIndex(0);
    }

    public void setListener(OnFilterChangedListener fcl) {
        listener = fcl;
    }

    /**
     * Spinners copy the anchor reference when it is set, so a later anchor must be pushed to both
     * of them here.
     */
    public void bindView(View v) {
        anchorView = v;
        tagSpinner.setAnchorView(anchorView);
        orderSpinner.setAnchorView(anchorView);
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }

    /**
     * Looks the name up with the current mode, so call setMode first when both change.
     */
    public void setTypeText(String type) {
        typeButton.setText(LocalStore.getCourseClsName(type, mode));
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public void setParentView(View parent) {
        parentView = parent;
    }

    public void setTagList(List<Pair> tags) {
        PairUtil.prependDefaultOption(tags, 1);
        tagSpinner.setItems(tags);
    }

    public void setMode(String m) {
        this.mode = m;
    }

    @ViewInject(R.id.tag_sp)
    CusSpinner tagSpinner;

    @ViewInject(R.id.order_sp)
    CusSpinner orderSpinner;

    @ViewInject(R.id.type_sp)
    Button     typeButton;

    /**
     * Opens a fresh CategoryPopup preselected on the current level code; setParentView must have
     * run, since the popup shows below that view's tbar child. The pick callback stores the three
     * codes and the label, notifies, then hides and drops the popup.
     */
    @Event(R.id.type_sp)
    private void onFilterClick(View view) {
        if (null != filterDialog) {
            filterDialog = null;
        }
        // Posts to xEbs the same event CusSpinner posts before opening its own popup.
        xEbs.post(new xAppMsg(CusSpinner.SHOW_EVENT));
        filterDialog = new CategoryPopup(context, mode);
        filterDialog.setSelectedCode(levelCode);
        filterDialog.setListener((levelCode, gradeCode, semesterCode, displayText) -> {
            this.levelCode = levelCode;
            this.gradeCode = gradeCode;
            this.semesterCode = semesterCode;
            typeButton.setText(displayText);

            notifyChanged();
            filterDialog.hide();
            filterDialog = null;
        });
        filterDialog.showBelow(parentView.findViewById(R.id.tbar));
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(
                String orderCode, String levelCode, String gradeCode,
                String semesterCode, String typeCode
        );
    }

    private OnFilterChangedListener listener = null;

    private View anchorView                  = null;

    private List<Pair> sortList              = new ArrayList<>();

    private List<Pair> tagList               = new ArrayList<>();

    private CategoryPopup filterDialog       = null;

    private View parentView                  = null;

    private String orderCode         = "-10";

    private String typeCode          = "-10";

    private String levelCode         = "-10";

    private String gradeCode         = "-10";

    private String semesterCode      = "-10";

    private String mode              = "NOR";

    private void notifyChanged() {
        if (null != listener)
            listener.onFilterChanged(orderCode, levelCode, gradeCode, semesterCode, typeCode);
    }

}
