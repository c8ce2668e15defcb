/*
 * Lists plain strings in a RecyclerView, one tm_autodis row each. The count comes from
 * RecyclerHelper.safeCountOrMax and bindHolder wraps each position into the list with a modulo, so
 * rows past the last string start the list over. setTexts changes the list that both of them read.
 */
package com.misavia.saipustu.tool.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavia.saipustu.R;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TextCarouselAdapter extends RecyclerView.Adapter<TextCarouselAdapter.TextViewHolder> {

    private Context context = null;
    private LayoutInflater inflater = null;
    private List<String> texts = null;

    @Override
    public void onBindViewHolder(TextViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /** 构造 */
    public TextCarouselAdapter(Context context, List<String> texts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.texts = texts;
    }

    /**
     * Replaces the reference only; the caller must notify the RecyclerView so it rebinds with the
     * new strings.
     */
    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    /**
     * inflate the text item layout
     *
     * @param parent  parenet
     * @param viewType viewType
     * @return viewholder
     */
    public TextViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.tm_autodis, parent, false);
        TextViewHolder holder = new TextViewHolder(view);
        return holder;
    }

    /**
     * bind data to viewholder
     *
     * @param holder holder
     * @param pos    pos
     */
    public void bindHolder(TextViewHolder holder, int pos) {
        // Zero strings count as one to keep the modulo defined; with 4 strings, position 9 shows
        // string 9 % 4 = 1.
        int actualCnt = (texts.size() == 0) ? 1 : texts.size();
        final String textdis = (String) RecyclerHelper.safeGet(this.texts, (pos % actualCnt));
        // A null from safeGet, or a null string in the list, leaves the row's text as it was last
        // bound.
        if (textdis == null) {
            return;
        }
        holder.text.setText(textdis);
    }

    @Override
    public int getItemCount() {
        return RecyclerHelper.safeCountOrMax(this.texts);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.txdis)
        TextView text;

        public TextViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }


}
