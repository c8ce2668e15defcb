/*
 * Binds Pair items as square grid cells whose side is the screen width split by the column count,
 * with the Pair's name as the label. A tap on the label reports the adapter position to the
 * CoopClickListener, then logs an analytics event carrying the Pair's code. The only constructor
 * takes a layout, so callers always supply the cell layout.
 */
package com.misavia.saipustu.list.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xScrn;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.tool.util.AnalyticsHelper;

import java.util.List;

/**
 * type
 */
public class TypeGridAdapter extends BaseQuickAdapter<Pair,BaseViewHolder> {

    private CoopClickListener listener;
    private String separator = "";//分隔符

    /**
     * Sets the cell width below; setColumns affects only rows bound afterwards.
     */
    public int columns = 4;//默认分片数

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Pair item) {
        bindType(baseViewHolder,item);
    }

    public void setListener(CoopClickListener listener) {
        this.listener = listener;
    }

    public TypeGridAdapter(int layoutResId, @Nullable List<Pair> data) {
        super(layoutResId, data);
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    protected void bindType(BaseViewHolder baseViewHolder,Pair item){
        if(item == null) return;

        LinearLayout typelay = baseViewHolder.getView(R.id.typelay);
        // Integer division: with 1080 pixels and the default 4 columns, each cell is 270 pixels
        // square. Columns must not be zero.
        int w = xScrn.getScreenWidth(mContext) / columns;
        typelay.setLayoutParams(new LinearLayout.LayoutParams(w,w));

        // A non-empty separator only adds a line break after the name; the separator text itself
        // is never shown.
        String type_name = item.getName() + (xStr.isEmpty(separator)?"":"\n");
        baseViewHolder.setText(R.id.typename,type_name);

        if(listener != null){
            baseViewHolder.getView(R.id.typename).setOnClickListener(v->{
                listener.onCoopClick(baseViewHolder.getAdapterPosition());
                // The event is sent after the listener runs, using the code of the item captured
                // at bind time.
                AnalyticsHelper.trackEvent(x.ctx(), "AC_CT_", item.getCode());
            });
        }
    }

}
