package com.belrenor.sdk;

public final class R {
  private R() {}

  public static final class color {

    public static int sdm_color_40000000 = 2131101033;

    public static int sdm_color_73000000 = 2131101034;

    public static int sdm_color_99000000 = 2131101035;

    public static int sdm_color_999999 = 2131101036;

    public static int sdm_color_cccccc = 2131101037;

    public static int sdm_color_confirm_dialog_continue = 2131101038;

    public static int sdm_color_confirm_dialog_line = 2131101039;

    public static int sdm_color_cta_text = 2131101040;

    public static int sdm_color_d9ffffff = 2131101041;

    public static int sdm_color_ff000000 = 2131101042;

    public static int sdm_color_red_packet_glod = 2131101043;

    public static int sdm_color_red_packet_glod2 = 2131101044;

    public static int sdm_color_reload_button = 2131101045;

    public static int sdm_color_spread = 2131101046;

    public static int sdm_confirm_dialog_0244e5 = 2131101047;

    public static int sdm_confirm_dialog_cccccc = 2131101048;

    public static int sdm_confirm_dialog_d8d8d8 = 2131101049;

    public static int sdm_confirm_dialog_d9000000 = 2131101050;

    public static int sdm_dailog_background_color = 2131101051;

    public static int sdm_splash_background_color = 2131101052;

    public static int sdm_splash_cta_color_single = 2131101053;

    private color() {}
  }

  public static final class dimen {

    public static int sdm_confirm_dialog_btn_height = 2131167650;

    public static int sdm_confirm_dialog_margin = 2131167651;

    public static int sdm_confirm_dialog_text_size_large = 2131167652;

    public static int sdm_confirm_dialog_text_size_normal = 2131167653;

    public static int sdm_myoffer_ad_choice_margin_bottom = 2131167654;

    public static int sdm_myoffer_ad_choice_margin_right = 2131167655;

    public static int sdm_myoffer_ad_choice_margin_right_media_view = 2131167656;

    public static int sdm_myoffer_banner_ad_logo_height = 2131167657;

    public static int sdm_myoffer_banner_ad_logo_height_l = 2131167658;

    public static int sdm_myoffer_banner_ad_logo_height_s = 2131167659;

    public static int sdm_myoffer_banner_ad_logo_height_xs = 2131167660;

    public static int sdm_myoffer_banner_ad_logo_width = 2131167661;

    public static int sdm_myoffer_banner_ad_logo_width_l = 2131167662;

    public static int sdm_myoffer_banner_ad_logo_width_s = 2131167663;

    public static int sdm_myoffer_banner_ad_logo_width_xs = 2131167664;

    public static int sdm_myoffer_half_screen_button_size = 2131167665;

    public static int sdm_myoffer_half_screen_desc_size_landscape = 2131167666;

    public static int sdm_myoffer_half_screen_desc_size_portrait = 2131167667;

    public static int sdm_myoffer_half_screen_feedback_button_padding_left_right = 2131167668;

    public static int sdm_myoffer_half_screen_feedback_button_padding_top_bottom = 2131167669;

    public static int sdm_myoffer_half_screen_icon_size = 2131167670;

    public static int sdm_myoffer_half_screen_title_size_landscape = 2131167671;

    public static int sdm_myoffer_half_screen_title_size_portrait = 2131167672;

    public static int sdm_myoffer_landscape_banner_cta_max_width = 2131167673;

    public static int sdm_myoffer_landscape_banner_cta_padding_horizontal = 2131167674;

    public static int sdm_myoffer_normal_ad_logo_height = 2131167675;

    public static int sdm_myoffer_normal_ad_logo_width = 2131167676;

    public static int sdm_myoffer_panel_text_size_large = 2131167677;

    public static int sdm_myoffer_panel_text_size_middle = 2131167678;

    public static int sdm_myoffer_panel_text_size_small = 2131167679;

    public static int sdm_myoffer_splash_cta_height = 2131167680;

    public static int sdm_myoffer_splash_cta_padding_horizontal = 2131167681;

    public static int sdm_myoffer_splash_cta_padding_horizontal_v2 = 2131167682;

    public static int sdm_myoffer_splash_cta_text_size = 2131167683;

    public static int sdm_myoffer_spread_max_distance_large = 2131167684;

    public static int sdm_myoffer_spread_max_distance_normal = 2131167685;

    public static int sdm_myoffer_template_margin_bottom = 2131167686;

    public static int sdm_myoffer_template_margin_white = 2131167687;

    private dimen() {}
  }

  public static final class drawable {

    public static int sdm_browser_close_icon = 2131232078;

    public static int sdm_browser_left_icon = 2131232079;

    public static int sdm_browser_refresh_icon = 2131232080;

    public static int sdm_browser_right_icon = 2131232081;

    public static int sdm_browser_unleft_icon = 2131232082;

    public static int sdm_browser_unright_icon = 2131232083;

    public static int sdm_confirm_dialog_btn_cta = 2131232084;

    public static int sdm_core_blue_corner_button_bg = 2131232085;

    public static int sdm_core_icon_close = 2131232086;

    public static int sdm_core_loading = 2131232087;

    public static int sdm_core_warn_icon = 2131232088;

    public static int sdm_myoffer_ad_logo = 2131232089;

    public static int sdm_myoffer_ad_logo_default = 2131232090;

    public static int sdm_myoffer_arrow_down_v2 = 2131232091;

    public static int sdm_myoffer_arrow_up = 2131232092;

    public static int sdm_myoffer_banner_close = 2131232093;

    public static int sdm_myoffer_base_close_icon = 2131232094;

    public static int sdm_myoffer_base_skip_icon = 2131232095;

    public static int sdm_myoffer_bg_ambience_border = 2131232096;

    public static int sdm_myoffer_bg_banner = 2131232097;

    public static int sdm_myoffer_bg_banner_ad_choice = 2131232098;

    public static int sdm_myoffer_bg_banner_native = 2131232099;

    public static int sdm_myoffer_bg_bottom_banner = 2131232100;

    public static int sdm_myoffer_bg_btn_cta_banner = 2131232101;

    public static int sdm_myoffer_bg_btn_cta_banner_radius_24 = 2131232102;

    public static int sdm_myoffer_bg_btn_player_action_36 = 2131232103;

    public static int sdm_myoffer_bg_button_radius_12 = 2131232104;

    public static int sdm_myoffer_bg_button_round_border_white = 2131232105;

    public static int sdm_myoffer_bg_circle_white = 2131232106;

    public static int sdm_myoffer_bg_feedback_button = 2131232107;

    public static int sdm_myoffer_bg_feedback_dialog = 2131232108;

    public static int sdm_myoffer_bg_feedback_submit = 2131232109;

    public static int sdm_myoffer_bg_feedback_submit_normal = 2131232110;

