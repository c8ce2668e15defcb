/*
 * Binds CourseAbSet items to rows of the tm_course layout by sizing and loading a thumbnail and
 * filling four text fields. Tapping a row serializes the whole item to JSON and opens the course
 * detail route with it.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.rsp.CourseAbSet;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter {

    public CourseAdapter(int layoutResId, List courses) {
        super(layoutResId, courses);
    }


    public CourseAdapter(List courseAbSets) {
        super(R.layout.tm_course, courseAbSets);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindCourse(viewHolder, (CourseAbSet) item);
    }

    protected void bindCourse(BaseViewHolder holder, CourseAbSet courseAbSet) {
        if (courseAbSet == null) { return; }
        ImageView view = holder.getView(R.id.tm_courseImg);
        // The thumbnail is half the screen wide with a 640:400 aspect; on a 1080-pixel screen that
        // is 540 wide and 400/640*540 = 337.5, truncated to 337 high.
        int width = xScrn.getScreenWidth(mContext)/2;
        int height = (int)(400*1.0f/640*width);
        view.setScaleType( ImageView.ScaleType.CENTER_CROP );
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(param);
        // The stored thumbnail path goes through ApiConfig.resolveUrl before loading, so the item
        // can hold a path rather than a full address.
        xImg.loadImg(ApiConfig.resolveUrl(courseAbSet.getThumbnail()), view);
        holder.setText(R.id.tm_courseScanCount, courseAbSet.getScanCount())
                .setText(R.id.tm_courseCreateDate, courseAbSet.getCreateDate())
                .setText(R.id.tm_coutseBrief, courseAbSet.getBrief())
                .setText(R.id.tm_coutseTitle, courseAbSet.getTitle());

        holder.getConvertView().setOnClickListener(v -> {
            // The whole item travels as a JSON string under the "INFO" key, so the detail screen
            // needs no further lookup but must parse the same shape.
            String courseJson = JSON.toJSONString(courseAbSet);
            ARouter.getInstance().build("/course/coursedetail").withString("INFO", courseJson).navigation();
        });
    }

}
