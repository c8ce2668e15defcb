// Stand-in for the Tencent X5 web SDK, which Maven Central does not serve: hands on to the
// system WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {

    private final android.webkit.WebSettings sysSettings;

    WebSettings(android.webkit.WebSettings sysSettings) {
        this.sysSettings = sysSettings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        sysSettings.setJavaScriptEnabled(flag);
    }
}
