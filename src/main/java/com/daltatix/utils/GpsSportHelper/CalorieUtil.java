package com.daltatix.utils.GpsSportHelper;

import android.util.Log;

import com.ralravik.util.SharedPreferenceUtils;

public class CalorieUtil {

    /**
     * 运动卡路里计算
     *
     * @param time   运动时长（秒）
     * @param weight 体重
     * @param iStep  运动步数
     * @return       卡路里
     */
    public static double getCalorie(int time, double weight, int iStep) {

        // Zero duration or zero steps gives 0 calories instead of reaching the division below.
        if (time == 0 ||iStep==0) {
            return 0.0;
        }
        double kvalue = 30/(time/60.0/(iStep/400.0));
        Log.d("zhou","K="+kvalue);
        return weight * time * kvalue / 3.6;
    }


        /**
         * 根据距离和运动类型计算消耗的热量
         *
         * @param distance 距离
         * @param kValue   不同运动类型的 K 值
         */
        public static double distance2Calories ( double distance, double kValue){
            // The weight always comes from stored preferences, not from the caller; distance is in
            // kilometres. Example: weight 60 kg, 2 km and kValue 1.036 give 124.32 kcal.
            double calorie = SharedPreferenceUtils.getInstance().getWeight() * distance * kValue;
            return calorie;
        }


        /**
         * 根据步数和运动类型计算消耗的热量
         *
         * @param totalSteps 总步数
         * @param kValue     不同运动类型的 K 值
         */
        public static double step2Calorie ( int totalSteps, double kValue){
            // Zero steps gives 0 directly, skipping the preference reads in step2distance.
            if (totalSteps == 0) {
                return 0;
            }
            double bushu2M = step2distance(totalSteps);

            return distance2Calories(bushu2M / 1000, kValue);
        }


        /**
         * 步数转化公里数
         */
        public static double step2distance ( int totalSteps){

            float height = SharedPreferenceUtils.getInstance().getHeight();
            int sex = SharedPreferenceUtils.getInstance().getSex();
            int age = SharedPreferenceUtils.getInstance().getUserAge();
            double weight = SharedPreferenceUtils.getInstance().getWeight();

            // The stride from perStepDistanceWith is divided by 100 per step. Example: stride 76.5
            // gives 0.765 m, so 1000 steps give 765 m.
            return (totalSteps * (perStepDistanceWith(height, sex, age, (float) weight) / 100f));
        }


        public static double getCalorie ( double fV,double fS, int type){
            // Same as the four-argument overload, using the stored weight.
            return getCalorie( SharedPreferenceUtils.getInstance().getWeight(), fV,fS, type);
        }



    public static double getCalorie(double weight, double fV, double fS, int type) {
        // Values of fV up to and including 6 give 0 calories for every type.
        if (fV <=6) {
            return 0;
        }
        switch (type) {
            case 1:
            case 3:
                // Types 1 and 3 share this formula. Example: fV 10, weight 60, fS 3600 gives 5.59
                // / 3.5 * 60 * 1 * 1000, about 95829.
                return (3.5 + 0.2 * fV + 0.01 * fV * 0.9) / 3.5  * weight * fS / 3600 * 1000;
            case 2:
                return (3.5 + 0.1 * fV + 0.01 * fV * 1.8) / 3.5  * weight * fS / 3600 * 1000;
            default:
                return 0;
        }

    }

    /**
     * Flat multiplier per type: 1 gives 2x, 2 gives 1x, 3 gives 3x. Any other type gives 0.
     */
    public static double getCalorie(double distance, int type) {
        switch (type) {
            case 1:
                return 2 * distance;
            case 2:
                return 1 * distance;
            case 3:
                return 3 * distance;
            default:
                return 0;
        }
    }


    /**
     * 根据身高,性别,年龄,体重计算步幅
     * Calculation of pace width based on height, sex, age and weight
     *
     * @param height
     * @param sex
     * @param age
     * @param weight
     * @return
     */
    private static float perStepDistanceWith(float height, float sex, int age, float weight) {
        // A missing height (0 or less) also resets sex and age, so the default stride is 170 * 45
        // / 100 = 76.5.
        if (height <= 0.0f) {
            height = 170;
            sex = 0;
            age = 25;
        } else if (height < 120) {
            height = 120;
        } else if (height > 220) {
            height = 220;
        }
        float stepLength = (height * 45) / 100f;//基础步幅
        if (age < 16 || age > 45)//根据年龄设置步幅
        {
            stepLength -= 5;
        }
        if (1f == sex)//根据性别设置不同的步幅
        {
            stepLength = stepLength - 10;
        }

        // Stride never drops below 40. Example: height 120, age 50 and sex 1 give 54 - 5 - 10 =
        // 39, raised to 40.
        if (stepLength < 40)//40为最小的步幅
        {
            stepLength = 40;
        }
        return stepLength;
    }
}
