/*
 * Declares an empty final class with no members or behavior.
 */
package com.yh.vfit.ui.module.main.device;

public final class DevicePlaceholder {

}
