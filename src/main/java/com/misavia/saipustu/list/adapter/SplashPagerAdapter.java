/*
 * Supplies the pages of the splash screen's pager, one image per page, taken either from bundled
 * resources or from image paths saved in local storage. The page count and the mode are fixed by
 * the constructor. instantiateItem inflates each page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity, and destroyItem
 * removes the same view.
 */
package com.misavia.saipustu.list.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.att.amzlibra.util.xImg;
import com.att.amzlibra.util.xStr;
import com.misavia.saipustu.R;
import com.misavia.saipustu.api.ApiConfig;
import com.misavia.saipustu.tool.util.LocalStore;

import java.util.List;

/**
 *启动页图片
 */
public class SplashPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater = null;

    /**
     * Mode 1 uses the three bundled images; any other value reads the stored list.
     */
    private int mode = 1;//1.本地 其他.网络
    private int count = 3;

    public SplashPagerAdapter(Context ctx,int mode,int count) {
        this.count = count;
        this.mode = mode;

        inflater = LayoutInflater.from(ctx);

    }

    @Override
    public int getCount() {
        return count;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imgUrl = "";

        View view = inflater.inflate(R.layout.tm_splash, null);
        ImageView splashImg = (ImageView) view.findViewById(R.id.splash_img);

        // In mode 1 only positions 0 to 2 get an image; with a count above 3, the later pages show
        // no image.
        if(mode==1){
            switch (position){
                case 0:
                       xImg.loadImg(R.mipmap.splash_a, splashImg);
                       break;
                case 1:
                       xImg.loadImg(R.mipmap.splash_b, splashImg);
                       break;
                case 2:
                       xImg.loadImg(R.mipmap.splash_c, splashImg);
                       break;
            }
        }else{
            // The stored value is a JSON array of image paths. Each page takes the entry at its
            // own position and turns it into a full URL, so the count passed in must not exceed
            // the array's length. An empty stored value leaves the page blank.
            imgUrl = LocalStore.getSfImg();
            if(!xStr.isEmpty(imgUrl)) {
                List<String> phs = JSON.parseArray(imgUrl, String.class);
                String img = ApiConfig.resolveUrl( phs.get(position));
                xImg.loadImg(img, splashImg);
            }
        }

        // The page must be added to the container before it is returned, because the pager only
        // keeps the returned key.
        container.addView(view);
        return view;
    }
}
