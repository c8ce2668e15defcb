// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve: an image by URL,
// the thumbnail of a shared link (nothing here shows it).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
