/*
 * Holds the injected views of a hire row and builds, once per holder, a three-column picture grid
 * whose adapter reads this holder's pics list. HireAdapter later refills that list and refreshes
 * picAdapter.
 */
package com.misavia.saipustu.list.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.att.amzlibra.util.xScrn;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.list.adapter.ImageAdapter;
import com.misavia.saipustu.tool.util.RecyclerHelper;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HireHolder extends BaseViewHolder {

    @ViewInject(R.id.hire_img)
    ImageView imageView;

    @ViewInject(R.id.hire_sender)
    TextView senderView;

    @ViewInject(R.id.hire_content)
    TextView contentView;

    @ViewInject(R.id.abrcy)
    RecyclerView picsView;

    @ViewInject(R.id.hire_addr)
    TextView addrView;

    @ViewInject(R.id.hire_cdate)
    TextView dateView;

    @ViewInject(R.id.hire_conn)
    ImageButton connButton;

    @ViewInject(R.id.hire_ret)
    TextView retView;

    ImageAdapter picAdapter = null;
    List<String> pics = new ArrayList<>();

    public HireHolder(View view) {
        super(view);
        // inject the annotated views
        x.view().inject(this, view);
        // Three images with 80 pixels of total margin share a row; on a 1080-pixel screen each is
        // 1000/3 = 333 wide and 266 high.
        int width = (xScrn.getScreenWidth() - 80)/3;
        int height = (int)(width*0.8);
        // The adapter receives this list instance, so contents must be changed in place for the
        // grid to see them.
        picAdapter = new ImageAdapter(pics, width, height);
        // picsView is only available after the injection above, so this setup must come after it.
        RecyclerHelper.setupGrid(picsView,3);
        picsView.setAdapter(picAdapter);
    }

    public ImageAdapter getPicAdapter() {
        return picAdapter;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }
}