    public static int sdm_myoffer_bg_feedback_submit_pressed = 2131232111;

    public static int sdm_myoffer_bg_feedback_textview = 2131232112;

    public static int sdm_myoffer_bg_feedback_textview_color = 2131232113;

    public static int sdm_myoffer_bg_feedback_textview_cta_color = 2131232114;

    public static int sdm_myoffer_bg_feedback_textview_normal = 2131232115;

    public static int sdm_myoffer_bg_feedback_textview_pressed = 2131232116;

    public static int sdm_myoffer_bg_red_radius_4 = 2131232117;

    public static int sdm_myoffer_bg_shake_border_thumb = 2131232118;

    public static int sdm_myoffer_bg_shake_native_border_thumb = 2131232119;

    public static int sdm_myoffer_bg_shake_thumb_hint = 2131232120;

    public static int sdm_myoffer_bg_single_pic_splash_shake = 2131232121;

    public static int sdm_myoffer_bg_splash_bottom = 2131232122;

    public static int sdm_myoffer_bg_splash_card_bottom = 2131232123;

    public static int sdm_myoffer_bg_splash_card_cta = 2131232124;

    public static int sdm_myoffer_bg_splash_card_top = 2131232125;

    public static int sdm_myoffer_bg_white_radius_14 = 2131232126;

    public static int sdm_myoffer_close_icon = 2131232127;

    public static int sdm_myoffer_dash_white_line = 2131232128;

    public static int sdm_myoffer_feedback_dialog_close = 2131232129;

    public static int sdm_myoffer_feedback_icon = 2131232130;

    public static int sdm_myoffer_finger_white_v1 = 2131232131;

    public static int sdm_myoffer_g2c_fullori_bg = 2131232132;

    public static int sdm_myoffer_g2c_fullori_corner_bg = 2131232133;

    public static int sdm_myoffer_g2c_fullori_finger = 2131232134;

    public static int sdm_myoffer_g2c_gesture_arrow = 2131232135;

    public static int sdm_myoffer_g2c_gesture_bg = 2131232136;

    public static int sdm_myoffer_g2c_gift_chop = 2131232137;

    public static int sdm_myoffer_g2c_jump_confirm_bg = 2131232138;

    public static int sdm_myoffer_g2c_jump_confirm_cta_bg = 2131232139;

    public static int sdm_myoffer_g2c_lucky_bag_arrow = 2131232140;

    public static int sdm_myoffer_g2c_lucky_bag_mask = 2131232141;

    public static int sdm_myoffer_g2c_question_dialog_bg = 2131232142;

    public static int sdm_myoffer_g2c_question_dialog_cta_bg = 2131232143;

    public static int sdm_myoffer_g2c_seek_bar_bg = 2131232144;

    public static int sdm_myoffer_g2c_slide_finger = 2131232145;

    public static int sdm_myoffer_g2c_white_line = 2131232146;

    public static int sdm_myoffer_g2c_white_line_2 = 2131232147;

    public static int sdm_myoffer_g2c_white_point = 2131232148;

    public static int sdm_myoffer_half_screen_bg_feedback_normal = 2131232149;

    public static int sdm_myoffer_half_screen_bg_feedback_pressed = 2131232150;

    public static int sdm_myoffer_icon_close_with_border = 2131232151;

    public static int sdm_myoffer_icon_red_packet = 2131232152;

    public static int sdm_myoffer_invalid_button_shape = 2131232153;

    public static int sdm_myoffer_invalid_button_shape_radius_24 = 2131232154;

    public static int sdm_myoffer_left_white_arrow = 2131232155;

    public static int sdm_myoffer_letter_bottom = 2131232156;

    public static int sdm_myoffer_loading = 2131232157;

    public static int sdm_myoffer_mask_half_shadow_bg = 2131232158;

    public static int sdm_myoffer_native_bg_desc = 2131232159;

    public static int sdm_myoffer_open_icon_gold = 2131232160;

    public static int sdm_myoffer_panel_textview_2 = 2131232161;

    public static int sdm_myoffer_panel_textview_banner = 2131232162;

    public static int sdm_myoffer_player_fail = 2131232163;

    public static int sdm_myoffer_player_replay = 2131232164;

    public static int sdm_myoffer_player_resume = 2131232165;

    public static int sdm_myoffer_red_packet_bottom_half = 2131232166;

    public static int sdm_myoffer_red_packet_cta_button = 2131232167;

    public static int sdm_myoffer_red_packet_ec_bottom = 2131232168;

    public static int sdm_myoffer_red_packet_ec_icon = 2131232169;

    public static int sdm_myoffer_red_packet_frame1 = 2131232170;

    public static int sdm_myoffer_red_packet_frame2 = 2131232171;

    public static int sdm_myoffer_red_packet_frame3 = 2131232172;

    public static int sdm_myoffer_red_packet_frame4 = 2131232173;

    public static int sdm_myoffer_red_packet_frame5 = 2131232174;

    public static int sdm_myoffer_red_packet_frame6 = 2131232175;

    public static int sdm_myoffer_red_packet_receive_page_top = 2131232176;

    public static int sdm_myoffer_reward_icon = 2131232177;

    public static int sdm_myoffer_right_arrow = 2131232178;

    public static int sdm_myoffer_rp_second_endcard_bg = 2131232179;

    public static int sdm_myoffer_second_endcard_bg = 2131232180;

    public static int sdm_myoffer_seek_bar_icon = 2131232181;

    public static int sdm_myoffer_shake_icon = 2131232182;

    public static int sdm_myoffer_skip_icon = 2131232183;

    public static int sdm_myoffer_slide_up_arrow_1 = 2131232184;

    public static int sdm_myoffer_slide_up_arrow_2 = 2131232185;

    public static int sdm_myoffer_slide_up_arrow_3 = 2131232186;

    public static int sdm_myoffer_splash_ad_label_bg = 2131232187;

    public static int sdm_myoffer_splash_bg_info = 2131232188;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem = 2131232189;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor = 2131232190;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_asseblem_minor_white = 2131232191;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor = 2131232192;

    public static int sdm_myoffer_splash_bg_rectangle_btn_cta_close_minor_active = 2131232193;

    public static int sdm_myoffer_splash_bg_shake_hint_text = 2131232194;

    public static int sdm_myoffer_splash_bg_skip = 2131232195;

    public static int sdm_myoffer_splash_star = 2131232196;

    public static int sdm_myoffer_splash_star_gray = 2131232197;

    public static int sdm_myoffer_video_mute_icon = 2131232198;

    public static int sdm_myoffer_video_mute_icon_s = 2131232199;

    public static int sdm_myoffer_video_mute_v2 = 2131232200;

    public static int sdm_myoffer_video_no_mute_v2 = 2131232201;

    public static int sdm_myoffer_webview_bg_reload_button = 2131232202;

