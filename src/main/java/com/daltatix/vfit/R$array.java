/*
 * Array resource IDs held as mutable static ints. The values run from 0x7f030000 to 0x7f03000a
 * with no gaps, so the 11 fields take 11 consecutive entries that rise in field order.
 */
package com.daltatix.vfit;

public final class R$array {
    public static int CountryCode = 0x7f030000;
    public static int CountryName = 0x7f030001;
    public static int ErrorCode = 0x7f030002;
    public static int ErrorName = 0x7f030003;
    public static int NoVerificationContent = 0x7f030004;
    public static int PermissionContent = 0x7f030005;
    public static int PermissionTitle = 0x7f030006;
    public static int SportType = 0x7f030007;
    public static int UseExplainContent = 0x7f030008;
    public static int UseExplainTitle = 0x7f030009;
    public static int Week = 0x7f03000a;
}
