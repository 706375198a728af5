package com.daltatix.entity;

import java.io.Serializable;

/**
 * One watch face of a watch model's face configuration (the list the backend gives per device).
 */
public class FaceConfigBean implements Serializable {

    private int id;
    /** Face type on the watch. */
    private int type;
    /** Position of the face in the watch's list (folder "watch" + showOrder). */
    private int showOrder;
    /** 1 for the face whose picture and colours the user can edit. */
    private int editable;
    /** Preview picture. */
    private String imgUrl;
    /** When the server last changed the face; a newer time makes the app download it again. */
    private long updateTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public int getEditable() {
        return editable;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        return "FaceConfigBean{id=" + id + ", type=" + type + ", showOrder=" + showOrder + ", editable="
                + editable + ", imgUrl=" + imgUrl + ", updateTime=" + updateTime + "}";
    }
}
