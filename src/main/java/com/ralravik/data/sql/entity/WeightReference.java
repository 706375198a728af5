/*
 * Holds one user's weight goal as four @SQlAnnotation fields, with userId marked Type.KEY and
 * three floats: the initial weight, the target and weightVariety. A user has one such row per key.
 */
package com.ralravik.data.sql.entity;

import com.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * 体重目标设置
 */
public class WeightReference extends BaseData {

    @SQlAnnotation(SQlAnnotation.Type.KEY)
    private String userId;

    @SQlAnnotation
    private float weightInitial;

    @SQlAnnotation
    private float weightTarget;

    /**
     * Stored on its own, not computed from weightInitial and weightTarget. Changing either of
     * those leaves this value as it was, so callers must update it themselves.
     */
    @SQlAnnotation
    private float weightVariety;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public float getWeightInitial() {
        return weightInitial;
    }

    public void setWeightInitial(float weightInitial) {
        this.weightInitial = weightInitial;
    }

    public float getWeightTarget() {
        return weightTarget;
    }

    public void setWeightTarget(float weightTarget) {
        this.weightTarget = weightTarget;
    }

    public float getWeightVariety() {
        return weightVariety;
    }

    public void setWeightVariety(float weightVariety) {
        this.weightVariety = weightVariety;
    }

    @Override
    public String toString() {
        // Prints the key and the three floats for logging.
        return "WeightReference{userId=" + userId + ", weightInitial=" + weightInitial + ", weightTarget=" + weightTarget + ", weightVariety=" + weightVariety + "}";
    }
}
