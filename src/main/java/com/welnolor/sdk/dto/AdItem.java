package com.welnolor.sdk.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad unit of the app and the sources that may fill it.
 */
public class AdItem {

    private String unitId;
    private List<SourceVO> adSource = new ArrayList<>();

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public List<SourceVO> getAdSource() {
        return adSource;
    }

    public void setAdSource(List<SourceVO> adSource) {
        this.adSource = adSource;
    }
}
