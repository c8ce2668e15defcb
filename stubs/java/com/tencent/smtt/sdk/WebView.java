// Stand-in for the Tencent X5 web SDK, which Maven Central does not serve: as X5 does when its own
// core is absent, it is the system android.webkit.WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The X5 SDK's WebView is a FrameLayout that wraps the view showing the page, so there getView()
 * returns a child rather than the WebView itself.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The system WebView that shows the page: this one. */
    public android.webkit.WebView getView() {
        return this;
    }
}
