/*
 * Binds stored Note records to rows that show the title, the creation date and the post state.
 * Optional callbacks handle row taps, delete and post. Each callback field is read when a click
 * happens, but its handler is attached only if the listener was set before the row bound.
 */
package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.list.listener.ItemClickListener;
import com.misavia.saipustu.model.db.Note;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NoteAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {
    private ItemClickListener deleteListener;
    private CoopClickListener itemClickListener;
    private ItemClickListener postListener;
    /**
     * Formats as a four-digit year, then a two-digit month and a two-digit day, separated by
     * hyphens.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public void setDeleteListener(ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPostListener(ItemClickListener postListener) {
        this.postListener = postListener;
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NoteAdapter(int layoutResId, List<Note> data) {
        super(layoutResId, data);
    }

    public NoteAdapter(List<Note> data) {
        super(R.layout.tm_note, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Note item) {
        this.bindNote(helper, item);
    }

    protected void bindNote(final BaseViewHolder holder, final Note model) {
        if (null == model) return;
        // A postret of exactly "1" shows the status label and hides the post button; any other
        // value, null included, does the reverse, so exactly one of the two is visible.
        holder.setVisible(R.id.n_status, "1".equals(model.getPostret()));
        holder.setVisible(R.id.btnPost, !"1".equals(model.getPostret()));
        holder.setText(R.id.n_title, model.getTitle());
        // A null cDate shows an empty date.
        holder.setText(R.id.n_datetime, null != model.getcDate() ? dateFormat.format(model.getcDate()) : "");
        // Row taps attach to the view with id convertView, not to the holder's root view.
        if (null != itemClickListener)
            holder.getView(R.id.convertView).setOnClickListener(v -> this.itemClickListener.onCoopClick(holder.getAdapterPosition()));
        if (null != deleteListener) {
            holder.getView(R.id.btnDelete).setOnClickListener(v -> deleteListener.onItemClick(holder.getAdapterPosition()));
        }
        if (null != postListener) {
            holder.getView(R.id.btnPost).setOnClickListener(v -> postListener.onItemClick(holder.getAdapterPosition()));
        }
    }
}