    public static int sdm_myoffer_webview_reload_icon = 2131232203;

    public static int sdm_player_view_placeholder_icon = 2131232204;

    public static int sdm_reward_tips_icon = 2131232205;

    public static int sdm_reward_tips_icon_check = 2131232206;

    private drawable() {}
  }

  public static final class id {

    public static int sdm_base_media_ad_close = 2131364426;

    public static int sdm_base_media_view_content = 2131364427;

    public static int sdm_confirm_dialog_center_line = 2131364428;

    public static int sdm_confirm_dialog_center_line2 = 2131364429;

    public static int sdm_confirm_dialog_container = 2131364430;

    public static int sdm_confirm_dialog_desc = 2131364431;

    public static int sdm_confirm_dialog_download_now = 2131364432;

    public static int sdm_confirm_dialog_give_up = 2131364433;

    public static int sdm_confirm_dialog_icon = 2131364434;

    public static int sdm_confirm_dialog_permission_manage = 2131364435;

    public static int sdm_confirm_dialog_privacy_agreement = 2131364436;

    public static int sdm_confirm_dialog_publisher_name = 2131364437;

    public static int sdm_confirm_dialog_title = 2131364438;

    public static int sdm_confirm_dialog_version_name = 2131364439;

    public static int sdm_iv_left = 2131364440;

    public static int sdm_iv_left_01 = 2131364441;

    public static int sdm_iv_left_02 = 2131364442;

    public static int sdm_iv_left_03 = 2131364443;

    public static int sdm_iv_left_04 = 2131364444;

    public static int sdm_iv_left_bottom = 2131364445;

    public static int sdm_iv_left_top = 2131364446;

    public static int sdm_iv_right_01 = 2131364447;

    public static int sdm_iv_right_02 = 2131364448;

    public static int sdm_iv_right_03 = 2131364449;

    public static int sdm_iv_right_bottom = 2131364450;

    public static int sdm_iv_right_top = 2131364451;

    public static int sdm_ll_title_desc = 2131364452;

    public static int sdm_myoffer_ad_lable = 2131364453;

    public static int sdm_myoffer_ad_local_logo = 2131364454;

    public static int sdm_myoffer_ad_logo = 2131364455;

    public static int sdm_myoffer_ad_logo_container = 2131364456;

    public static int sdm_myoffer_banner_ad_desc = 2131364457;

    public static int sdm_myoffer_banner_ad_from = 2131364458;

    public static int sdm_myoffer_banner_ad_install_btn = 2131364459;

    public static int sdm_myoffer_banner_ad_install_btn_container = 2131364460;

    public static int sdm_myoffer_banner_ad_logo_container = 2131364461;

    public static int sdm_myoffer_banner_ad_title = 2131364462;

    public static int sdm_myoffer_banner_center_line = 2131364463;

    public static int sdm_myoffer_banner_center_line2 = 2131364464;

    public static int sdm_myoffer_banner_close = 2131364465;

    public static int sdm_myoffer_banner_desc = 2131364466;

    public static int sdm_myoffer_banner_icon = 2131364467;

    public static int sdm_myoffer_banner_icon_container = 2131364468;

    public static int sdm_myoffer_banner_root = 2131364469;

    public static int sdm_myoffer_banner_self_ad_logo = 2131364470;

    public static int sdm_myoffer_banner_self_ad_logo_label = 2131364471;

    public static int sdm_myoffer_banner_template_view = 2131364472;

    public static int sdm_myoffer_banner_view_for_anim_player_id = 2131364473;

    public static int sdm_myoffer_banner_view_id = 2131364474;

    public static int sdm_myoffer_banner_web = 2131364475;

    public static int sdm_myoffer_btn_close_ch_id = 2131364476;

    public static int sdm_myoffer_btn_close_header_view_id = 2131364477;

    public static int sdm_myoffer_btn_close_id = 2131364478;

    public static int sdm_myoffer_btn_countdown_close_id = 2131364479;

    public static int sdm_myoffer_btn_mute_id = 2131364480;

    public static int sdm_myoffer_button_group = 2131364481;

    public static int sdm_myoffer_center_line = 2131364482;

    public static int sdm_myoffer_center_line1 = 2131364483;

    public static int sdm_myoffer_center_line2 = 2131364484;

    public static int sdm_myoffer_center_line3 = 2131364485;

    public static int sdm_myoffer_confirm_continue = 2131364486;

    public static int sdm_myoffer_confirm_give_up = 2131364487;

    public static int sdm_myoffer_confirm_line_1 = 2131364488;

    public static int sdm_myoffer_confirm_line_2 = 2131364489;

    public static int sdm_myoffer_confirm_msg = 2131364490;

    public static int sdm_myoffer_count_down_view_id = 2131364491;

    public static int sdm_myoffer_cta_button_major = 2131364492;

    public static int sdm_myoffer_cta_button_minor = 2131364493;

    public static int sdm_myoffer_disclaimer = 2131364494;

    public static int sdm_myoffer_end_card_id = 2131364495;

    public static int sdm_myoffer_feedback_container = 2131364496;

    public static int sdm_myoffer_feedback_et = 2131364497;

    public static int sdm_myoffer_feedback_iv_close = 2131364498;

    public static int sdm_myoffer_feedback_ll_abnormal = 2131364499;

    public static int sdm_myoffer_feedback_ll_id = 2131364500;

    public static int sdm_myoffer_feedback_ll_nobg_id = 2131364501;

    public static int sdm_myoffer_feedback_ll_report_ad_1 = 2131364502;

    public static int sdm_myoffer_feedback_ll_report_ad_2 = 2131364503;

    public static int sdm_myoffer_feedback_privacy_web_container = 2131364504;

    public static int sdm_myoffer_feedback_tv_1 = 2131364505;

    public static int sdm_myoffer_feedback_tv_2 = 2131364506;

    public static int sdm_myoffer_feedback_tv_3 = 2131364507;

    public static int sdm_myoffer_feedback_tv_4 = 2131364508;

    public static int sdm_myoffer_feedback_tv_5 = 2131364509;

    public static int sdm_myoffer_feedback_tv_6 = 2131364510;

    public static int sdm_myoffer_feedback_tv_7 = 2131364511;

    public static int sdm_myoffer_feedback_tv_8 = 2131364512;

    public static int sdm_myoffer_feedback_tv_9 = 2131364513;

    public static int sdm_myoffer_feedback_tv_abnormal = 2131364514;

    public static int sdm_myoffer_feedback_tv_commit = 2131364515;

    public static int sdm_myoffer_feedback_tv_other_suggestion = 2131364516;

    public static int sdm_myoffer_feedback_tv_report_ad = 2131364517;

    public static int sdm_myoffer_feedback_tv_title = 2131364518;

    public static int sdm_myoffer_fl_invalid_btn = 2131364519;

