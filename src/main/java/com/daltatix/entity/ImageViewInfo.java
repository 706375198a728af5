package com.daltatix.entity;

/**
 * A picture in the photo grid: the path it is loaded from, and the video's path when the item is a
 * video (null for a photo).
 */
public class ImageViewInfo {
    private String url;
    private String videoUrl;

    public ImageViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
