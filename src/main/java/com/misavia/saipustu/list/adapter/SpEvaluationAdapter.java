/*
 * Binds evaluation rows with a rating, the reviewer's avatar and name, the text, the date, and a
 * like counter whose icon reflects whether the item is liked. convert only delegates to
 * bindEvaluation. The constructor that takes a layout id lets another layout reuse the same
 * binding, as long as it holds the same view ids. A tap on the like counter passes the row
 * position to the optional HireClickListener.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.listener.HireClickListener;
import com.misavia.saipustu.model.rsp.AbUser;
import com.misavia.saipustu.model.rsp.Evlt;
import com.misavia.saipustu.tool.util.PairUtil;

import java.util.List;

/**
 * 评论
 */
public class SpEvaluationAdapter extends BaseQuickAdapter<Evlt,BaseViewHolder> {
    /**
     * Optional. When it is null at bind time, no click listener is attached to the like counter.
     */
    private HireClickListener commentListener = null;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Evlt item) {
        bindEvaluation(baseViewHolder,item);
    }

    /**
     * The layout must contain every view id that bindEvaluation looks up, or getView yields null
     * and binding fails.
     */
    public SpEvaluationAdapter(int layoutResId, @Nullable List<Evlt> data) {
        super(layoutResId, data);
    }

    public SpEvaluationAdapter(@Nullable List<Evlt> data) {
        super(R.layout.tm_speva, data);
    }

    public void setCommentListener(HireClickListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * A null item or a null user binds nothing, and the recycled row keeps its old content.
     */
    protected void bindEvaluation(BaseViewHolder baseViewHolder,Evlt item){
        if(item == null) { return; }

        AbUser abUser = item.getUser();
        if(abUser == null) return;

        RatingBar eva_rate = baseViewHolder.getView(R.id.eva_rate);
        String eva_st = item.getEv_st();
        // Ev_st must hold a number string. For example, "4" shows a rating of 4.0, and an empty
        // value shows zero.
        float defRat = 0;
        if(!xStr.isEmpty(eva_st)){
            // A non-numeric value makes parseFloat throw NumberFormatException out of the bind.
            defRat = Float.parseFloat(eva_st);
        }
        eva_rate.setRating(defRat);

        ImageView tm_eva_uheadimg = baseViewHolder.getView(R.id.tm_eva_uheadimg);
        // The avatar path goes through ApiConfig.resolveUrl before the circular image load.
        xImg.loadCircle(ApiConfig.resolveUrl(abUser.getHeadImg()), tm_eva_uheadimg);

        baseViewHolder.setText(R.id.tm_eva_uname, abUser.getNickName())
                      .setText(R.id.tm_eva_content,item.getEv_ct())
                        .setText(R.id.tm_eva_utime,item.getEv_date());

        //点赞的图标
        TextView tm_eva_retcount = baseViewHolder.getView(R.id.tm_eva_retcount);
        Drawable d;
        // Only "1" selects the liked icon, and null or any other value shows the plain one.
        if("1".equals(item.getEv_extd())){//已点赞
            d = mContext.getResources().getDrawable(R.mipmap.ic_liked);
        }else{//未点赞
            d = mContext.getResources().getDrawable(R.mipmap.ic_like);
        }
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        d.setBounds(0,0,d.getMinimumWidth(),d.getMinimumHeight());
        tm_eva_retcount.setCompoundDrawables(d,null,null,null);
        tm_eva_retcount.setText(PairUtil.nonNegative(item.getEv_extc()));

        // The like count view also acts as the like button. The listener gets the adapter position
        // and is wired only if set before binding.
        if(commentListener!=null){
            baseViewHolder.getView(R.id.tm_eva_retcount).setOnClickListener(v->{
                commentListener.onHireClick(baseViewHolder.getAdapterPosition());
            });
        }

    }
}