    public static int sdm_myoffer_four_element_container = 2131364520;

    public static int sdm_myoffer_four_element_container_bg = 2131364521;

    public static int sdm_myoffer_four_element_container_subinfo = 2131364522;

    public static int sdm_myoffer_full_screen_top_banner_cta = 2131364523;

    public static int sdm_myoffer_full_screen_top_banner_desc = 2131364524;

    public static int sdm_myoffer_full_screen_top_banner_icon = 2131364525;

    public static int sdm_myoffer_full_screen_top_banner_title = 2131364526;

    public static int sdm_myoffer_full_screen_view_id = 2131364527;

    public static int sdm_myoffer_function_manage = 2131364528;

    public static int sdm_myoffer_g2c_click_text = 2131364529;

    public static int sdm_myoffer_g2c_ct_cta = 2131364530;

    public static int sdm_myoffer_g2c_ct_min = 2131364531;

    public static int sdm_myoffer_g2c_ct_sec = 2131364532;

    public static int sdm_myoffer_g2c_fullori_bg = 2131364533;

    public static int sdm_myoffer_g2c_fullori_container = 2131364534;

    public static int sdm_myoffer_g2c_fullori_finger = 2131364535;

    public static int sdm_myoffer_g2c_fullori_text = 2131364536;

    public static int sdm_myoffer_g2c_gift_chop = 2131364537;

    public static int sdm_myoffer_g2c_gift_group = 2131364538;

    public static int sdm_myoffer_g2c_hint_text = 2131364539;

    public static int sdm_myoffer_g2c_item_close_iv = 2131364540;

    public static int sdm_myoffer_g2c_item_container = 2131364541;

    public static int sdm_myoffer_g2c_item_finger = 2131364542;

    public static int sdm_myoffer_g2c_item_g2c_finger = 2131364543;

    public static int sdm_myoffer_g2c_item_g2c_fingerview = 2131364544;

    public static int sdm_myoffer_g2c_item_gift_icon = 2131364545;

    public static int sdm_myoffer_g2c_item_line = 2131364546;

    public static int sdm_myoffer_g2c_item_lucky_bag_icon = 2131364547;

    public static int sdm_myoffer_g2c_item_lucky_bag_iv = 2131364548;

    public static int sdm_myoffer_g2c_item_lucky_bag_mask_iv = 2131364549;

    public static int sdm_myoffer_g2c_item_point = 2131364550;

    public static int sdm_myoffer_g2c_item_ribbon = 2131364551;

    public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131364552;

    public static int sdm_myoffer_g2c_picvertify = 2131364553;

    public static int sdm_myoffer_g2c_picvertify_seekbar = 2131364554;

    public static int sdm_myoffer_g2c_question_answer1 = 2131364555;

    public static int sdm_myoffer_g2c_question_answer2 = 2131364556;

    public static int sdm_myoffer_g2c_question_title = 2131364557;

    public static int sdm_myoffer_g2c_slide_finger = 2131364558;

    public static int sdm_myoffer_g2c_slide_hint = 2131364559;

    public static int sdm_myoffer_g2c_white_line = 2131364560;

    public static int sdm_myoffer_guide2click_container = 2131364561;

    public static int sdm_myoffer_guide2click_mask = 2131364562;

    public static int sdm_myoffer_guide_to_click_finger = 2131364563;

    public static int sdm_myoffer_guide_to_click_hint = 2131364564;

    public static int sdm_myoffer_half_screen_view_id = 2131364565;

    public static int sdm_myoffer_header_panel_view_id = 2131364566;

    public static int sdm_myoffer_img_red_packet_header = 2131364567;

    public static int sdm_myoffer_include_4_element = 2131364568;

    public static int sdm_myoffer_include_invalid_button_full_screen = 2131364569;

    public static int sdm_myoffer_inctask_answer_hint = 2131364570;

    public static int sdm_myoffer_inctask_answer_right = 2131364571;

    public static int sdm_myoffer_inctask_answer_wrong = 2131364572;

    public static int sdm_myoffer_inctask_close_view = 2131364573;

    public static int sdm_myoffer_inctask_container = 2131364574;

    public static int sdm_myoffer_inctask_cta = 2131364575;

    public static int sdm_myoffer_inctask_desc = 2131364576;

    public static int sdm_myoffer_inctask_icon = 2131364577;

    public static int sdm_myoffer_inctask_right_hint = 2131364578;

    public static int sdm_myoffer_inctask_subtitle = 2131364579;

    public static int sdm_myoffer_inctask_title = 2131364580;

    public static int sdm_myoffer_invalid_btn = 2131364581;

    public static int sdm_myoffer_iv_banner_icon = 2131364582;

    public static int sdm_myoffer_letter_icon = 2131364583;

    public static int sdm_myoffer_letter_top = 2131364584;

    public static int sdm_myoffer_ll_ad_mute = 2131364585;

    public static int sdm_myoffer_ll_jump_confirm_container = 2131364586;

    public static int sdm_myoffer_ll_red_packet_price = 2131364587;

    public static int sdm_myoffer_ll_title_desc_container = 2131364588;

    public static int sdm_myoffer_ll_top_content = 2131364589;

    public static int sdm_myoffer_loading_id = 2131364590;

    public static int sdm_myoffer_main_resouce_container = 2131364591;

    public static int sdm_myoffer_media_ad_bg_blur = 2131364592;

    public static int sdm_myoffer_media_ad_container = 2131364593;

    public static int sdm_myoffer_media_ad_cta = 2131364594;

    public static int sdm_myoffer_media_ad_cta_container = 2131364595;

    public static int sdm_myoffer_media_ad_icon = 2131364596;

    public static int sdm_myoffer_media_ad_main_image = 2131364597;

    public static int sdm_myoffer_media_ad_main_image_container = 2131364598;

    public static int sdm_myoffer_media_ad_simple_player_view_no_g2c = 2131364599;

    public static int sdm_myoffer_media_ad_video_player = 2131364600;

    public static int sdm_myoffer_panel_cta_layout = 2131364601;

    public static int sdm_myoffer_panel_view_blank = 2131364602;

    public static int sdm_myoffer_permission_manage = 2131364603;

    public static int sdm_myoffer_player_view_container_id = 2131364604;

    public static int sdm_myoffer_player_view_cover_icon_id = 2131364605;

    public static int sdm_myoffer_player_view_cover_img_id = 2131364606;

    public static int sdm_myoffer_player_view_fail_id = 2131364607;

    public static int sdm_myoffer_player_view_id = 2131364608;

    public static int sdm_myoffer_player_view_progress_bar_id = 2131364609;

    public static int sdm_myoffer_player_view_replay_img_id = 2131364610;

    public static int sdm_myoffer_player_view_resume_img_id = 2131364611;

    public static int sdm_myoffer_privacy_agreement = 2131364612;

