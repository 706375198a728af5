// Stand-in for LuckyChart (com.seeker.luckychart), an ECG chart library that no registry serves: one ECG sample; coorY is its height (read from JSON by Gson).
package com.seeker.luckychart.model;

public class ECGPointValue {

    private float coorY;

    public float getCoorY() {
        return coorY;
    }

    public void setCoorY(float coorY) {
        this.coorY = coorY;
    }

    @Override
    public String toString() {
        return "ECGPointValue{coorY=" + coorY + "}";
    }
}
