/*
 * Binds StudentLeave records into the tm_leave row. Course, reason, date range and day count are
 * always filled. The approval block appears only for approval codes "02" and "03". The edit and
 * back buttons are driven by the record's canEdit and canBack flags. Their clicks go to optional
 * CoopClickListener callbacks with the row's adapter position, so set those callbacks before
 * binding, because only non-null listeners are wired.
 */
package com.misavia.saipustu.list.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.listener.CoopClickListener;
import com.misavia.saipustu.model.rsp.Pair;
import com.misavia.saipustu.model.rsp.StudentLeave;

import java.util.List;

//请假申请列表
public class LeaveAdapter extends BaseQuickAdapter {
    private CoopClickListener editListener;
    private CoopClickListener backListener;

    public void setEditListener(CoopClickListener editListener) {
        this.editListener = editListener;
    }

    public void setBackListener(CoopClickListener backListener) {
        this.backListener = backListener;
    }

    public LeaveAdapter(List data) {
        super(R.layout.tm_leave, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLeave(helper, (StudentLeave) item);
    }

    protected void bindLeave(BaseViewHolder helper, StudentLeave leave) {

        if (leave == null) return;

        // The approval block (viewappv1) is shown only when a result exists and its code is "02"
        // or "03". A null result or any other code hides the block and skips all approval text.
        Pair approvalResult = leave.getApprovalResult();
        boolean isAppvedviewVisible = false;
        if (  approvalResult != null &&
                ("02".equals(approvalResult.getCode()) || "03".equals(approvalResult.getCode()))
                ){

            isAppvedviewVisible = true;

        }

        helper.setVisible(R.id.viewappv1, isAppvedviewVisible);

        // Start and end dates are joined with "~" exactly as received, and the day count gets 天
        // appended, so a value of 2 shows as 2天.
        String durantxt = leave.getLeaveStartDate() + "~" + leave.getLeaveEndDate();
        String daysum = leave.getLeaveDays() + "天";
        // A null course still yields the label with an empty name rather than failing on
        // getName().
        String courseinfo = "课程：" + (leave.getCourse() == null ? "" : leave.getCourse().getName());
        String reasoninfo = "原因：" + leave.getLeaveReason();

        helper.setText(R.id.leave_courseinfo, courseinfo )
                .setText(R.id.leave_reasoninfo, reasoninfo )
                .setText(R.id.leave_duraninfo, durantxt )
                .setText(R.id.leave_dayinfo, daysum );


        if ( isAppvedviewVisible ) {

            String appvresultcode = leave.getApprovalResult() == null ? "03" : leave.getApprovalResult().getCode();
            String appvresultname = leave.getApprovalResult() == null ? "" : leave.getApprovalResult().getName();
            String appvinfo = "审核内容：" + leave.getNotThroughReason();
            String appvemp = "审核人：" + (leave.getApprovalEmployee() == null ? "" : leave.getApprovalEmployee().getName());
            String appvtime = "审核时间：" + leave.getApprovalDate();

            helper.setText(R.id.leave_appvinfo, appvinfo)
                    .setText(R.id.leave_appvemp, appvemp)
                    .setText(R.id.leave_appvtime, appvtime);

            TextView appvresult = helper.getView(R.id.leave_appvresult);

            // Code "02" gets the ic_appv_ok icon and "03" gets ic_appv_notok. Bounds are set first
            // because setCompoundDrawables needs them to draw.
            Drawable drawable = mContext.getResources().getDrawable(
                    "02".equals(appvresultcode) ? R.mipmap.ic_appv_ok : R.mipmap.ic_appv_notok);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            appvresult.setCompoundDrawables(drawable, null, null, null);
            appvresult.setText(appvresultname);

        }

        // Each button is shown only for the exact flag "1"; null or any other value hides it.
        helper.setVisible(R.id.btn_appvedt, "1".equals(leave.getCanEdit()) );
        helper.setVisible(R.id.btn_appvbak, "1".equals(leave.getCanBack()) );


        if ( editListener != null ){

            helper.getView(R.id.btn_appvedt).setOnClickListener( v -> {
                editListener.onCoopClick( helper.getAdapterPosition() );
            });

        }

        if ( backListener != null ){

            helper.getView(R.id.btn_appvbak).setOnClickListener( v -> {
                backListener.onCoopClick( helper.getAdapterPosition() );
            });

        }


    }

}