    public static int sdm_myoffer_publisher_name = 2131364613;

    public static int sdm_myoffer_red_packet_ad_bless = 2131364614;

    public static int sdm_myoffer_red_packet_ad_bless_2 = 2131364615;

    public static int sdm_myoffer_red_packet_ad_hint_link = 2131364616;

    public static int sdm_myoffer_red_packet_ad_icon = 2131364617;

    public static int sdm_myoffer_red_packet_ad_icon_2 = 2131364618;

    public static int sdm_myoffer_red_packet_ad_title = 2131364619;

    public static int sdm_myoffer_red_packet_ad_title_2 = 2131364620;

    public static int sdm_myoffer_red_packet_anim_open_icon = 2131364621;

    public static int sdm_myoffer_red_packet_cover = 2131364622;

    public static int sdm_myoffer_red_packet_cta = 2131364623;

    public static int sdm_myoffer_red_packet_half_bottombg = 2131364624;

    public static int sdm_myoffer_red_packet_half_topbg = 2131364625;

    public static int sdm_myoffer_red_packet_open_icon = 2131364626;

    public static int sdm_myoffer_red_packet_receive_page = 2131364627;

    public static int sdm_myoffer_rl = 2131364628;

    public static int sdm_myoffer_rl_root = 2131364629;

    public static int sdm_myoffer_rl_title = 2131364630;

    public static int sdm_myoffer_second_ec_ad_desc = 2131364631;

    public static int sdm_myoffer_second_ec_ad_icon = 2131364632;

    public static int sdm_myoffer_second_ec_ad_poster = 2131364633;

    public static int sdm_myoffer_second_ec_ad_title = 2131364634;

    public static int sdm_myoffer_second_ec_container = 2131364635;

    public static int sdm_myoffer_second_ec_cta = 2131364636;

    public static int sdm_myoffer_shake_border_view = 2131364637;

    public static int sdm_myoffer_shake_hint_text = 2131364638;

    public static int sdm_myoffer_shake_text_hint_img = 2131364639;

    public static int sdm_myoffer_shake_text_hint_title = 2131364640;

    public static int sdm_myoffer_simple_background = 2131364641;

    public static int sdm_myoffer_simple_main_image = 2131364642;

    public static int sdm_myoffer_special_cancel_text = 2131364643;

    public static int sdm_myoffer_special_countdown_text = 2131364644;

    public static int sdm_myoffer_splash_ad_bottom_bg = 2131364645;

    public static int sdm_myoffer_splash_ad_bottom_container = 2131364646;

    public static int sdm_myoffer_splash_ad_bottom_slide_hint = 2131364647;

    public static int sdm_myoffer_splash_ad_bottom_slide_icon = 2131364648;

    public static int sdm_myoffer_splash_ad_bottom_slide_title = 2131364649;

    public static int sdm_myoffer_splash_ad_content_image_area = 2131364650;

    public static int sdm_myoffer_splash_ad_cta_layout = 2131364651;

    public static int sdm_myoffer_splash_ad_lable = 2131364652;

    public static int sdm_myoffer_splash_ad_lable_area = 2131364653;

    public static int sdm_myoffer_splash_ad_title = 2131364654;

    public static int sdm_myoffer_splash_ambience_bg = 2131364655;

    public static int sdm_myoffer_splash_bg = 2131364656;

    public static int sdm_myoffer_splash_cta_shake = 2131364657;

    public static int sdm_myoffer_splash_cta_text = 2131364658;

    public static int sdm_myoffer_splash_desc = 2131364659;

    public static int sdm_myoffer_splash_endcard_count_down_text = 2131364660;

    public static int sdm_myoffer_splash_endcard_cta = 2131364661;

    public static int sdm_myoffer_splash_endcard_desc = 2131364662;

    public static int sdm_myoffer_splash_endcard_header_container = 2131364663;

    public static int sdm_myoffer_splash_endcard_icon = 2131364664;

    public static int sdm_myoffer_splash_endcard_shake_hint_text = 2131364665;

    public static int sdm_myoffer_splash_endcard_title = 2131364666;

    public static int sdm_myoffer_splash_endcard_top_bg = 2131364667;

    public static int sdm_myoffer_splash_icon = 2131364668;

    public static int sdm_myoffer_splash_root = 2131364669;

    public static int sdm_myoffer_splash_shake_border_img = 2131364670;

    public static int sdm_myoffer_splash_shake_hint_text = 2131364671;

    public static int sdm_myoffer_splash_skip = 2131364672;

    public static int sdm_myoffer_splash_skip_area = 2131364673;

    public static int sdm_myoffer_splash_web = 2131364674;

    public static int sdm_myoffer_template_bg_desc = 2131364675;

    public static int sdm_myoffer_title_desc = 2131364676;

    public static int sdm_myoffer_tv_banner_desc = 2131364677;

    public static int sdm_myoffer_tv_banner_desc2 = 2131364678;

    public static int sdm_myoffer_tv_banner_title = 2131364679;

    public static int sdm_myoffer_tv_countdown_text = 2131364680;

    public static int sdm_myoffer_tv_red_packet_number = 2131364681;

    public static int sdm_myoffer_tv_reward_tips_icon_id = 2131364682;

    public static int sdm_myoffer_tv_reward_tips_id = 2131364683;

    public static int sdm_myoffer_tv_reward_tips_ll_id = 2131364684;

    public static int sdm_myoffer_version_name = 2131364685;

    public static int sdm_myoffer_wave_anim_image = 2131364686;

    public static int sdm_myoffer_wave_anim_image2 = 2131364687;

    public static int sdm_tv_splash_shake_hint_icon = 2131364688;

    public static int sdm_tv_splash_shake_hint_text = 2131364689;

    public static int sdm_tv_splash_shake_view_hint_text = 2131364690;

    public static int sdm_tv_splash_shake_view_icon = 2131364691;

    public static int sdm_web_load_fail_refresh = 2131364692;

    public static int view_main = 2131365426;

    private id() {}
  }

  public static final class layout {

    public static int sdm_base_myoffer_media_ad_view = 2131559155;

    public static int sdm_confirm = 2131559156;

    public static int sdm_myoffer_banner_ad_layout_300x250 = 2131559157;

    public static int sdm_myoffer_banner_ad_layout_320x50 = 2131559158;

    public static int sdm_myoffer_banner_ad_layout_320x90 = 2131559159;

    public static int sdm_myoffer_banner_ad_layout_728x90 = 2131559160;

    public static int sdm_myoffer_banner_ad_layout_no_main_res_320x90 = 2131559161;

    public static int sdm_myoffer_banner_ad_layout_pure_picture = 2131559162;

    public static int sdm_myoffer_banner_ad_layout_template = 2131559163;

    public static int sdm_myoffer_banner_native_ad_layout_300x250 = 2131559164;

