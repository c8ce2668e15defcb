// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve: the screen the
// WeChat app returns to. With no WeChat app there is nothing to hand on, so it just closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
