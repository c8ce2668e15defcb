/*
 * Feeds a drop-down list of PairMl items, showing each item's Pair name with a leading space. Rows
 * are inflated from tm_spinner or from a layout given to the constructor, and that layout must
 * contain a TextView with id spinn_txt. Views are reused through a holder stored in the view's
 * tag, so inflation and view lookup happen once per view.
 */
package com.misavia.saipustu.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.PairMl;

import java.util.List;

/**
 * 下拉框
 */
public class PairMlSpinnerAdapter extends BaseAdapter{

    private List<PairMl> items = null;
    private Context context = null;

    private int layoutId;

    public PairMlSpinnerAdapter(List<PairMl> items, Context context) {
        this.items = items;
        this.context = context;

        layoutId = R.layout.tm_spinner;
    }

    public PairMlSpinnerAdapter(List<PairMl> items, Context context, int layoutId) {
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // When xStr.isEmpty reports the list empty, the spinner gets zero rows and getView is
        // never asked for a position.
        return xStr.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return xStr.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PairMlViewHolder pmv = null;
        // A recycled view already carries its holder in the tag. A new one is inflated without a
        // parent and tagged here.
        if (view == null) {
            pmv = new PairMlViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutId, null);
            pmv.label = (TextView) view.findViewById(R.id.spinn_txt);
            view.setTag(pmv);
        } else {
            pmv = (PairMlViewHolder) view.getTag();
        }
        PairMl model = items.get(position);
        // A missing item or Pair leaves the label as it was, which on a recycled view is the
        // previous row's text.
        if (model != null) {
            Pair pa = model.getF_pair();
            if(pa!=null){
                pmv.label.setText(" " + pa.getName());
            }
        }
        return view;
    }


    private class PairMlViewHolder{
        TextView label = null;

    }

}