    public static int sdm_myoffer_banner_native_ad_layout_320x50 = 2131559165;

    public static int sdm_myoffer_banner_native_ad_layout_320x90 = 2131559166;

    public static int sdm_myoffer_banner_native_ad_layout_728x90 = 2131559167;

    public static int sdm_myoffer_banner_native_ad_layout_no_main_res_320x90 = 2131559168;

    public static int sdm_myoffer_close_cta_button_layout = 2131559169;

    public static int sdm_myoffer_close_header_view = 2131559170;

    public static int sdm_myoffer_confirm_dialog = 2131559171;

    public static int sdm_myoffer_cta_button_layout = 2131559172;

    public static int sdm_myoffer_endcard_improve_red_packet = 2131559173;

    public static int sdm_myoffer_endcard_improve_rp_second_endcard = 2131559174;

    public static int sdm_myoffer_endcard_improve_second_endcard = 2131559175;

    public static int sdm_myoffer_feedback = 2131559176;

    public static int sdm_myoffer_feedback_button = 2131559177;

    public static int sdm_myoffer_feedback_land = 2131559178;

    public static int sdm_myoffer_full_screen = 2131559179;

    public static int sdm_myoffer_full_screen_top_panel = 2131559180;

    public static int sdm_myoffer_g2c_inner_count_down_view = 2131559181;

    public static int sdm_myoffer_g2c_v2_chop_once = 2131559182;

    public static int sdm_myoffer_g2c_v2_finger_slide_up = 2131559183;

    public static int sdm_myoffer_g2c_v2_finger_slide_up_s = 2131559184;

    public static int sdm_myoffer_g2c_v2_full_orientation = 2131559185;

    public static int sdm_myoffer_g2c_v2_gesture = 2131559186;

    public static int sdm_myoffer_g2c_v2_gesture_v2 = 2131559187;

    public static int sdm_myoffer_g2c_v2_hint_text = 2131559188;

    public static int sdm_myoffer_g2c_v2_jump_confirm = 2131559189;

    public static int sdm_myoffer_g2c_v2_lucky_bag = 2131559190;

    public static int sdm_myoffer_g2c_v2_pic_vertify = 2131559191;

    public static int sdm_myoffer_g2c_v2_puzzle_v2 = 2131559192;

    public static int sdm_myoffer_g2c_v2_question_dialog = 2131559193;

    public static int sdm_myoffer_guide_to_click = 2131559194;

    public static int sdm_myoffer_guide_to_click_v2 = 2131559195;

    public static int sdm_myoffer_h5_template_half_screen = 2131559196;

    public static int sdm_myoffer_h5_template_splash = 2131559197;

    public static int sdm_myoffer_half_screen_empty_info = 2131559198;

    public static int sdm_myoffer_half_screen_horizontal = 2131559199;

    public static int sdm_myoffer_half_screen_letter_vertical = 2131559200;

    public static int sdm_myoffer_half_screen_vertical = 2131559201;

    public static int sdm_myoffer_include_4_element = 2131559202;

    public static int sdm_myoffer_include_4_element_banner = 2131559203;

    public static int sdm_myoffer_include_4_element_with_disclaimer = 2131559204;

    public static int sdm_myoffer_include_4_element_with_feedback = 2131559205;

    public static int sdm_myoffer_include_4_element_withbg = 2131559206;

    public static int sdm_myoffer_include_banner_video_play_fail = 2131559207;

    public static int sdm_myoffer_include_guide2click_container = 2131559208;

    public static int sdm_myoffer_include_guide2click_mask = 2131559209;

    public static int sdm_myoffer_include_invalid_button = 2131559210;

    public static int sdm_myoffer_include_splash_ad_layout_ad_label = 2131559211;

    public static int sdm_myoffer_include_splash_ad_layout_skip_area = 2131559212;

    public static int sdm_myoffer_include_video_play_fail = 2131559213;

    public static int sdm_myoffer_inctask_count_down_skip = 2131559214;

    public static int sdm_myoffer_inctask_qa = 2131559215;

    public static int sdm_myoffer_large_cta_button_layout = 2131559216;

    public static int sdm_myoffer_letter_full_screen = 2131559217;

    public static int sdm_myoffer_letter_top_layout = 2131559218;

    public static int sdm_myoffer_media_ad_view = 2131559219;

    public static int sdm_myoffer_native_player_view = 2131559220;

    public static int sdm_myoffer_panel_view_bottom_banner = 2131559221;

    public static int sdm_myoffer_panel_view_bottom_banner_without_icon = 2131559222;

    public static int sdm_myoffer_panel_view_empty_info = 2131559223;

    public static int sdm_myoffer_panel_view_endcard_horizontal_portrait = 2131559224;

    public static int sdm_myoffer_panel_view_endcard_landscape = 2131559225;

    public static int sdm_myoffer_panel_view_endcard_landscape_without_icon = 2131559226;

    public static int sdm_myoffer_panel_view_endcard_portrait_without_icon = 2131559227;

    public static int sdm_myoffer_panel_view_endcard_vertical_portrait = 2131559228;

    public static int sdm_myoffer_panel_view_full_screen_empty_info = 2131559229;

    public static int sdm_myoffer_panel_view_horizontal = 2131559230;

    public static int sdm_myoffer_panel_view_horizontal_without_icon = 2131559231;

    public static int sdm_myoffer_panel_view_letter = 2131559232;

    public static int sdm_myoffer_panel_view_vertical = 2131559233;

    public static int sdm_myoffer_panel_view_vertical_without_icon = 2131559234;

    public static int sdm_myoffer_scale_first = 2131559235;

    public static int sdm_myoffer_scale_second = 2131559236;

    public static int sdm_myoffer_scale_third = 2131559237;

    public static int sdm_myoffer_shake_border_thumb = 2131559238;

    public static int sdm_myoffer_shake_native_border_thumb = 2131559239;

    public static int sdm_myoffer_shake_text_hint = 2131559240;

    public static int sdm_myoffer_shake_text_hint_splash = 2131559241;

    public static int sdm_myoffer_shake_text_hint_splash_bottom = 2131559242;

    public static int sdm_myoffer_shake_text_hint_white = 2131559243;

    public static int sdm_myoffer_simple_guide_to_click = 2131559244;

    public static int sdm_myoffer_simple_guide_to_click_cta = 2131559245;

    public static int sdm_myoffer_simple_guide_to_click_s = 2131559246;

    public static int sdm_myoffer_simple_media_ad_view = 2131559247;

    public static int sdm_myoffer_simple_player_banner_media_ad_view = 2131559248;

    public static int sdm_myoffer_simple_player_media_ad_view = 2131559249;

    public static int sdm_myoffer_simple_player_no_g2c_media_ad_view = 2131559250;

    public static int sdm_myoffer_special_note = 2131559251;

