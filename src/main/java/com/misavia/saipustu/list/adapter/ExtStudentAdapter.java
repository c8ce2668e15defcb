/*
 * Binds ExtStu entries into the tm_exttrain row using InjectedHolder holders. Each row gets a
 * circular portrait from the resolved picture URL, the term and remark texts, and the name with a
 * sex icon drawn at its left.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.amzlibra.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.holder.InjectedHolder;
import com.misavia.saipustu.model.rsp.ExtStu;

import java.util.List;

public class ExtStudentAdapter extends BaseQuickAdapter<Object, InjectedHolder> {

    public ExtStudentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public ExtStudentAdapter(List data) {
        super(R.layout.tm_exttrain, data);
    }

    @Override
    protected void convert(InjectedHolder helper, Object item) {
        // convert requires this adapter's holders to be InjectedHolder instances. Otherwise
        // binding throws ClassCastException.
        bindExtStudent(helper, (ExtStu) item);
    }

    protected void bindExtStudent(InjectedHolder helper, ExtStu item){
        if ( item == null ) return;


        ImageView portraitImg = helper.getView(R.id.ext_img);
        xImg.loadCircle(ApiConfig.resolveUrl(item.getPic()), portraitImg);


        helper.setText(R.id.ext_duran,  item.getTerm())
                .setText(R.id.ext_remark, item.getExt_remark());

        TextView nameTv = helper.getView(R.id.ext_name);

        // Only a sex code of exactly "02" picks the female icon; any other value, including null,
        // falls back to the male icon.
        Drawable drawable = mContext.getResources().getDrawable(
                "02".equals(item.getSex()) ? R.mipmap.ic_sex_female : R.mipmap.ic_sex_male);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nameTv.setCompoundDrawables(drawable, null, null, null);
        nameTv.setText(item.getName());

    }

}
