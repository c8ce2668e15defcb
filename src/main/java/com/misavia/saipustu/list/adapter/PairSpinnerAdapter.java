/*
 * Feeds a drop-down list of Pair items, showing each name as it is. The row layout is tm_spinner
 * unless another is passed in, and it must hold a TextView with id spinn_txt. A holder kept in
 * each view's tag lets recycled views skip inflation and view lookup.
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

import java.util.List;

/**
 * 下拉框adpter
 */
public class PairSpinnerAdapter extends BaseAdapter {

    private List<Pair> items = null;
    private Context context = null;

    private int layoutId;

    public PairSpinnerAdapter(List<Pair> items, Context context) {
        this.items = items;
        this.context = context;

        layoutId = R.layout.tm_spinner;
    }

    public PairSpinnerAdapter(List<Pair> items, Context context, int layoutId) {
        this.items = items;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A list that xStr.isEmpty reports empty yields zero rows, and in that case getItem
        // returns null.
        return xStr.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return xStr.isEmpty(items) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item across list changes.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PairViewHolder pv = null;
        // Only a new view is inflated, and its holder is saved in the tag for later reuse.
        if (view == null) {
            pv = new PairViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(layoutId, null);
            pv.label = (TextView) view.findViewById(R.id.spinn_txt);
            view.setTag(pv);
        } else {
            pv = (PairViewHolder) view.getTag();
        }
        Pair model = items.get(position);
        // A null item keeps the label's old text, which on a recycled view is another row's name.
        if (model != null) {
            pv.label.setText(model.getName());
        }
        return view;
    }


    private class PairViewHolder{
        TextView label = null;

    }

}