    public static int sdm_myoffer_special_note_simple = 2131559252;

    public static int sdm_myoffer_splash_ad_layout_asseblem_card_horizontal = 2131559253;

    public static int sdm_myoffer_splash_ad_layout_asseblem_card_vertical = 2131559254;

    public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_land = 2131559255;

    public static int sdm_myoffer_splash_ad_layout_asseblem_vertical_port = 2131559256;

    public static int sdm_myoffer_splash_ad_layout_single_bottom_slide = 2131559257;

    public static int sdm_myoffer_splash_ad_layout_single_land = 2131559258;

    public static int sdm_myoffer_splash_ad_layout_single_port = 2131559259;

    public static int sdm_myoffer_splash_endcard = 2131559260;

    public static int sdm_myoffer_splash_shake_button = 2131559261;

    public static int sdm_myoffer_splash_shake_hint_text = 2131559262;

    public static int sdm_myoffer_template_left_image = 2131559263;

    public static int sdm_myoffer_template_left_text = 2131559264;

    public static int sdm_myoffer_template_text_float = 2131559265;

    public static int sdm_myoffer_template_top_image = 2131559266;

    public static int sdm_myoffer_template_top_text = 2131559267;

    public static int sdm_myoffer_thirdparty_full_screen = 2131559268;

    public static int sdm_myoffer_web_banner_ad_layout = 2131559269;

    public static int sdm_myoffer_web_splash_ad_layout = 2131559270;

    public static int sdm_web_load_fail_refresh = 2131559271;

    private layout() {}
  }

  public static final class string {

    public static int sdm_basead_ad_text = 2131952905;

    public static int sdm_basead_click_empty = 2131952906;

    public static int sdm_basead_click_fail = 2131952907;

    public static int sdm_btn_cancel = 2131952908;

    public static int sdm_btn_install = 2131952909;

    public static int sdm_btn_install_tip = 2131952910;

    public static int sdm_btn_open = 2131952911;

    public static int sdm_btn_open_tip = 2131952912;

    public static int sdm_confirm_dialog_application_desc = 2131952913;

    public static int sdm_confirm_dialog_application_permission = 2131952914;

    public static int sdm_confirm_dialog_download_now = 2131952915;

    public static int sdm_confirm_dialog_give_up = 2131952916;

    public static int sdm_confirm_dialog_install_give_up = 2131952917;

    public static int sdm_confirm_dialog_privacy_agreement = 2131952918;

    public static int sdm_confirm_dialog_publisher = 2131952919;

    public static int sdm_confirm_dialog_version = 2131952920;

    public static int sdm_cta_download_finished = 2131952921;

    public static int sdm_cta_download_installed = 2131952922;

    public static int sdm_cta_download_paused = 2131952923;

    public static int sdm_cta_downloading = 2131952924;

    public static int sdm_location_allow = 2131952925;

    public static int sdm_location_ask_title = 2131952926;

    public static int sdm_location_deny = 2131952927;

    public static int sdm_myoffer_anim_reward_exit_confirm_continue = 2131952928;

    public static int sdm_myoffer_anim_reward_exit_confirm_msg = 2131952929;

    public static int sdm_myoffer_click_no_response = 2131952930;

    public static int sdm_myoffer_confirm_msg = 2131952931;

    public static int sdm_myoffer_continue = 2131952932;

    public static int sdm_myoffer_count_down_finish_rewarded = 2131952933;

    public static int sdm_myoffer_count_down_to_rewarded = 2131952934;

    public static int sdm_myoffer_cta_install_now = 2131952935;

    public static int sdm_myoffer_cta_learn_more = 2131952936;

    public static int sdm_myoffer_feedback_abnormal = 2131952937;

    public static int sdm_myoffer_feedback_black_white_screen = 2131952938;

    public static int sdm_myoffer_feedback_can_not_close = 2131952939;

    public static int sdm_myoffer_feedback_fraud_ads = 2131952940;

    public static int sdm_myoffer_feedback_hint = 2131952941;

    public static int sdm_myoffer_feedback_induce_click = 2131952942;

    public static int sdm_myoffer_feedback_not_interesting = 2131952943;

    public static int sdm_myoffer_feedback_plagiarism = 2131952944;

    public static int sdm_myoffer_feedback_report = 2131952945;

    public static int sdm_myoffer_feedback_submit = 2131952946;

    public static int sdm_myoffer_feedback_suggestion = 2131952947;

    public static int sdm_myoffer_feedback_text = 2131952948;

    public static int sdm_myoffer_feedback_video_freeze = 2131952949;

    public static int sdm_myoffer_feedback_violation_of_laws = 2131952950;

    public static int sdm_myoffer_feedback_vulgar_porn = 2131952951;

    public static int sdm_myoffer_g2c_chop_once_subtitle = 2131952952;

    public static int sdm_myoffer_g2c_chop_once_title = 2131952953;

    public static int sdm_myoffer_g2c_fuu_ori_hint = 2131952954;

    public static int sdm_myoffer_g2c_fuu_ori_hint_small = 2131952955;

    public static int sdm_myoffer_g2c_hint_text = 2131952956;

    public static int sdm_myoffer_g2c_inner_ct_cta = 2131952957;

    public static int sdm_myoffer_g2c_inner_ct_hint = 2131952958;

    public static int sdm_myoffer_g2c_inner_ct_subtitle = 2131952959;

    public static int sdm_myoffer_g2c_inner_ct_tile_end = 2131952960;

    public static int sdm_myoffer_g2c_inner_ct_tile_start = 2131952961;

    public static int sdm_myoffer_g2c_inner_ct_title = 2131952962;

    public static int sdm_myoffer_g2c_jump_confirm_hint_text1 = 2131952963;

    public static int sdm_myoffer_g2c_jump_confirm_hint_text2 = 2131952964;

    public static int sdm_myoffer_g2c_jump_confirm_ignore = 2131952965;

    public static int sdm_myoffer_g2c_lucky_bag_subtitle = 2131952966;

    public static int sdm_myoffer_g2c_lucky_bag_title = 2131952967;

    public static int sdm_myoffer_g2c_puzzle_v2_hint = 2131952968;

    public static int sdm_myoffer_g2c_puzzle_v2_subtitle = 2131952969;

    public static int sdm_myoffer_g2c_puzzle_v2_title = 2131952970;

    public static int sdm_myoffer_g2c_question_dialog_default_answer = 2131952971;

    public static int sdm_myoffer_g2c_question_dialog_hint = 2131952972;

    public static int sdm_myoffer_g2c_question_dialog_title = 2131952973;

    public static int sdm_myoffer_g2c_seek_to_click = 2131952974;

    public static int sdm_myoffer_g2c_slide_to_click = 2131952975;

    public static int sdm_myoffer_g2c_slide_to_click2 = 2131952976;

    public static int sdm_myoffer_give_up = 2131952977;

