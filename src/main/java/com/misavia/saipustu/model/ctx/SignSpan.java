/*
 * Mutable bean with the implicit no-argument constructor. The image and both content fields stay
 * null until their setters run, and nothing here checks or formats them.
 */
package com.misavia.saipustu.model.ctx;

/**
 * Banner of the sign-up page.
 */
public class SignSpan {
    /**
     * The image is held as a String reference, not as a loaded bitmap.
     */
    private String bannerImg;
    private String bannerContent2;
    private String bannerContent3;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getBannerContent2() {
        return bannerContent2;
    }

    public void setBannerContent2(String bannerContent2) {
        this.bannerContent2 = bannerContent2;
    }

    public String getBannerContent3() {
        return bannerContent3;
    }

    public void setBannerContent3(String bannerContent3) {
        this.bannerContent3 = bannerContent3;
    }
}
