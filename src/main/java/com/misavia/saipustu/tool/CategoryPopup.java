/*
 * Drop-down popup that lets the user pick a course category from lists built from JSON stored
 * under LocalStore keys. In "NOR" mode a first-level list and a second-level list are shown. Other
 * modes show only the first list and read their data from a mode-specific key. showBelow opens the
 * popup and builds the lists. selectedCode is shared between the lists: it marks the pressed
 * first-level entry and is passed as parentCode with every selection sent to the
 * OnPairSelectedListener.
 */
package com.misavia.saipustu.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xSP;
import com.att.amzlibra.util.xScrn;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.adapter.ClsLeftAdapter;
import com.misavia.saipustu.list.adapter.PairMlAdapter;
import com.misavia.saipustu.model.ctx.PairMlSel;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;
import com.misavia.saipustu.tool.util.LocalStore;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;
import com.misavia.saipustu.xset.BottomSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryPopup extends PopupWindow {

    public static final String clickTag = "POP_THI_CLK";

    private RecyclerView firstTypeList = null;
    private RecyclerView secondTypeList = null;
    private View contentView = null;

    private ClsLeftAdapter firstAdapter = null;
    private PairMlAdapter secondAdapter = null;

    /**
     * Code of the current first-level entry. "-10" is the code this class gives its own "all"
     * entries, and it is also the start value.
     */
    private String selectedCode = "-10";
    private OnPairSelectedListener listener = null;
    /**
     * "NOR" shows both lists. "SOD" and "PRE" read other stored data. Any other value falls back
     * to the NOR data but shows only one list.
     */
    private String mode = "NOR";

    public CategoryPopup(Context context, String mode) {
        this.mode = mode;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.in_cls, null);
        firstTypeList = (RecyclerView) contentView.findViewById(R.id.fir_type);
        secondTypeList = (RecyclerView) contentView.findViewById(R.id.sec_type);

        if ("NOR".equals(this.mode)) {
            secondTypeList.setVisibility(View.VISIBLE);
        } else {
            secondTypeList.setVisibility(View.GONE);
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is tied to the screen width (0.8 of it), not to the screen height.
        setHeight((int) (xScrn.getScreenWidth() * 0.8));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A transparent background drawable lets PopupWindow handle outside touches and the back
        // key, so the popup can close either way.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.popwindow);
    }

    public void setListener(OnPairSelectedListener l) {
        this.listener = l;
    }

    public void setSelectedCode(String code) {
        this.selectedCode = code;
    }

    public interface OnPairSelectedListener {
        /**
         * grade is empty for a first-level pick, null for a plain second-level tap, and the pair's
         * code for a flow tap. code is the picked pair's code or its addition.
         */
        void onPairSelected(String parentCode, String code, String grade, String name);
    }


    public void showBelow(View anchor) {
        if (!isShowing()) {
            // The lists are rebuilt each time the popup opens, so they pick up the latest stored
            // data and selectedCode. A call while the popup is showing closes it instead.
            this.showAsDropDown(anchor, anchor.getLayoutParams().width, 0);
            fillFirstList();

            if ("NOR".equals(mode)) {
                fillSecondList();
            }

        } else {
            hide();
        }
    }

    public void hide() {
        this.dismiss();
    }


    private void fillFirstList() {
        List<PairMlSel> firstList = new ArrayList<>();

        //add all
        PairMl all = new PairMl(new Pair("-10", "\u5168\u90e8", ""));
        // The "all" entry always comes first and is added unpressed, even when selectedCode is its
        // own "-10".
        firstList.add(new PairMlSel(false, all));

        //init first list
        String pairMlstr = (String) xSP.get(LocalStore.COURSE_CLS_NOR_KEY, null);
        if ("SOD".equals(mode)) {
            pairMlstr = (String) xSP.get(LocalStore.COURSE_CLS_SOD_KEY, null);
        } else if ("PRE".equals(mode)) {
            pairMlstr = (String) xSP.get(LocalStore.COURSE_CLS_PRE_KEY, null);
        }

        xL.e("pairMlstr == " + pairMlstr);

        if (!xStr.isEmpty(pairMlstr)) {
            List<PairMl> list = JSON.parseArray(pairMlstr, PairMl.class);
            if (!xStr.isEmpty(list)) {

                for (PairMl pairMl : list) {
                    if (pairMl == null) continue;
                    Pair f_pair = pairMl.getF_pair();
                    if (f_pair == null) continue;

                    // Only the entry whose first-level code equals selectedCode starts pressed. An
                    // empty selectedCode leaves every entry unpressed.
                    if (!xStr.isEmpty(selectedCode)) {
                        if (selectedCode.equals(f_pair.getCode())) {
                            PairMlSel pairMlSel = new PairMlSel(true, pairMl);
                            firstList.add(pairMlSel);
                        } else {
                            PairMlSel pairMlSel = new PairMlSel(false, pairMl);
                            firstList.add(pairMlSel);
                        }

                    } else {
                        PairMlSel pairMlSel = new PairMlSel(false, pairMl);
                        firstList.add(pairMlSel);
                    }
                }
            }
        }


        firstAdapter = new ClsLeftAdapter(firstList);//first level list(single column)
        // Tapping an entry makes it the only pressed one and records its code before anything is
        // reported.
        firstAdapter.setListener(position -> {
            PairMlSel pairMlSel = firstAdapter.getItem(position);
            if (pairMlSel == null) {
                return;
            }
            Pair f_pair = pairMlSel.getF_pair();
            List<PairMl> n_pairs = pairMlSel.getN_pairs();//could be null

            selectedCode = f_pair.getCode();

            for (PairMlSel entry : firstAdapter.getData()) {
                entry.setPressed(false);
            }
            pairMlSel.setPressed(true);//set the pair(item position) to pressed
            firstAdapter.notifyDataSetChanged();//refresh the left list

            // In NOR mode an "all" child is put at the front of the children unless
            // PairUtil.containsAllCodeMl reports one already there, so the second list offers a
            // whole-category choice.
            if ("NOR".equals(mode)) {
                //Add all
                if (n_pairs == null) n_pairs = new ArrayList<>();

                if (!PairUtil.containsAllCodeMl(n_pairs)) {
                    PairMl all_pairMl = new PairMl();
                    Pair all_pair = new Pair("-10", "\u5168\u90e8");

                    all_pairMl.setF_pair(all_pair);
                    all_pairMl.setN_pairs(new ArrayList<>());

                    n_pairs.add(0, all_pairMl);
                }
            }

            //init second list (shown in NOR mode only)
            if (xStr.isEmpty(n_pairs) || !"NOR".equals(mode)) {
                // The listener hears a first-level pick only when there are no children or no
                // second list is shown. Otherwise the children replace the second list's data, and
                // the choice waits for a second-level tap.
                listener.onPairSelected(selectedCode, "", "", f_pair.getName());
            } else {
                secondAdapter.setNewData(n_pairs);
            }
        });

        firstAdapter.openLoadAnimation(1);
        firstTypeList.setLayoutManager(RecyclerHelper.createVerticalManager());
        firstTypeList.addItemDecoration(new BottomSpaceDecoration(0));
        firstTypeList.setAdapter(firstAdapter);
    }


    private void fillSecondList() {
        // The second list always reads the NOR data, because showBelow builds it only in NOR mode.
        String pairMlstr = (String) xSP.get(LocalStore.COURSE_CLS_NOR_KEY, null);
        if (xStr.isEmpty(pairMlstr)) {
            return;
        }

        //init second list
        List<PairMl> list = JSON.parseArray(pairMlstr, PairMl.class);
        if (xStr.isEmpty(list)) {
            return;
        }

        // Holds the children of the entry matching selectedCode. If no stored entry has that code,
        // it stays empty until a first-level tap fills it.
        List<PairMl> n_pairs = new ArrayList<>();
        for (PairMl pairMl : list) {
            if (pairMl == null) continue;
            Pair f_pair = pairMl.getF_pair();
            if (f_pair == null) continue;

            // An empty selectedCode ends the search at once, leaving the list empty.
            if (xStr.isEmpty(selectedCode)) {
                break;
            } else if (!selectedCode.equals(f_pair.getCode())) continue;

            List<PairMl> n_pairs_item = pairMl.getN_pairs();
            if (!xStr.isEmpty(n_pairs_item)) n_pairs.addAll(n_pairs_item);

            break;
        }


        secondAdapter = new PairMlAdapter(n_pairs);

        // A plain tap reports the second-level pair's code with a null grade.
        secondAdapter.setClickListener(pair -> {
            if (pair == null) return;
            if (listener != null) listener.onPairSelected(selectedCode, pair.getCode(), null, pair.getName());
        });

        // A flow tap reports the pair's addition as the code and the pair's own code as the grade.
        secondAdapter.setFlowListener(pair -> {
            if (pair == null) return;
            if (listener != null) listener.onPairSelected(selectedCode, pair.getAddition(), pair.getCode(), pair.getName());
        });

        secondAdapter.openLoadAnimation(1);

        secondTypeList.setLayoutManager(RecyclerHelper.createVerticalManager());
        secondTypeList.addItemDecoration(new BottomSpaceDecoration(4));
        secondTypeList.setAdapter(secondAdapter);
    }


}
