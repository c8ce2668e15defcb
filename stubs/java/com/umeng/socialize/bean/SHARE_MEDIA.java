// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve: the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, SINA
}
