/*
 * Binds Evlt evaluation entries into the tm_eva row: the author's head image loaded as a circle
 * from a resolved URL, the nickname, the evaluation text and the date.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;

import com.att.amzlibra.util.xImg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.model.rsp.AbUser;
import com.misavia.saipustu.model.rsp.Evlt;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter {

    public EvaluationAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public EvaluationAdapter(List data) {
        super(R.layout.tm_eva, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEvaluation(helper, (Evlt) item);
    }

    protected void bindEvaluation(BaseViewHolder helper, Evlt item){
        if ( item == null ) return;

        AbUser user = item.getUser();

        // With no user attached, none of the four views is written, not even the content and date,
        // which come from the Evlt itself rather than the user.
        if ( user != null ){

            ImageView imageView = helper.getView(R.id.tm_eva_uheadimg);
            xImg.loadCircle(ApiConfig.resolveUrl(user.getHeadImg()), imageView );
            helper.setText(R.id.tm_eva_uname, user.getNickName())
                    .setText(R.id.tm_eva_content, item.getEv_ct())
                    .setText(R.id.tm_eva_utime, item.getEv_date());

        }
    }

}
