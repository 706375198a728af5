package com.ralravik.util;

import java.util.Locale;

/**
 * Metric / imperial units of the user's choice (SharedPreferenceUtils: length, weight and
 * temperature unit, 0 metric, 1 imperial).
 */
public class UnitUtil {

    private static final double METERS_PER_MILE = 1609.344;
    private static final double FEET_PER_METER = 3.2808399;
    private static final float KG_PER_LB = 0.45359237f;
    private static final float KG_PER_ST = 6.35029318f;
    private static final float CM_PER_INCH = 2.54f;

    private static boolean imperialLength() {
        return SharedPreferenceUtils.getInstance().isLengthUnit() == 1;
    }

    private static boolean fahrenheit() {
        return SharedPreferenceUtils.getInstance().isTemperatureUnit() == 1;
    }

    /** Meters as kilometers, or miles with the imperial unit. */
    public static double getDistance(double meters) {
        return imperialLength() ? meters / METERS_PER_MILE : meters / 1000d;
    }

    public static String getDistanceUnit() {
        return imperialLength() ? "mi" : "km";
    }

    /** Unit of short distances: meters or feet. */
    public static String getDistanceUnitm() {
        return imperialLength() ? "ft" : "m";
    }

    /** A Celsius value in the user's unit, as whole-degree text. */
    public static String getTempratra(int celsius) {
        return String.valueOf(Math.round(getTempratra((double) celsius)));
    }

    /** A Celsius value in the user's unit. */
    public static double getTempratra(double celsius) {
        return fahrenheit() ? celsius * 9d / 5d + 32d : celsius;
    }

    public static String getTempratraUnit() {
        return fahrenheit() ? "°F" : "°C";
    }

    /** Speed (km/h) as an average pace per kilometer (or per mile), e.g. 6'05". */
    public static String km_h2Avgpace(float kmPerHour) {
        if (kmPerHour <= 0) {
            return "0'00\"";
        }
        double perUnitKm = imperialLength() ? METERS_PER_MILE / 1000d : 1d;
        int seconds = (int) Math.round(3600d * perUnitKm / kmPerHour);
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /** Small calories (cal) as kilocalories text. */
    public static String cal2Kcal(int cal) {
        return TimeUtil.tranK2(cal / 1000d);
    }

    public static int kg2lb(float kg) {
        return Math.round(kg / KG_PER_LB);
    }

    public static int kg2st(float kg) {
        return Math.round(kg / KG_PER_ST);
    }

    public static float lb2kg(float lb) {
        return lb * KG_PER_LB;
    }

    public static float st2kg(float st) {
        return st * KG_PER_ST;
    }

    /** Centimeters as {feet, inches}. */
    public static int[] cm2ft(float cm) {
        int inches = Math.round(cm / CM_PER_INCH);
        return new int[]{inches / 12, inches % 12};
    }

    public static float ft_in2cm(int feet, int inches) {
        return (feet * 12 + inches) * CM_PER_INCH;
    }
}
