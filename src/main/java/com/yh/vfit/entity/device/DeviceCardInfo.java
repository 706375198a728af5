/*
 * Describes a device card by a fragment name, plus string and drawable resource ids for its title
 * and logo. Equality and hashing use only the fragment name.
 */
package com.yh.vfit.entity.device;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Objects;

/**
 * 不同设备设备卡对应不同Fragment
 */
public class DeviceCardInfo {

    private String fragmentName;

    @StringRes
    private int title;

    @DrawableRes
    private int logo;

    /**
     * title and logo stay 0, yet the card still equals a fully built card with the same fragment
     * name, so it can serve as a lookup key in lists or hash sets.
     */
    public DeviceCardInfo(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public DeviceCardInfo(String fragmentName, @StringRes int title, @DrawableRes int logo) {
        this.fragmentName = fragmentName;
        this.title = title;
        this.logo = logo;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public int getLogo() {
        return logo;
    }
    public int getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeviceCardInfo that = (DeviceCardInfo) o;
        return Objects.equals(fragmentName, that.fragmentName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fragmentName);
    }
}
