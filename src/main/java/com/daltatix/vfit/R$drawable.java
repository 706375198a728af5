/*
 * Drawable resource IDs, one mutable static int per drawable, with values of the form 0x7f08xxxx
 * that rise in field order. The names fall into prefix groups whose IDs form separate blocks, such
 * as bg_ from 0x7f08016f and ic_ from 0x7f08027d, with unassigned gaps between the blocks. Each
 * value is only a key for resource lookup, for example through ContextCompat.getDrawable, and
 * because the values strictly increase, no two fields share one.
 */
package com.daltatix.vfit;

/**
 * 图片 ID
 */
public final class R$drawable {
    /**
     * The bg_ block has no gaps: 81 fields from 0x7f08016f to 0x7f0801bf, since 0x1bf minus 0x16f
     * is 0x50, which is 80, plus one.
     */
    public static int bg_btn_agree = 0x7f08016f;
    public static int bg_btn_disagree = 0x7f080170;
    /**
     * These fields are not final, so they are not compile-time constants. Java rejects them as
     * switch case labels, and an assignment to one changes it for every reader.
     */
    public static int bg_button = 0x7f080171;
    public static int bg_button_left = 0x7f080172;
    public static int bg_button_right = 0x7f080173;
    /**
     * The nine bg_camera_* fields take the consecutive IDs 0x7f080174 to 0x7f08017c, in the same
     * order as their names.
     */
    public static int bg_camera_capture_button = 0x7f080174;
    public static int bg_camera_focus_ring = 0x7f080175;
    public static int bg_camera_icon_button = 0x7f080176;
    public static int bg_camera_mode_chip = 0x7f080177;
    public static int bg_camera_mode_group = 0x7f080178;
    public static int bg_camera_recording_button = 0x7f080179;
    public static int bg_camera_scan_frame = 0x7f08017a;
    public static int bg_camera_zoom_chip = 0x7f08017b;
    public static int bg_camera_zoom_group = 0x7f08017c;
    public static int bg_complete = 0x7f08017d;
    public static int bg_device = 0x7f08017e;
    public static int bg_device_and_my = 0x7f08017f;
    public static int bg_dialog_confirm = 0x7f080180;
    public static int bg_edit = 0x7f080181;
    public static int bg_edit_dialog = 0x7f080182;
    public static int bg_first_dialog = 0x7f080183;
    public static int bg_get_method = 0x7f080184;
    public static int bg_gps = 0x7f080185;
    public static int bg_habit = 0x7f080186;
    public static int bg_health_record_date_title = 0x7f080187;
    public static int bg_history_record = 0x7f080188;
    public static int bg_home = 0x7f080189;
    public static int bg_input_edit = 0x7f08018a;
    public static int bg_left_radias = 0x7f08018b;
    public static int bg_loading = 0x7f08018c;
    public static int bg_login = 0x7f08018d;
    /**
     * The three bg_measured_value_* fields are adjacent IDs, 0x7f08018e to 0x7f080190, in
     * alphabetical order of their suffixes. Their order says nothing about measurement levels.
     */
    public static int bg_measured_value_high = 0x7f08018e;
    public static int bg_measured_value_low = 0x7f08018f;
    public static int bg_measured_value_normal = 0x7f080190;
    public static int bg_mine = 0x7f080191;
    public static int bg_pairing_shape = 0x7f080192;
    public static int bg_progress_drawable_battery = 0x7f080193;
    public static int bg_reference_data = 0x7f080194;
    public static int bg_register = 0x7f080195;
    public static int bg_remove_device = 0x7f080196;
    public static int bg_retrieve_method = 0x7f080197;
    public static int bg_right_radias = 0x7f080198;
    public static int bg_search = 0x7f080199;
    public static int bg_search_center = 0x7f08019a;
    public static int bg_search_cycle_layer = 0x7f08019b;
    public static int bg_seekbar = 0x7f08019c;
    public static int bg_select_dialog = 0x7f08019d;
    public static int bg_select_time = 0x7f08019e;
    public static int bg_sleep_desc = 0x7f08019f;
    public static int bg_sport_pace = 0x7f0801a0;
    public static int bg_sport_pace_fastest = 0x7f0801a1;
    public static int bg_temperature = 0x7f0801a2;
    public static int bg_text_long_press = 0x7f0801a3;
    public static int bg_toast = 0x7f0801a4;
    public static int bg_tourist_login = 0x7f0801a5;
    public static int bg_unit_font = 0x7f0801a6;
    public static int bg_unit_setting = 0x7f0801a7;
    public static int bg_update_shape = 0x7f0801a8;
    public static int bg_verify_code = 0x7f0801a9;
    /**
     * The eleven bg_video_watch_* fields hold 0x7f0801aa to 0x7f0801b4 without a gap.
     */
    public static int bg_video_watch_duration_confirm = 0x7f0801aa;
    public static int bg_video_watch_duration_dialog = 0x7f0801ab;
    public static int bg_video_watch_duration_selected = 0x7f0801ac;
    public static int bg_video_watch_edit_mask = 0x7f0801ad;
    public static int bg_video_watch_play_selector = 0x7f0801ae;
    public static int bg_video_watch_primary_btn = 0x7f0801af;
    public static int bg_video_watch_ring = 0x7f0801b0;
    public static int bg_video_watch_sync_dialog = 0x7f0801b1;
    public static int bg_video_watch_sync_progress = 0x7f0801b2;
    public static int bg_video_watch_trim_progress = 0x7f0801b3;
    public static int bg_video_watch_trim_thumb = 0x7f0801b4;
    public static int bg_watch = 0x7f0801b5;
    public static int bg_watch_circle = 0x7f0801b6;
    public static int bg_watch_download = 0x7f0801b7;
    public static int bg_watch_edit = 0x7f0801b8;
    public static int bg_watch_market_quota = 0x7f0801b9;
    public static int bg_watch_rectangle = 0x7f0801ba;
    public static int bg_white_and_shadow = 0x7f0801bb;
    /**
     * bg_white_corners and its three numbered variants are four separate IDs, 0x7f0801bc to
     * 0x7f0801bf. The number in each name is not part of its value.
     */
    public static int bg_white_corners = 0x7f0801bc;
    public static int bg_white_corners12 = 0x7f0801bd;
    public static int bg_white_corners15 = 0x7f0801be;
    public static int bg_white_corners17 = 0x7f0801bf;
    /**
     * The chat_ IDs start at 0x7f0801ca, eleven entries past the end of the bg_ block at
     * 0x7f0801bf, and then run without a gap to 0x7f0801cd.
     */
    public static int chat_audio_bg = 0x7f0801ca;
    public static int chat_bot_message_bg = 0x7f0801cb;
    public static int chat_time_bg = 0x7f0801cc;
    public static int chat_user_message_bg = 0x7f0801cd;
    public static int gps_timer_alarm_tri = 0x7f08023f;
    /**
     * ic_12h and ic_24h hold the consecutive IDs 0x7f08027d and 0x7f08027e. The digits in these
     * names do not appear in their values.
     */
    public static int ic_12h = 0x7f08027d;
    public static int ic_24h = 0x7f08027e;
    public static int ic_battery_power_right_spot = 0x7f080280;
    public static int ic_camera_flash_off = 0x7f080287;
    public static int ic_camera_flash_on = 0x7f080288;
    public static int ic_camera_flip = 0x7f080289;
    public static int ic_camera_mirror = 0x7f08028a;
    public static int ic_camera_scan = 0x7f08028b;
    public static int ic_delete = 0x7f08028e;
    public static int ic_launcher_background = 0x7f080290;
    public static int ic_launcher_foreground = 0x7f080291;
    public static int ic_line = 0x7f080293;
    public static int ic_main_menu_device = 0x7f080297;
    public static int ic_main_menu_home = 0x7f080298;
    public static int ic_main_menu_mine = 0x7f080299;
    public static int ic_main_menu_sport = 0x7f08029a;
    public static int ic_media_play = 0x7f08029b;
    public static int ic_outer_circle = 0x7f0802a0;
    public static int ic_photo = 0x7f0802a1;
    /**
     * The nine ic_point_* fields run from 0x7f0802a2 to 0x7f0802aa without a gap. The hex-like
     * suffixes in their names, such as 1472ff, are part of the names only.
     */
    public static int ic_point_1472ff_5 = 0x7f0802a2;
    public static int ic_point_1472ff_7 = 0x7f0802a3;
    public static int ic_point_649ef4 = 0x7f0802a4;
    public static int ic_point_7f7dcc44 = 0x7f0802a5;
    public static int ic_point_ff5234_5 = 0x7f0802a6;
    public static int ic_point_ff5234_7 = 0x7f0802a7;
    public static int ic_point_ff8772 = 0x7f0802a8;
    public static int ic_point_ffad9f = 0x7f0802a9;
    public static int ic_point_ffdb34 = 0x7f0802aa;
    public static int ic_psw_hide = 0x7f0802ab;
    public static int ic_psw_show = 0x7f0802ac;
    public static int ic_round_select = 0x7f0802ad;
    public static int ic_round_unselect = 0x7f0802ae;
    public static int ic_selected = 0x7f0802b0;
    public static int ic_share = 0x7f0802b1;
    /**
     * ic_shutter and its three suffixed variants hold the four consecutive IDs 0x7f0802b2 to
     * 0x7f0802b5, and each one is a separate drawable key.
     */
    public static int ic_shutter = 0x7f0802b2;
    public static int ic_shutter_focused = 0x7f0802b3;
    public static int ic_shutter_normal = 0x7f0802b4;
    public static int ic_shutter_pressed = 0x7f0802b5;
    public static int ic_sport_line = 0x7f0802b6;
    /**
     * ic_switch, ic_switch_close and ic_switch_open hold 0x7f0802b8 to 0x7f0802ba. Entry 0x02b7
     * has no field, so these IDs cannot be found by counting up from ic_sport_line.
     */
    public static int ic_switch = 0x7f0802b8;
    public static int ic_switch_close = 0x7f0802b9;
    public static int ic_switch_open = 0x7f0802ba;
    public static int ic_unselected = 0x7f0802bc;
    public static int ic_video_watch_pause = 0x7f0802bd;
    public static int ic_video_watch_play = 0x7f0802be;
    public static int ic_watch_text_color = 0x7f0802bf;
    public static int ic_watch_text_color5 = 0x7f0802c0;
    /**
     * select_cb3 jumps to 0x7f0805cf, far above the last ic_ entry at 0x7f0802c0.
     */
    public static int select_cb3 = 0x7f0805cf;
    public static int shap_orloginwith_line_right = 0x7f0805d0;
    public static int shape_slide_lock_bg = 0x7f0805d1;
    public static int sign_up_select = 0x7f0805e8;
    public static int sign_up_unselect = 0x7f0805e9;
    /**
     * The four sl_ fields close the class with the consecutive IDs 0x7f0805ea to 0x7f0805ed, and
     * 0x7f0805ed is the highest drawable ID here.
     */
    public static int sl_contracts_check = 0x7f0805ea;
    public static int sl_hour_bg = 0x7f0805eb;
    public static int sl_psw_eyes = 0x7f0805ec;
    public static int sl_switch_bg = 0x7f0805ed;
}
