/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.yh.vfit.eventbus;

public class DeviceSettingEvent {
}
