/*
 * Binds Hire items into HireHolder rows: sender image and texts come from the nested HireFrom, and
 * the call button dials the item's phone number. The like control chooses its icon from the item's
 * ret flag and reports taps by position to an optional HireClickListener. Pictures are copied into
 * the holder's own list, which the holder handed to its nested ImageAdapter, and that adapter is
 * then told to refresh.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.holder.HireHolder;
import com.misavia.saipustu.list.listener.HireClickListener;
import com.misavia.saipustu.model.rsp.Hire;
import com.misavia.saipustu.model.rsp.HireFrom;
import com.misavia.saipustu.tool.util.PairUtil;
import com.misavia.saipustu.tool.util.RouteNav;

import java.util.List;

public class HireAdapter extends BaseQuickAdapter<Object, HireHolder> {

    private HireClickListener hireClickListener;

    public void setHireClickListener(HireClickListener hireClickListener) {
        this.hireClickListener = hireClickListener;
    }

    public HireAdapter(int layoutResId, List hires) {
        super(layoutResId, hires);
    }

    public HireAdapter(List hires) {
        super(R.layout.tm_hire, hires);
    }

    @Override
    protected void convert(HireHolder viewHolder, Object item) {
        bindHire(viewHolder, (Hire) item);
    }

    protected void bindHire(HireHolder holder, Hire hire) {
        if (hire == null) { return; }
        HireFrom from = hire.getHire_from();
        // Without a HireFrom the row is left unbound, including the texts that come from the item
        // itself.
        if (from == null) { return; }
        ImageView hireImg = holder.getView(R.id.hire_img);
        xImg.loadImg(ApiConfig.resolveUrl(from.getCop_headimg()), hireImg);

        holder.setText(R.id.hire_cdate, hire.getSendTime())
                .setText(R.id.hire_content, hire.getDetail())
                .setText(R.id.hire_sender, from.getCop_name())
                .setText(R.id.hire_addr, from.getCop_add());

        ImageButton conn = holder.getView(R.id.hire_conn);
        conn.setOnClickListener((View v) -> {
            RouteNav.dial(hire.getPhonenum(), mContext);
        });

        TextView ret = holder.getView(R.id.hire_ret);
        Drawable drawable = mContext.getResources()
                .getDrawable("1".equals(hire.getRet()) ? R.mipmap.ic_liked : R.mipmap.ic_like);
        // setCompoundDrawables draws using the drawable's bounds, so without this step the icon
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ret.setCompoundDrawables(drawable, null,null, null);
        ret.setText(PairUtil.nonNegative(hire.getRetCount()));

        if (hireClickListener != null) {
            ret.setOnClickListener((View v) -> {
                // The position is read at click time, so it still points at the right item after
                // insertions or removals.
                hireClickListener.onHireClick(holder.getAdapterPosition());
            });
        }

        RecyclerView picsView = holder.getView(R.id.abrcy);
        List<String> pics = holder.getPics();
        // The list is cleared and refilled in place because it is the instance given to the
        // picture adapter when the holder was built; replacing it would leave that adapter reading
        // the old list.
        pics.clear();
        if (!xStr.isEmpty(hire.getPics())) {
            pics.addAll(hire.getPics());
        }
        // refresh the picture grid once the view has been laid out
        picsView.postDelayed(() -> {
            holder.getPicAdapter().notifyDataSetChanged();
        }, 1);
    }
}
