/*
 * Feeds a RecyclerView with one square tile per ActionMod in the list given at construction.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateHolder and bindHolder, which
 * inflate tm_action, size the tile from the screen width and set its name. Item lookup and item
 * count both go through RecyclerHelper on the same list, which is kept by reference, so later
 * changes to it appear once the RecyclerView rebinds.
 */
package com.misavia.saipustu.tool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.amzlibra.util.xScrn;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.ctx.ActionMod;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ActionListAdapter extends RecyclerView.Adapter<ActionListAdapter.ActionViewHolder> {

    private Context context = null;
    private LayoutInflater inflater = null;
    private List<ActionMod> actions = null;

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /** 构造 */
    public ActionListAdapter(Context context, List<ActionMod> actions) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actions = actions;
    }


    /**
     * inflate the action item layout
     *
     * @param parent  parenet
     * @param viewType viewType
     * @return viewholder
     */
    public ActionViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.tm_action, parent, false);
        ActionViewHolder holder = new ActionViewHolder(view);
        return holder;
    }

    /**
     * bind data to viewholder
     *
     * @param holder holder
     * @param pos    pos
     */
    public void bindHolder(ActionViewHolder holder, int pos) {
        // A null result from safeGet makes the bind return early, leaving the holder showing
        // whatever it held before.
        final ActionMod mod = (ActionMod) RecyclerHelper.safeGet(this.actions, pos);
        if (mod == null) {
            return;
        }

        int sw = xScrn.getScreenWidth(this.context);
        // Four tiles share the screen width after 50 is set aside; for a screen width of 1080 that
        // is 1030 / 4 = 257 by integer division, and the icon below then gets 128 by 128.
        int reimageWidth = (sw - 50) / 4;
        holder.layout.setLayoutParams(new LinearLayout.LayoutParams(reimageWidth, reimageWidth));

        holder.icon.setLayoutParams(new LinearLayout.LayoutParams(reimageWidth/2, reimageWidth/2));

        holder.name.setText(mod.getName());


    }

    @Override
    public int getItemCount() {
        return RecyclerHelper.safeSize(this.actions);
    }


    /** ActionViewHolder */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.action_lay)
        LinearLayout layout;
        @ViewInject(R.id.action_name)
        TextView name;
        @ViewInject(R.id.action_icon)
        ImageView icon;

        /** 构造 */
        public ActionViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }
}
