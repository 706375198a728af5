/*
 * Color resource IDs, one mutable static int per color, most named color_ followed by hex digits
 * and a few named by role. Each int is a lookup key of the form 0x7f06xxxx, not an ARGB value.
 * Passing one straight to a drawing call treats the ID's own bits as a color, so it has to be
 * resolved first, for example through ContextCompat.getColor.
 */
package com.daltatix.vfit;

/**
 * 颜色 ID
 */
public final class R$color {
    /**
     * Values rise in field order across the whole class, from 0x7f06005d here to 0x7f060582 for
     * selector_ic, with gaps between many neighbours. The fields are not final, so Java cannot use
     * them as switch case labels, and an assignment to one changes it for every reader.
     */
    public static int colorAccent = 0x7f06005d;
    public static int colorPrimary = 0x7f060065;
    public static int colorPrimaryDark = 0x7f060066;
    /**
     * The hex digits in a color_ name are part of the name only. This field's value is the ID
     * 0x7f06006a, not 0x000000.
     */
    public static int color_000000 = 0x7f06006a;
    public static int color_0166FF = 0x7f06006b;
    public static int color_0C0C0C = 0x7f06006d;
    public static int color_0D0D0D = 0x7f06006e;
    public static int color_111D2C = 0x7f060071;
    public static int color_1472FF = 0x7f060072;
    public static int color_191919 = 0x7f060073;
    public static int color_2D2E30 = 0x7f060079;
    public static int color_2E3045 = 0x7f06007a;
    public static int color_2EBDBA = 0x7f06007b;
    public static int color_333333 = 0x7f06007c;
    public static int color_3573FF = 0x7f06007f;
    public static int color_37383C = 0x7f060080;
    public static int color_3859FF = 0x7f060081;
    public static int color_3A3A3A = 0x7f060083;
    public static int color_3B3E45 = 0x7f060085;
    public static int color_3B424C = 0x7f060086;
    public static int color_3C3939 = 0x7f060087;
    public static int color_3C3C43 = 0x7f060088;
    public static int color_3F51B5 = 0x7f06008a;
    public static int color_404852 = 0x7f06008b;
    public static int color_40B8FF = 0x7f06008c;
    public static int color_464C5B = 0x7f06008d;
    public static int color_4A4A4A = 0x7f060090;
    public static int color_4B4E55 = 0x7f060091;
    public static int color_4C4C4C = 0x7f060093;
    public static int color_518E25 = 0x7f060098;
    public static int color_525252 = 0x7f060099;
    public static int color_545562 = 0x7f06009a;
    public static int color_58585B = 0x7f0600a0;
    /**
     * Names with eight hex digits are separate fields from six-digit names with the same tail:
     * color_597DCC44 holds 0x7f0600a1, while color_7DCC44 holds 0x7f0600b8.
     */
    public static int color_597DCC44 = 0x7f0600a1;
    public static int color_59BCB9 = 0x7f0600a3;
    public static int color_59BF22 = 0x7f0600a4;
    public static int color_649ef4 = 0x7f0600a7;
    public static int color_666666 = 0x7f0600a8;
    public static int color_696969 = 0x7f0600aa;
    public static int color_71C336 = 0x7f0600ab;
    public static int color_727272 = 0x7f0600ad;
    public static int color_72D5D7 = 0x7f0600ae;
    public static int color_7CAFFE = 0x7f0600b6;
    public static int color_7DCC44 = 0x7f0600b8;
    public static int color_7F5BFF = 0x7f0600b9;
    public static int color_7F7DCC44 = 0x7f0600ba;
    /**
     * color_7f060413 and the three fields after it have names that look like resource IDs, yet
     * they hold 0x7f0600bc to 0x7f0600bf. Reading a name as its own value would give the wrong ID.
     */
    public static int color_7f060413 = 0x7f0600bc;
    public static int color_7f060420 = 0x7f0600bd;
    public static int color_7f060448 = 0x7f0600be;
    public static int color_7f080183 = 0x7f0600bf;
    public static int color_80000000 = 0x7f0600c0;
    public static int color_805863fc = 0x7f0600c2;
    public static int color_878787 = 0x7f0600c8;
    public static int color_89ebe9 = 0x7f0600ca;
    public static int color_8B929F = 0x7f0600cb;
    public static int color_95DA64 = 0x7f0600cc;
    public static int color_99000000 = 0x7f0600cd;
    public static int color_9932CC = 0x7f0600ce;
    public static int color_999999 = 0x7f0600d0;
    public static int color_9AA1AE = 0x7f0600d2;
    public static int color_9B9B9B = 0x7f0600d3;
    public static int color_AAFFFFFF = 0x7f0600d7;
    public static int color_ACDE88 = 0x7f0600d8;
    public static int color_B1B6C3 = 0x7f0600d9;
    public static int color_B371C336 = 0x7f0600da;
    public static int color_BB77EC = 0x7f0600df;
    public static int color_BEBEC2 = 0x7f0600e1;
    public static int color_C3C3C4 = 0x7f0600e2;
    public static int color_C5C7CC = 0x7f0600e3;
    public static int color_C6C6C7 = 0x7f0600e4;
    public static int color_CCCCCC = 0x7f0600e6;
    public static int color_CD8282 = 0x7f0600e8;
    public static int color_CDC9C9 = 0x7f0600e9;
    public static int color_CED0D2 = 0x7f0600eb;
    public static int color_CEEBEA = 0x7f0600ec;
    public static int color_D171C336 = 0x7f0600ed;
    public static int color_D1D5DC = 0x7f0600ef;
    public static int color_D4E7CC = 0x7f0600f0;
    public static int color_D5F9BA = 0x7f0600f1;
    public static int color_D8DCE3 = 0x7f0600f3;
    public static int color_DBDBDB = 0x7f0600f4;
    public static int color_DDFFFFFF = 0x7f0600f5;
    public static int color_DFE0E5 = 0x7f0600f6;
    public static int color_E0E3E8 = 0x7f0600f7;
    public static int color_E0ECD9 = 0x7f0600f8;
    public static int color_E1E1E1 = 0x7f0600f9;
    public static int color_E2E2E2 = 0x7f0600fa;
    public static int color_E4ECF0 = 0x7f0600fd;
    public static int color_E9E9E9 = 0x7f060100;
    public static int color_ECECEC = 0x7f060105;
    public static int color_ED6E6E = 0x7f060106;
    public static int color_EDEDED = 0x7f060107;
    public static int color_EEEEEE = 0x7f06010b;
    public static int color_EEEEEF = 0x7f06010c;
    public static int color_EEF9FF = 0x7f06010d;
    public static int color_EFEFEF = 0x7f06010f;
    public static int color_F1DFDF = 0x7f060112;
    public static int color_F2A32D = 0x7f060117;
    public static int color_F2E7CB = 0x7f060118;
    public static int color_F2F2F2 = 0x7f060119;
    public static int color_F3F2F8 = 0x7f06011a;
    public static int color_F4D6AB = 0x7f06011c;
    public static int color_F5F4F7 = 0x7f06011f;
    public static int color_F7F7F7 = 0x7f060124;
    public static int color_F7F8FB = 0x7f060125;
    public static int color_F8F8F8 = 0x7f060127;
    public static int color_F95437 = 0x7f060128;
    public static int color_F9F9F9 = 0x7f06012a;
    public static int color_FCA1B0 = 0x7f06012f;
    /**
     * color_FF5050 through color_FF5E42 have similar names but separate IDs, and entries
     * 0x7f060136 and 0x7f060138 have no field in this class. Pick each color by its exact field
     * name, not by counting from a neighbour.
     */
    public static int color_FF5050 = 0x7f060132;
    public static int color_FF5133 = 0x7f060133;
    public static int color_FF5234 = 0x7f060134;
    public static int color_FF5363 = 0x7f060135;
    public static int color_FF5939 = 0x7f060137;
    public static int color_FF5D41 = 0x7f060139;
    public static int color_FF5E42 = 0x7f06013a;
    public static int color_FF5F81 = 0x7f06013b;
    public static int color_FF674D = 0x7f06013c;
    public static int color_FF694F = 0x7f06013d;
    public static int color_FF6B51 = 0x7f06013e;
    public static int color_FF79A6 = 0x7f06013f;
    public static int color_FF7A62 = 0x7f060140;
    public static int color_FF8772 = 0x7f060142;
    public static int color_FF8E0C = 0x7f060143;
    public static int color_FF9A00 = 0x7f060145;
    public static int color_FFA99A = 0x7f060146;
    public static int color_FFAA24 = 0x7f060147;
    public static int color_FFAD9F = 0x7f060148;
    public static int color_FFB292 = 0x7f060149;
    public static int color_FFDB34 = 0x7f06014b;
    public static int color_FFEEEE = 0x7f06014d;
    public static int color_FFF0F4 = 0x7f06014e;
    public static int color_FFFAF9 = 0x7f060150;
    /**
     * color_FFFFFF and color_FFFFFFFF are two separate IDs, 0x7f060151 and 0x7f060152, so swapping
     * one for the other selects a different resource.
     */
    public static int color_FFFFFF = 0x7f060151;
    public static int color_FFFFFFFF = 0x7f060152;
    /**
     * The lowercase-hex names come after every uppercase one and carry higher IDs, from 0x7f060159
     * to 0x7f060167. Case is part of the field name, so color_ff5863fc at 0x7f060167 and
     * color_805863fc at 0x7f0600c2 are unrelated fields.
     */
    public static int color_f4cac7c7 = 0x7f060159;
    public static int color_ff1c162e = 0x7f060163;
    public static int color_ff4081 = 0x7f060165;
    public static int color_ff5863fc = 0x7f060167;
    /**
     * The role-named fields from here to color_sport_title hold 0x7f06016d to 0x7f060171 with no
     * gap. After them, selector_ic jumps to 0x7f060582.
     */
    public static int color_get_method = 0x7f06016d;
    public static int color_get_verify_code = 0x7f06016e;
    public static int color_health_title = 0x7f06016f;
    public static int color_main_menu = 0x7f060170;
    public static int color_sport_title = 0x7f060171;
    /**
     * This field has the highest value in the class, 0x7f060582. Like the hex-named fields, the
     * int only identifies the resource and carries nothing of its color.
     */
    public static int selector_ic = 0x7f060582;
}
