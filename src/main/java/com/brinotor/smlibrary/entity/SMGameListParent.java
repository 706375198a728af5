/*
 * Plain data holder read through its getters; getGames returns the held list itself, not a copy,
 * so changing that list changes this object.
 */
package com.brinotor.smlibrary.entity;

import java.util.List;

/**
 * One game type of the catalogue with its games.
 */
public class SMGameListParent {
    public String name;
    public List<SMGameInfo> games;

    public String getName() {
        return name;
    }

    public List<SMGameInfo> getGames() {
        return games;
    }

    @Override
    public String toString() {
        // The games part prints each SMGameInfo through its own toString, so the text grows with
        // the list.
        return "SMGameListParent{" +
                "name='" + name + '\'' +
                ", games=" + games +
                '}';
    }
}
