/*
 * Holds one watch-face entry's preview, file, binid, faceid, title and fileSize values, with a
 * plain getter and setter for each. There is no logic or validation, so strings stay null and ints
 * stay 0 until set.
 */
package com.daltatix.entity;

public class FaceMoreDetailBean {

    /**
     * faceid : 5
     * title : 表盘5
     * binid : 1_5
     * fileSize : 1256131
     */
    private String preview;
    private String binid;
    private String file;
    /**
     * Stored as an int, so its range stops at 2147483647; the sample in the class comment is
     * 1256131.
     */
    private int fileSize;
    private int faceid;
    private String title;

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getBinid() {
        return binid;
    }

    public void setBinid(String binid) {
        this.binid = binid;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getFaceid() {
        return faceid;
    }

    public void setFaceid(int faceid) {
        this.faceid = faceid;
    }

    /**
     * 获取表盘名称
     */
    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
