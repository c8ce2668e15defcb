/*
 * Binds MenuInfo entries into item_menu rows. Each row shows the name, a line giving total mass,
 * carbohydrate and protein in grams, and a checkbox restored from isRet(). When an
 * OnMenuCheckedListener is set before binding, checkbox changes report the adapter position and
 * new state, and tapping anywhere on the row toggles the box.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.MenuInfo;

import java.util.List;

public class MenuAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    public interface OnMenuCheckedListener{
        void onCheckedChanged(int position, boolean isChecked);
    }

    private OnMenuCheckedListener checkListener;

    public void setCheckListener(OnMenuCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    public MenuAdapter(List data) {
        super(R.layout.item_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        bindMenu(helper, item);
    }

    protected void bindMenu(BaseViewHolder helper, MenuInfo item){
        if ( item == null ) return;

        String menuInfo = "总质量 " + item.getQuality()  + "g"
                + " 碳水化合物含量 " + item.getCarbohydrate()  + "g"
                + " 蛋白质含量 " + item.getProtein()  + "g";

        helper.setText(R.id.menu_name, item.getMenuName() );
        helper.setText(R.id.menu_info, menuInfo);

        CheckBox menuCheck = helper.getView(R.id.menu_check);

        if ( checkListener != null ){

            menuCheck.setOnCheckedChangeListener((btn, cd)->{
                checkListener.onCheckedChanged(helper.getAdapterPosition(), cd);
            });

            // Toggling through setChecked fires the change listener above, so row taps and direct
            // checkbox taps are reported the same way.
            helper.getConvertView().setOnClickListener(v -> {
                menuCheck.setChecked(!menuCheck.isChecked());
            });
        }

        // The listener is attached before this call, so it reports a change whenever the reused
        // checkbox's current state differs from isRet().
        menuCheck.setChecked( item.isRet() );
    }

}
