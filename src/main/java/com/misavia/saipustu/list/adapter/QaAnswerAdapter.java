/*
 * Binds QA_A answers into the shared tm_eva row. The author's circular head image and nickname are
 * bound only when a user is attached; the answer text and a date re-formatted as yyyy-MM-dd are
 * always bound.
 */
package com.misavia.saipustu.list.adapter;

import com.att.amzlibra.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.rsp.AbUser;
import com.misavia.saipustu.model.rsp.QA_A;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class QaAnswerAdapter extends BaseQuickAdapter {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public QaAnswerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public QaAnswerAdapter(List data) {
        super(R.layout.tm_eva, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindAnswer(helper, (QA_A) item);
    }

    protected void bindAnswer(BaseViewHolder helper, QA_A item){
        if ( item == null ) return;

        AbUser user = item.getUser();

        if ( user != null ){
            xImg.loadCircle(ApiConfig.resolveUrl(user.getHeadImg()), helper.getView(R.id.tm_eva_uheadimg));
            helper.setText(R.id.tm_eva_uname, user.getNickName());
        }

        // The time view gets "a" first; if the date then throws ParseException, that text is what
        // the row shows.
        helper.setText(R.id.tm_eva_content, item.getA_ct())
                .setText(R.id.tm_eva_utime, "a");

        try {

            // Parsing and formatting with the same pattern keeps only the leading date part and
            // zero-pads the month and day.
            helper.setText(R.id.tm_eva_utime, dateFormat.format(
                    dateFormat.parse(item.getA_date())
            ));

        } catch (ParseException e) { }

    }

}