    public static int sdm_myoffer_inctask_cts_completed = 2131952978;

    public static int sdm_myoffer_inctask_cts_completed_cta = 2131952979;

    public static int sdm_myoffer_inctask_cts_cta_text = 2131952980;

    public static int sdm_myoffer_inctask_cts_hint = 2131952981;

    public static int sdm_myoffer_inctask_cts_hint2 = 2131952982;

    public static int sdm_myoffer_inctask_cts_subtitle = 2131952983;

    public static int sdm_myoffer_inctask_cts_time = 2131952984;

    public static int sdm_myoffer_inctask_cts_title = 2131952985;

    public static int sdm_myoffer_inctask_qa_default_wrong = 2131952986;

    public static int sdm_myoffer_inctask_qa_subtitle = 2131952987;

    public static int sdm_myoffer_inctask_qa_title = 2131952988;

    public static int sdm_myoffer_inctask_qa_toast_right = 2131952989;

    public static int sdm_myoffer_inctask_qa_toast_wrong = 2131952990;

    public static int sdm_myoffer_intercept_web_file_download = 2131952991;

    public static int sdm_myoffer_minor_cta_text = 2131952992;

    public static int sdm_myoffer_next_step = 2131952993;

    public static int sdm_myoffer_panel_disclaimer = 2131952994;

    public static int sdm_myoffer_panel_funtion = 2131952995;

    public static int sdm_myoffer_panel_permission = 2131952996;

    public static int sdm_myoffer_panel_privacy = 2131952997;

    public static int sdm_myoffer_panel_version = 2131952998;

    public static int sdm_myoffer_red_packet_bless_text = 2131952999;

    public static int sdm_myoffer_red_packet_cta_text = 2131953000;

    public static int sdm_myoffer_red_packet_currency = 2131953001;

    public static int sdm_myoffer_red_packet_hint_link4_text = 2131953002;

    public static int sdm_myoffer_red_packet_hint_linkother_text = 2131953003;

    public static int sdm_myoffer_red_packet_title_text = 2131953004;

    public static int sdm_myoffer_reward_exit_confirm_continue = 2131953005;

    public static int sdm_myoffer_reward_exit_confirm_give_up = 2131953006;

    public static int sdm_myoffer_reward_exit_confirm_msg = 2131953007;

    public static int sdm_myoffer_reward_exit_tips_msg = 2131953008;

    public static int sdm_myoffer_reward_tips = 2131953009;

    public static int sdm_myoffer_reward_tips_rewarded = 2131953010;

    public static int sdm_myoffer_rp_second_endcard_title = 2131953011;

    public static int sdm_myoffer_rp_second_hint_link4_text = 2131953012;

    public static int sdm_myoffer_rp_second_hint_linkother_text = 2131953013;

    public static int sdm_myoffer_second_endcard_title = 2131953014;

    public static int sdm_myoffer_shake_desc = 2131953015;

    public static int sdm_myoffer_shake_full_title = 2131953016;

    public static int sdm_myoffer_shake_full_title_download_type = 2131953017;

    public static int sdm_myoffer_shake_simple_title = 2131953018;

    public static int sdm_myoffer_shake_simple_title2 = 2131953019;

    public static int sdm_myoffer_shake_title = 2131953020;

    public static int sdm_myoffer_slide_hint = 2131953021;

    public static int sdm_myoffer_special_note_cancel = 2131953022;

    public static int sdm_myoffer_special_note_delay_click = 2131953023;

    public static int sdm_myoffer_special_note_delay_click_simple = 2131953024;

    public static int sdm_myoffer_splash_asseblem_card_cta_text = 2131953025;

    public static int sdm_myoffer_splash_asseblem_card_title = 2131953026;

    public static int sdm_myoffer_splash_bottom_hint = 2131953027;

    public static int sdm_myoffer_splash_bottom_hint2 = 2131953028;

    public static int sdm_myoffer_splash_skip_text = 2131953029;

    public static int sdm_myoffer_sub_close_default_skip_text = 2131953030;

    public static int sdm_myoffer_sub_close_default_text = 2131953031;

    public static int sdm_myoffer_sub_close_default_title = 2131953032;

    public static int sdm_myoffer_tap_for_detail = 2131953033;

    public static int sdm_myoffer_tap_for_detail2 = 2131953034;

    public static int sdm_myoffer_video_paly_fail_tips = 2131953035;

    public static int sdm_myoffer_webview_reload = 2131953036;

    public static int sdm_notification_click_to_install = 2131953037;

    public static int sdm_notification_click_to_open = 2131953038;

    public static int sdm_notification_click_to_retry = 2131953039;

    public static int sdm_notification_continue_to_download = 2131953040;

    public static int sdm_notification_in_download = 2131953041;

    public static int sdm_notification_in_download_or_pause = 2131953042;

    public static int sdm_notification_waiting_for_download = 2131953043;

    public static int sdm_notification_waiting_for_download_or_pause = 2131953044;

    public static int sdm_sample_dialog_confirm = 2131953045;

    public static int sdm_sample_dialog_download_app = 2131953046;

    public static int sdm_sample_dialog_give_up = 2131953047;

    public static int sdm_sample_dialog_install_app = 2131953048;

    public static int sdm_web_download_file_cancel = 2131953049;

    public static int sdm_web_download_file_confirm = 2131953050;

    public static int sdm_web_download_file_confirm_title = 2131953051;

    public static int sdm_web_land_page_dialog_stay = 2131953052;

    public static int sdm_web_land_page_dialog_title = 2131953053;

    public static int sdm_web_land_page_dialog_yes = 2131953054;

    public static int sdm_web_load_fail_hint = 2131953055;

    public static int sdm_web_load_fail_refresh = 2131953056;

    private string() {}
  }

  public static final class style {

    public static int sdm_myoffer_banner_close_view = 2132018559;

    public static int sdm_myoffer_banner_privacy_text_style = 2132018560;

    public static int sdm_myoffer_banner_versionname_text_style = 2132018561;

    public static int sdm_myoffer_feedback_dialog = 2132018562;

    public static int sdm_myoffer_feedback_textview_style = 2132018563;

    public static int sdm_myoffer_feedback_textview_style_land = 2132018564;

    public static int sdm_myoffer_feedback_title = 2132018565;

    public static int sdm_myoffer_half_screen = 2132018566;

    public static int sdm_myoffer_half_screen_fit_by_o = 2132018567;

    public static int sdm_myoffer_single_line = 2132018568;

    public static int sdm_myoffer_single_line_nofontpadding = 2132018569;

    public static int sdm_style_full_screen_translucent_dialog = 2132018570;

    public static int sdm_system_dialog = 2132018571;

    private style() {}
  }

  public static final class xml {

    public static int sdm_file_paths = 2132148237;

    private xml() {}
  }
}
