// Stand-in for the Umeng share/sign-in SDK, which Maven Central does not serve: a web link to share.
// With no platform to show it, only the title is kept (for whoever checks what was shared).
package com.umeng.socialize.media;

public class UMWeb {
    private String title;

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }

    public String getTitle() {
        return title;
    }
}
