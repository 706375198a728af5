package com.daltatix.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the "more watch faces" list.
 */
public class FaceMoreBaseBean implements Serializable {

    private int pageIndex;
    private List<FaceMoreDetailBean> pageData;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<FaceMoreDetailBean> getPageData() {
        return pageData;
    }
}
