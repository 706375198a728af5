/*
 * The fields have no setters, so only reflective filling such as deserialization sets them; each
 * stays null otherwise.
 */
package com.daltatix.entity;

import java.io.Serializable;

/**
 * Details of one watch face file on the backend.
 */
public class FaceDetailBean implements Serializable {

    private String binId;
    private String title;
    private String imgUrl;

    public String getBinId() {
        return binId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    @Override
    public String toString() {
        return "FaceDetailBean{binId=" + binId + ", title=" + title + ", imgUrl=" + imgUrl + "}";
    }
}
