/*
 * Groups integer time-range constants inside an annotation with SOURCE retention. The annotation
 * is dropped after compilation, and only the inlined int values remain at run time.
 */
package com.yh.vfit.entity.health;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HealthDataEnum {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeType {
        int DAY = 1;
        int WEEK = 2;
        int MONTH = 3;
        int HOUR = 4;
    }
}
