/*
 * Declares an empty utility class with no members or behavior.
 */
package com.yh.vfit.utils;

public class NotificationUtils {
}
