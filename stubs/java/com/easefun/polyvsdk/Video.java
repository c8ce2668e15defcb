// Stand-in for the Polyv video SDK, which Maven Central does not serve: the playback speed type.
package com.easefun.polyvsdk;

public class Video {

    public enum HlsSpeedType {
        SPEED_1X
    }
}
