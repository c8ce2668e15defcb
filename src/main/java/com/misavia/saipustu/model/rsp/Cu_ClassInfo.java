/*
 * Holds one lesson's title, player id and length as strings.
 */
package com.misavia.saipustu.model.rsp;

/**
 * One lesson of a course. videoHref is the vid handed to the player.
 */
public class Cu_ClassInfo {
    private String title;
    private String videoHref;
    /**
     * duration is stored as sent and nothing here converts it, so code that shows it must know the
     * server's unit and format.
     */
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoHref() {
        return videoHref;
    }

    public void setVideoHref(String videoHref) {
        this.videoHref = videoHref;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
