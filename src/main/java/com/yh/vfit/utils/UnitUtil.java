/*
 * Holds unit conversion factors as float constants and static fields.
 */
package com.yh.vfit.utils;

public class UnitUtil  {
    public static final float ft_cm=30.48F;
    /**
     * Feet per metre, whereas ft_cm is centimetres per foot.
     */
    public static final float ft_m=3.28084F;
    private static float in_cm=2.54F;
    private static float in_m=0.0254F;
    public static float kg_st=6.35029318F;
    /**
     * Kilograms per pound, as kg_st is kilograms per stone.
     */
    public static float kg_lb=0.4535924F;
    public static final float F=33.8F;
    public static float m_km=1000F;
    public static final float m_mi=1609.344F;
}
