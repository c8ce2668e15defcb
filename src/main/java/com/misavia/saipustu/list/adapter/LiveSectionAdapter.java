/*
 * Displays live sessions grouped under section headers. Header entities fill tm_live_head with
 * their header text, and item entities unwrap a Live from LiveSectionEntity.t into the tm_live
 * row. Each row shows a circular thumbnail, title, remaining and total counts, author, a
 * date-and-time range, and a status button whose text, color and icon follow the living and ret
 * flags. setStatusVisible hides the status button on all rows. Its taps go to an optional
 * CoopClickListener by adapter position, and tapping the row opens the session's room link through
 * RouteNav.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xScrn;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.holder.LiveSectionEntity;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Live;
import com.misavia.saipustu.tool.util.RouteNav;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

//直播列表
public class LiveSectionAdapter extends BaseSectionQuickAdapter {

    /**
     * Incoming dates are read with parseDateFormat and shown with displayDateFormat, which drops
     * the year and keeps month and day.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
    SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    /**
     * Thumbnails are square at one eighth of the screen width; a 1080 px screen gives 135 px.
     */
    private int imageSize = xScrn.getScreenWidth() / 8;
    private boolean statusVisible = true;
    private CoopClickListener clickListener;

    public LiveSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public LiveSectionAdapter(List data) {
        super(R.layout.tm_live,R.layout.tm_live_head,  data);
    }

    public void setStatusVisible(boolean statusVisible) {
        this.statusVisible = statusVisible;
    }


    public void setClickListener(CoopClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLive(helper, (LiveSectionEntity) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (LiveSectionEntity) item);
    }

    protected void bindHeader(BaseViewHolder helper, LiveSectionEntity item){
        helper.setText(R.id.head_tv, item.header);
    }



    protected void bindLive(BaseViewHolder helper, LiveSectionEntity item){
        if ( item == null ) return;

        Live entity = item.t;

        //直播图片
        ImageView imageView = helper.getView(R.id.tm_img);

        imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
        xImg.loadCircle( ApiConfig.resolveUrl(entity.getThumbnail()), imageView);
        xL.e(ApiConfig.resolveUrl(entity.getThumbnail()));

        //日期
        String dateString = "";
        try {

            // When the date does not parse, dateString stays empty and the range line starts with
            // just the spacing and the begin-end times.
            dateString = displayDateFormat.format(
                    parseDateFormat.parse(entity.getL_date()));

        }catch (ParseException e){  }

        // Empty counts default to "0" before parsing. The remaining count is total minus pre, so
        // total "30" and pre "12" show 18 remaining of 30.
        String total = xStr.isEmpty(entity.getCount_total()) ? "0" : entity.getCount_total();
        String pre = xStr.isEmpty(entity.getCount_pre()) ? "0" : entity.getCount_pre();

        int sum = Integer.parseInt(total);
        int less = Integer.parseInt(pre);

        helper.setText(R.id.tm_name, entity.getTitle())
                .setText(R.id.tm_left, "" + (sum - less))
                .setText(R.id.tm_total, ""+ sum)
                .setText(R.id.tm_author, entity.getAuthor())
                .setText(R.id.tm_duran, dateString + "     " + entity.getL_bgtm() + "-" + entity.getL_edtm());
        Button tm_status = helper.getView(R.id.tm_status);
        if ( statusVisible ){
            tm_status.setVisibility(View.VISIBLE);

            String running = entity.getLiving();

            // These defaults (ended text, clock icon, textviewminicolor) apply to any living value
            // other than "1" or "0". For "0", a ret of "1" switches from the not-reserved look to
            // the reserved one with ylow text.
            String statusTxt = "已结束";
            int bgresid = R.mipmap.clock_live;
            int colorresid = R.color.textviewminicolor;

            tm_status.setSelected( "1".equals(running) );

            if ( "1".equals(running) ){

                statusTxt = "直播中";
                colorresid = R.color.white;
                bgresid = R.mipmap.ic_play_live;

            }else if ( "0".equals(running) ){

                statusTxt = "未预约";
                bgresid = R.mipmap.live_signnd;

                if ( "1".equals(entity.getRet()) ){
                    colorresid = R.color.ylow;
                    bgresid = R.mipmap.live_signed;
                    statusTxt = "已预约";
                }

            }

            tm_status.setText(statusTxt);
            tm_status.setTextColor(mContext.getResources().getColor(colorresid));
            Drawable bgdrawable = mContext.getResources().getDrawable(bgresid);
            bgdrawable.setBounds(0, 0, bgdrawable.getMinimumWidth(), bgdrawable.getMinimumHeight());
            tm_status.setCompoundDrawables(bgdrawable, null, null, null);

            // The status listener is wired only while the button is visible and a listener was set
            // before binding.
            if ( clickListener != null ){

                tm_status.setOnClickListener( (View v)->{
                    clickListener.onCoopClick(helper.getAdapterPosition());
                });

            }

        }else{
            tm_status.setVisibility(View.GONE);
        }


        // A row tap navigates with the fixed type "02", the room link and the title, independently
        // of the status button's listener.
        helper.getConvertView().setOnClickListener(v -> {
            RouteNav.navigateMchByType("02", entity.getRoomHref(), entity.getTitle());
        });

    }


}
