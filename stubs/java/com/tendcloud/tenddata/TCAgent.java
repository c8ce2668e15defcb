// Stand-in for the TalkingData analytics SDK, which Maven Central does not serve: sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
