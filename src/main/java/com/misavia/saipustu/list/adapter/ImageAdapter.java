/*
 * Shows image paths (String items) in tm_img cells of a fixed width and height, loading each
 * resolved URL into the cell's ImageView. Taps can be reported by adapter position through an
 * optional CoopClickListener. The list-only and layout constructors derive a square cell from the
 * screen width, while the third constructor takes explicit dimensions.
 */
package com.misavia.saipustu.list.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.att.amzlibra.app.x;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xL;
import com.att.amzlibra.util.xScrn;
import com.att.amzlibra.util.xStr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.list.listener.CoopClickListener;

import java.util.List;

//图片
public class ImageAdapter extends BaseQuickAdapter {
    private CoopClickListener itemClickListener = null;
    private int itemWidth;
    private int itemHeight;

    public ImageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        // Three columns share the screen width minus 40 px of spacing, rounded down. A 1080 px
        // wide screen gives (1080 - 40) / 3 = 346 px per side.
        itemWidth = (xScrn.getScreenWidth(x.ctx()) - 40) / 3;
        itemHeight =  itemWidth;
    }

    public ImageAdapter(List data) {
        super(R.layout.tm_img, data);
        itemWidth = (xScrn.getScreenWidth(x.ctx()) - 40) / 3;
        itemHeight =  itemWidth;
    }

    public ImageAdapter(List<String> data,  int width, int height) {
        super(R.layout.tm_img, data);
        itemWidth = width;
        itemHeight =  height;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (String) item);
    }

    public void setItemClickListener(CoopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void bindImage(BaseViewHolder helper, String item){
        if ( item == null ) return;

        ImageView imageView;
        if ( !xStr.isEmpty(item) ){
            LinearLayout imgLay = helper.getView(R.id.tm_img_lay);
            imageView = helper.getView(R.id.tm_img);

            // The size goes on the wrapping layout, not the ImageView, and is re-applied on every
            // bind because holders are reused across rows.
            imgLay.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));
            xL.e(ApiConfig.resolveUrl(item));
            xImg.loadImg( ApiConfig.resolveUrl(item), imageView );

            if ( itemClickListener != null ){
                imageView.setOnClickListener(v -> {
                    itemClickListener.onCoopClick( helper.getAdapterPosition() );
                });
            }

        }
    }

}
