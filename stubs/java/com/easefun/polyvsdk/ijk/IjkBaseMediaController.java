// Stand-in for the Polyv video SDK, which Maven Central does not serve: the base of the playback
// controls that IjkVideoView drives (the app's own MediaController extends it).
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class IjkBaseMediaController extends FrameLayout {

    public IjkBaseMediaController(Context context) {
        super(context);
    }

    public abstract void hide();
}
