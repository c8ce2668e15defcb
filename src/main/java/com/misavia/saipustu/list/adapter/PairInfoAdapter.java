/*
 * Binds XLR left-right pairs into tm_cer rows, choosing between two visual styles by the right
 * value.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.LinearLayout;

import com.att.amzlibra.util.xCxt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.XLR;

import java.util.List;

public class PairInfoAdapter extends BaseQuickAdapter{

    public PairInfoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public PairInfoAdapter(List data) {
        super(R.layout.tm_cer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPairInfo(helper, (XLR) item);
    }

    protected void bindPairInfo(BaseViewHolder helper, XLR item){
        if ( item == null ) return;

        LinearLayout lineLay = helper.getView(R.id.x_lay);

        // A right value of exactly "*" gets the parent_back_color background and a blank right
        // text. Any other value gets a white background, and the right text is shown in the color
        // resource from getColres().
        if ( "*".equals(item.getRight()) ){
            lineLay.setBackgroundColor(xCxt.getColor(R.color.parent_back_color));
            helper.setText(R.id.x_left, item.getLeft() )
                    .setText(R.id.x_right, "");
        }else {
            lineLay.setBackgroundColor(xCxt.getColor(R.color.white));
            // getColres() must be a valid color resource id, since it is resolved through
            // getResources().getColor.
            helper.setText(R.id.x_left, item.getLeft())
                    .setTextColor(R.id.x_right, mContext.getResources().getColor(item.getColres()))
                    .setText(R.id.x_right, item.getRight());
        }

    }

}
