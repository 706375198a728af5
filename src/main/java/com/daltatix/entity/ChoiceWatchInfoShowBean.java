package com.daltatix.entity;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

/**
 * A watch face shown on the choose-face screen: its picture, kind (0 plain, 1 editable, 2 the
 * "more" face from the market), the watch's face type, its place in the watch's list (showOrder
 * from 1, index from 0), whether it is the face the watch shows, and for an editable face the
 * settings the watch reported.
 */
public class ChoiceWatchInfoShowBean {
    private String imgPath;
    private int type;
    private int watchType;
    private int showOrder;
    private int index;
    private boolean selected;
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 k6_data_type_watch_face_info_cmd2;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWatchType() {
        return watchType;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getK6_data_type_watch_face_info_cmd2() {
        return k6_data_type_watch_face_info_cmd2;
    }

    public void setK6_data_type_watch_face_info_cmd2(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 k6_data_type_watch_face_info_cmd2) {
        this.k6_data_type_watch_face_info_cmd2 = k6_data_type_watch_face_info_cmd2;
    }
}
