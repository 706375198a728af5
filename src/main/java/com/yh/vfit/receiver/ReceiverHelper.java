/*
 * Declares an empty final class with no members.
 */
package com.yh.vfit.receiver;

public final class ReceiverHelper {
}
