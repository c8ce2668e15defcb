/*
 * Displays Post entries in the note row layout: a title, a fixed status label shown only when
 * isused is "1", and a date normalised to year-month-day. Swiping is disabled on every row, and
 * taps go to an optional CoopClickListener with the position read at click time.
 */
package com.misavia.saipustu.list.adapter;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Post;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PostAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {
    private CoopClickListener itemClickListener;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public PostAdapter(int layoutResId, List<Post> data) {
        super(layoutResId, data);
    }

    public PostAdapter(List<Post> data) {
        // Reuses the note layout, which must contain q_swip, n_status, n_title, n_datetime and
        // convertView.
        super(R.layout.tm_note, data);
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        this.bindPost(helper, item);
    }

    protected void bindPost(final BaseViewHolder holder, final Post model) {
        if (null == model) return;
        holder.setText(R.id.n_status, "已采纳");
        holder.setVisible(R.id.n_status, "1".equals(model.getIsused()));
        ((SwipeMenuLayout) holder.getView(R.id.q_swip)).setSwipeEnable(false);
        holder.setText(R.id.n_title, model.getN_tl());
        // An empty p_date skips the date step, and n_datetime keeps whatever text it already had.
        String dst = model.getP_date();
        if (!xStr.isEmpty(dst)) {
            Date date = null;
            try {
                // Parsing and then reformatting keeps only the date part, because parse ignores
                // text after the date, such as a time. Text that cannot be parsed falls back to
                // the current date.
                date = dateFormat.parse(dst);
            } catch (ParseException e) {
                date = new Date();
            }
            if (null != date)
            holder.setText(R.id.n_datetime, dateFormat.format(date));
        }
        if (null != itemClickListener)
            holder.getView(R.id.convertView).setOnClickListener(v -> this.itemClickListener.onCoopClick(holder.getAdapterPosition()));
    }
}
