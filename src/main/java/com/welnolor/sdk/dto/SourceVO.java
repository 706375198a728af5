package com.welnolor.sdk.dto;

/**
 * One ad network that can fill an ad unit ("gdt" or "taku"), with its weight (rate) in the pick.
 */
public class SourceVO {

    private String id;
    private int rate;
    private String source;
    private boolean showAfterTimeOut;
    private double price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isShowAfterTimeOut() {
        return showAfterTimeOut;
    }

    public void setShowAfterTimeOut(boolean showAfterTimeOut) {
        this.showAfterTimeOut = showAfterTimeOut;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
