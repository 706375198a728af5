/*
 * Holds one static, public Random instance that callers share.
 */
package com.yh.vfit.utils;

import java.util.Random;

public class MathUtil {
    public static Random random=new Random();
}
