/*
 * Pairs integer arrays with named index constants. Each public int[] holds one ascending list of
 * entries for a widget name. The constants that share that name as a prefix give positions inside
 * the array, numbered from zero in the order they are declared. Code that reads an entry uses an
 * array together with its constants, so the two must change together: inserting an entry shifts
 * every later index by one.
 */
package com.daltatix.vfit;

public final class R$styleable {
    /**
     * Two entries, so the valid indices are 0 and 1; CircleImageView_border_width = 1 selects the
     * second and last value.
     */
    public static int[] CircleImageView = new int[]{2130968821, 2130968822};
    /**
     * The index fields are plain non-final ints, not compile-time constants, so callers read them
     * at runtime instead of having them inlined.
     */
    public static int CircleImageView_border_color = 0;
    public static int CircleImageView_border_width = 1;
    /**
     * Seven entries in ascending order; CircularProgressView_progress = 6 is the last position,
     * equal to the array length minus one.
     */
    public static int[] CircularProgressView = new int[]{2130968714, 2130968716, 2130970347, 2130970348, 2130970349, 2130970350, 2130970351};
    public static int CircularProgressView_backColor = 0;
    public static int CircularProgressView_backWidth = 1;
    public static int CircularProgressView_progColor = 2;
    public static int CircularProgressView_progFirstColor = 3;
    public static int CircularProgressView_progStartColor = 4;
    public static int CircularProgressView_progWidth = 5;
    public static int CircularProgressView_progress = 6;
    /**
     * Three entries matching indices 0 to 2; lettersSpace at 2 reads the final element.
     */
    public static int[] EnglishLettersView = new int[]{2130969903, 2130969904, 2130969905};
    public static int EnglishLettersView_lettersColor = 0;
    public static int EnglishLettersView_lettersSize = 1;
    public static int EnglishLettersView_lettersSpace = 2;
    /**
     * Sixteen entries, so the sixteen constants below run from 0 through 15 with none skipped;
     * right_view_paddingTop = 15 is the last slot.
     */
    public static int[] LeftRightTextView = new int[]{2130968842, 2130969561, 2130969899, 2130969900, 2130969901, 2130969902, 2130970405, 2130970406, 2130970407, 2130970408, 2130970409, 2130970410, 2130970411, 2130970412, 2130970413, 2130970414};
    public static int LeftRightTextView_btn_visibility = 0;
    public static int LeftRightTextView_img_visibility = 1;
    public static int LeftRightTextView_left_gravity = 2;
    public static int LeftRightTextView_left_text = 3;
    public static int LeftRightTextView_left_textColor = 4;
    public static int LeftRightTextView_left_textSize = 5;
    public static int LeftRightTextView_right_gravity = 6;
    public static int LeftRightTextView_right_hint = 7;
    public static int LeftRightTextView_right_leftMargin = 8;
    public static int LeftRightTextView_right_rightMargin = 9;
    public static int LeftRightTextView_right_text = 10;
    public static int LeftRightTextView_right_textColor = 11;
    public static int LeftRightTextView_right_textColorHint = 12;
    public static int LeftRightTextView_right_textSize = 13;
    public static int LeftRightTextView_right_view_paddingBottom = 14;
    public static int LeftRightTextView_right_view_paddingTop = 15;
    /**
     * Five entries indexed 0 to 4; stroke_color at 4 comes after the three arc entries and
     * button_image.
     */
    public static int[] LongPressButton = new int[]{2130968695, 2130968696, 2130968697, 2130968861, 2130970838};
    public static int LongPressButton_arc_color = 0;
    public static int LongPressButton_arc_image_space = 1;
    public static int LongPressButton_arc_width = 2;
    public static int LongPressButton_button_image = 3;
    public static int LongPressButton_stroke_color = 4;
    /**
     * Four entries; radarBool = 3 selects the fourth and last.
     */
    public static int[] RadarDiffuseView = new int[]{2130969298, 2130969587, 2130969588, 2130970370};
    public static int RadarDiffuseView_diffusePaint_Color = 0;
    public static int RadarDiffuseView_innerCircle_Radius = 1;
    public static int RadarDiffuseView_innerPaint_Color = 2;
    public static int RadarDiffuseView_radarBool = 3;
    /**
     * Four entries; maxSeconds = 1 selects the second element.
     */
    public static int[] RoundProgressBtn = new int[]{2130969562, 2130970027, 2130970389, 2130970390};
    public static int RoundProgressBtn_imgsrc = 0;
    public static int RoundProgressBtn_maxSeconds = 1;
    public static int RoundProgressBtn_readColor = 2;
    public static int RoundProgressBtn_readColorbg = 3;
    /**
     * Two entries: lock_drawable at 0 and lock_radius at 1.
     */
    public static int[] SlideLockView = new int[]{2130969931, 2130969932};
    public static int SlideLockView_lock_drawable = 0;
    public static int SlideLockView_lock_radius = 1;
    /**
     * Nine entries with indices 0 to 8, and each constant matches its position in the ascending
     * array.
     */
    public static int[] ViewfinderView = new int[]{2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597};
    public static int ViewfinderView_inner_corner_color = 0;
    public static int ViewfinderView_inner_corner_length = 1;
    public static int ViewfinderView_inner_corner_width = 2;
    public static int ViewfinderView_inner_height = 3;
    public static int ViewfinderView_inner_margintop = 4;
    public static int ViewfinderView_inner_scan_bitmap = 5;
    public static int ViewfinderView_inner_scan_iscircle = 6;
    public static int ViewfinderView_inner_scan_speed = 7;
    public static int ViewfinderView_inner_width = 8;
    /**
     * The largest group, with twenty-one entries; wheel_visible_item_count = 20 is the last index,
     * and any index of 21 or more would fall outside the array.
     */
    public static int[] WheelPicker = new int[]{2130971216, 2130971217, 2130971218, 2130971219, 2130971220, 2130971221, 2130971222, 2130971223, 2130971224, 2130971225, 2130971226, 2130971227, 2130971228, 2130971229, 2130971230, 2130971231, 2130971232, 2130971233, 2130971234, 2130971235, 2130971236};
    public static int WheelPicker_wheel_atmospheric = 0;
    public static int WheelPicker_wheel_curtain = 1;
    public static int WheelPicker_wheel_curtain_color = 2;
    public static int WheelPicker_wheel_curved = 3;
    public static int WheelPicker_wheel_cyclic = 4;
    public static int WheelPicker_wheel_data = 5;
    public static int WheelPicker_wheel_font_path = 6;
    public static int WheelPicker_wheel_indicator = 7;
    public static int WheelPicker_wheel_indicator_color = 8;
    public static int WheelPicker_wheel_indicator_size = 9;
    public static int WheelPicker_wheel_item_align = 10;
    public static int WheelPicker_wheel_item_space = 11;
    public static int WheelPicker_wheel_item_text_color = 12;
    public static int WheelPicker_wheel_item_text_size = 13;
    public static int WheelPicker_wheel_maximum_width_text = 14;
    public static int WheelPicker_wheel_maximum_width_text_position = 15;
    public static int WheelPicker_wheel_same_width = 16;
    public static int WheelPicker_wheel_selected_item_position = 17;
    public static int WheelPicker_wheel_selected_item_text_color = 18;
    public static int WheelPicker_wheel_selected_item_text_size = 19;
    public static int WheelPicker_wheel_visible_item_count = 20;
}
