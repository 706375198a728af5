/*
 * Attribute resource IDs, one mutable static int per attribute, grouped by name prefix. Each value
 * packs a shared 0x7f high byte, the type byte 0x04 and a 16-bit entry, so 0x7f040077 is entry
 * 0x0077 of type 0x04. Values rise in field order but skip many entries, so no ID can be computed
 * from a neighbour's value.
 */
package com.daltatix.vfit;

/**
 * 属性 ID
 */
public final class R$attr {
    /**
     * These fields are not final, so none is a compile-time constant: Java rejects them as switch
     * case labels, and an assignment to one changes it for every reader.
     */
    public static int arc_color = 0x7f040077;
    public static int arc_image_space = 0x7f040078;
    public static int arc_width = 0x7f040079;
    /**
     * Entry 0x8b has no field between backColor at 0x8a and backWidth at 0x8c, so fields sharing a
     * prefix need not hold adjacent IDs.
     */
    public static int backColor = 0x7f04008a;
    public static int backWidth = 0x7f04008c;
    public static int border_color = 0x7f0400f5;
    public static int border_width = 0x7f0400f6;
    public static int btn_visibility = 0x7f04010a;
    public static int button_image = 0x7f04011d;
    public static int diffusePaint_Color = 0x7f0402d2;
    public static int img_visibility = 0x7f0403d9;
    public static int imgsrc = 0x7f0403da;
    public static int innerCircle_Radius = 0x7f0403f3;
    public static int innerPaint_Color = 0x7f0403f4;
    public static int inner_corner_color = 0x7f0403f5;
    public static int inner_corner_length = 0x7f0403f6;
    public static int inner_corner_width = 0x7f0403f7;
    public static int inner_height = 0x7f0403f8;
    public static int inner_margintop = 0x7f0403f9;
    public static int inner_scan_bitmap = 0x7f0403fa;
    public static int inner_scan_iscircle = 0x7f0403fb;
    public static int inner_scan_speed = 0x7f0403fc;
    public static int inner_width = 0x7f0403fd;
    public static int left_gravity = 0x7f04052b;
    public static int left_text = 0x7f04052c;
    public static int left_textColor = 0x7f04052d;
    public static int left_textSize = 0x7f04052e;
    public static int lettersColor = 0x7f04052f;
    public static int lettersSize = 0x7f040530;
    public static int lettersSpace = 0x7f040531;
    public static int lock_drawable = 0x7f04054b;
    public static int lock_radius = 0x7f04054c;
    /**
     * Like every field here, this holds only the attribute's ID; the value a layout assigns to the
     * attribute is read at runtime through that ID.
     */
    public static int maxSeconds = 0x7f0405ab;
    public static int progColor = 0x7f0406eb;
    public static int progFirstColor = 0x7f0406ec;
    public static int progStartColor = 0x7f0406ed;
    public static int progWidth = 0x7f0406ee;
    public static int progress = 0x7f0406ef;
    public static int radarBool = 0x7f040702;
    public static int readColor = 0x7f040715;
    public static int readColorbg = 0x7f040716;
    /**
     * The ten right_* fields run without a gap from 0x7f040725 to 0x7f04072e, one entry per field.
     */
    public static int right_gravity = 0x7f040725;
    public static int right_hint = 0x7f040726;
    public static int right_leftMargin = 0x7f040727;
    public static int right_rightMargin = 0x7f040728;
    public static int right_text = 0x7f040729;
    public static int right_textColor = 0x7f04072a;
    public static int right_textColorHint = 0x7f04072b;
    public static int right_textSize = 0x7f04072c;
    public static int right_view_paddingBottom = 0x7f04072d;
    public static int right_view_paddingTop = 0x7f04072e;
    public static int stroke_color = 0x7f0408d6;
    /**
     * The wheel_* fields form the longest unbroken run in this class: 21 fields from 0x7f040a50 to
     * 0x7f040a64, since 0xa64 minus 0xa50 is 20, plus one.
     */
    public static int wheel_atmospheric = 0x7f040a50;
    public static int wheel_curtain = 0x7f040a51;
    public static int wheel_curtain_color = 0x7f040a52;
    public static int wheel_curved = 0x7f040a53;
    public static int wheel_cyclic = 0x7f040a54;
    public static int wheel_data = 0x7f040a55;
    public static int wheel_font_path = 0x7f040a56;
    public static int wheel_indicator = 0x7f040a57;
    public static int wheel_indicator_color = 0x7f040a58;
    public static int wheel_indicator_size = 0x7f040a59;
    public static int wheel_item_align = 0x7f040a5a;
    public static int wheel_item_space = 0x7f040a5b;
    public static int wheel_item_text_color = 0x7f040a5c;
    public static int wheel_item_text_size = 0x7f040a5d;
    public static int wheel_maximum_width_text = 0x7f040a5e;
    public static int wheel_maximum_width_text_position = 0x7f040a5f;
    public static int wheel_same_width = 0x7f040a60;
    public static int wheel_selected_item_position = 0x7f040a61;
    public static int wheel_selected_item_text_color = 0x7f040a62;
    public static int wheel_selected_item_text_size = 0x7f040a63;
    public static int wheel_visible_item_count = 0x7f040a64;
}
