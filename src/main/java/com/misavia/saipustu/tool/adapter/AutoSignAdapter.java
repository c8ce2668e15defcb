/*
 * Shows AutoSign entries in a RecyclerView as rows of name, masked phone and province. The item
 * count comes from RecyclerHelper.safeCountOrMax rather than the list size, and bindHolder folds
 * every adapter position back into the list with a modulo, so positions past the last entry repeat
 * the list from its start. setSigns swaps the list reference that both of them read.
 */
package com.misavia.saipustu.tool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavia.saipustu.R;
import com.misavia.saipustu.model.ctx.AutoSign;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AutoSignAdapter extends RecyclerView.Adapter<AutoSignAdapter.AutoSignViewHolder> {

    private Context context = null;
    private LayoutInflater inflater = null;
    private List<AutoSign> signs = null;

    @Override
    public void onBindViewHolder(AutoSignViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public AutoSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }


    /** 构造 */
    public AutoSignAdapter(Context context, List<AutoSign> signs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.signs = signs;
    }

    /**
     * Only the reference is replaced; nothing here notifies the RecyclerView, so the caller has to
     * trigger a refresh for the new entries to show.
     */
    public void setSigns(List<AutoSign> signs) {
        this.signs = signs;
    }

    /**
     * inflate the sign item layout
     *
     * @param parent  parenet
     * @param viewType viewType
     * @return viewholder
     */
    public AutoSignViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.tm_autosign, parent, false);
        AutoSignViewHolder holder = new AutoSignViewHolder(view);
        return holder;
    }

    /**
     * bind data to viewholder
     *
     * @param holder holder
     * @param pos    pos
     */
    public void bindHolder(AutoSignViewHolder holder, int pos) {
        // An empty list is treated as size 1 so the modulo below never divides by zero; with 3
        // entries, position 7 reads entry 7 % 3 = 1, and with none, every position asks for index
        // 0.
        int actualCnt = (signs.size() == 0) ? 1 : signs.size();
        final AutoSign autoSign = (AutoSign) RecyclerHelper.safeGet(this.signs, (pos % actualCnt));
        if (autoSign == null) {
            return;
        }
        holder.name.setText(autoSign.getName());
        holder.mobile.setText(PairUtil.maskPhone(autoSign.getPhone()));
        holder.address.setText(autoSign.getProvince());

    }

    @Override
    public int getItemCount() {
        return RecyclerHelper.safeCountOrMax(this.signs);
    }

    public static class AutoSignViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.txsign_name)
        TextView name;
        @ViewInject(R.id.txsign_mobile)
        TextView mobile;
        @ViewInject(R.id.txsign_add)
        TextView address;

        public AutoSignViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
