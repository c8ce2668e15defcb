/*
 * Keeps link navigation inside the WebView of Mch_Href_Act and updates that activity's close
 * button from the WebView's back history after each link.
 */
package com.misavia.saipustu.mch;

import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class HrefWebViewClient extends WebViewClient {

    final Mch_Href_Act activity;

    HrefWebViewClient(Mch_Href_Act activity) {
        super();
        this.activity = activity;
    }

    /**
     * 在当前WebView内加载链接，可后退时隐藏关闭按钮
     * @return 返回true表示已自行处理该请求
     */
    @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        if (activity.webView.canGoBack()) {
            activity.closeButton.setVisibility(View.INVISIBLE);
        } else {
            activity.closeButton.setVisibility(View.VISIBLE);
        }
        // Returning true stops the WebView's default handling, so the URL is loaded only by the
        // loadUrl call above.
        return true;
    }
}
