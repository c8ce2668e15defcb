// Stand-in for the Tencent X5 web SDK, which Maven Central does not serve: the page-load callbacks
// the X5 WebView hands on from the system WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
