/*
 * Renders QA_Q questions as rows with an optional circular author image, the question text and its
 * date, inside a swipe menu whose delete button reports the position to an optional listener.
 * Tapping a row serialises that row's QA_Q to JSON with fastjson. It then opens the ARouter route
 * "/course/c_qaqdtl" with that JSON under the "INFO" extra. swipeOpen and showHeadImg apply to
 * every row and take effect at the next bind.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.listener.ItemClickListener;
import com.misavia.saipustu.model.rsp.AbUser;
import com.misavia.saipustu.model.rsp.QA_Q;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.support.log.ErrorLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QaAdapter extends BaseQuickAdapter<QA_Q, BaseViewHolder> {
    private ItemClickListener deleteListener;
    /**
     * Off by default, so rows cannot be swiped open to reach the delete button until
     * setSwipeOpen(true) is called.
     */
    private boolean swipeOpen = false;
    private boolean showHeadImg = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public QaAdapter(int layoutResId, List<QA_Q> data) {
        super(layoutResId, data);
    }

    public QaAdapter(List<QA_Q> data) {
        super(R.layout.tm_q, data);
    }

    public void setDeleteListener(ItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSwipeOpen(boolean swipeOpen) {
        this.swipeOpen = swipeOpen;
    }

    public void setShowHeadImg(boolean showHeadImg) {
        this.showHeadImg = showHeadImg;
    }

    @Override
    protected void convert(BaseViewHolder helper, QA_Q item) {
        this.bindQa(helper, item);
    }

    protected void bindQa(final BaseViewHolder holder, final QA_Q model) {
        if (null == model) return;
        ((SwipeMenuLayout) holder.getView(R.id.q_swip)).setSwipeEnable(swipeOpen);
        holder.setVisible(R.id.tm_q_uheadimg, showHeadImg);
        // The head image loads only when it is shown and the question carries a user.
        if (showHeadImg) {
            AbUser user = model.getUser();
            if (null != user) {
                ImageView up = holder.getView(R.id.tm_q_uheadimg);
                xImg.loadCircle(ApiConfig.resolveUrl(user.getHeadImg()), up);
            }
        }
        holder.setText(R.id.tm_q_content, model.getQ_tl());
        try {
            // Parsing and reformatting keeps only the date part. On a ParseException the error is
            // logged and tm_q_time keeps its previous text.
            Date date = dateFormat.parse(model.getQ_date());
            holder.setText(R.id.tm_q_time, dateFormat.format(date));
        } catch (ParseException e) {
            ErrorLogger.log(e);
        }
        if (deleteListener != null)
            holder.getView(R.id.btnDelete).setOnClickListener(v -> deleteListener.onItemClick(holder.getAdapterPosition()));
        holder.getView(R.id.convertView).setOnClickListener(v -> {
            // The item is fetched from the adapter's list by the position at click time, so the
            // entry now in that slot is sent, not the one bound earlier.
            QA_Q q_q = getData().get(holder.getAdapterPosition());
            if (null != q_q)
                ARouter.getInstance().build("/course/c_qaqdtl").withString("INFO",
                        JSON.toJSONString(q_q)).navigation();
        });
    }
}
