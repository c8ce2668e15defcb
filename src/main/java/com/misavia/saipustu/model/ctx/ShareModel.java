/*
 * Immutable holder set once by the constructor. All four parameters are Strings, so passing them
 * in the wrong order still compiles; the order is image, title, link, description.
 */
package com.misavia.saipustu.model.ctx;

/**
 * What the player shares: image, title, link and description.
 */
public class ShareModel {
    private String imgStr;
    private String title;
    private String href;
    private String des;

    public ShareModel(String imgStr, String title, String href, String des) {
        this.imgStr = imgStr;
        this.title = title;
        this.href = href;
        this.des = des;
    }

    public String getImgStr() {
        return imgStr;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    public String getDes() {
        return des;
    }
}
