/*
 * Binds Syllabus entries into the tm_courseschu row: a begin-to-end date range, name, classroom
 * and time. Each date is parsed and re-formatted with the same yyyy-MM-dd pattern. An empty date
 * leaves its side of the range blank.
 */
package com.misavia.saipustu.list.adapter;

import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Syllabus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SyllabusAdapter extends BaseQuickAdapter{

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public SyllabusAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public SyllabusAdapter(List data) {
        super(R.layout.tm_courseschu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSyllabus(helper, (Syllabus) item);
    }

    protected void bindSyllabus(BaseViewHolder helper, Syllabus item){
        if ( item == null ) return;

        try {
            String begin = "";
            String end = "";

            // parse reads from the start of the string, so any text after the date is dropped, and
            // the output is zero-padded by the pattern.
            if ( !xStr.isEmpty(item.getBegin_date()) ){
                begin = dateFormat.format(
                        dateFormat.parse(item.getBegin_date())
                );
            }

            // An empty end date leaves the range as the begin date followed by " 到 " with nothing
            // after it.
            if ( !xStr.isEmpty(item.getEnd_date()) ){
                end = dateFormat.format(
                        dateFormat.parse(item.getEnd_date())
                );
            }



            // If either date fails to parse, this line is skipped and the range is cleared below.
            helper.setText(R.id.tm_duran, begin + " 到 " + end);
        }catch (ParseException e){
            e.printStackTrace();
            helper.setText(R.id.tm_duran, "");
        }


        // These fields are set after the try block, so they are filled whether or not the dates
        // parse.
        helper.setText(R.id.tm_name, item.getName())
                .setText(R.id.tm_roomingo, item.getClassroom())
                .setText(R.id.tm_time, item.getTime());

    }

}
