package com.misavia.saipustu.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * WXEntryActivity
 * <p>
 * wechat callback activity
 */

public class WXEntryActivity extends WXCallbackActivity {
}
