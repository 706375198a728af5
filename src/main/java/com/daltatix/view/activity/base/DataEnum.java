/*
 * Holds the source-retained Reference annotation, whose int constants 1 to 8 name before/after
 * meal, after-sleep and wee-hours points.
 */
package com.daltatix.view.activity.base;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DataEnum {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reference {
        int BREAKFAST_BEFORE = 1;
        int BREAKFAST_AFTER = 2;
        int LUNCH_BEFORE = 3;
        int LUNCH_AFTER = 4;
        int DINNER_BEFORE = 5;
        int DINNER_AFTER = 6;
        int SLEEP_AFTER = 7;
        int WEE_HOURS_AFTER = 8;
    }
}
