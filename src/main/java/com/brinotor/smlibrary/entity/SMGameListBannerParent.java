package com.brinotor.smlibrary.entity;

/**
 * One banner card of the game list: texts, picture and the game it opens.
 */
public class SMGameListBannerParent {
    public String title;
    public String subTitle;
    public String cover;
    public SMGameInfo gameInfo;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getCover() {
        return cover;
    }

    public SMGameInfo getGameInfo() {
        return gameInfo;
    }
}
