/*
 * Binds Intro entries into the tm_intro row: name, phone, a status text whose color depends on the
 * status, and the date. It also binds an agent detail block (dlview) whose visibility follows the
 * type passed to the constructor.
 */
package com.misavia.saipustu.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.model.rsp.Intro;

import java.util.List;

public class IntroAdapter extends BaseQuickAdapter {

    // "intro" hides the agent details, any other value shows them
    private String type = "intro";

    public IntroAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public IntroAdapter(List data) {
        super(R.layout.tm_intro, data);
    }

    /**
     * The list-only and layout constructors leave type at "intro", so only this constructor can
     * turn the agent block on.
     */
    public IntroAdapter(List<Intro> data, String type) {
        super(R.layout.tm_intro, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindIntro(helper, (Intro) item);
    }

    protected void bindIntro(BaseViewHolder helper, Intro item) {
        if (item == null) return;

        helper.setText(R.id.in_name, item.getName())
                .setText(R.id.in_phone, item.getPhone())
                .setTextColor(R.id.in_status,
                        "已兑现".equals(item.getStatus()) ? mContext.getResources().getColor(R.color.post_nor) : mContext.getResources().getColor(R.color.post_sel))
                .setText(R.id.in_status, item.getStatus())
                .setText(R.id.in_date, item.getDate_time());

        if ("intro".equals(type)) {
            helper.setVisible(R.id.dlview, false);
        } else {
            helper.setVisible(R.id.dlview, true)
                    .setText(R.id.dl_next_count, "下级代理数：" + item.getNext_count())
                    .setText(R.id.dl_level, item.getLevel());
        }


    }

}
