package com.welnolor.sdk;

public final class R {
  private R() { }

  public static final class string {
    public static int B001 = 2131951616;
    public static int B002 = 2131951617;
    public static int B003 = 2131951618;
    public static int B004 = 2131951619;
    public static int B005 = 2131951620;
    public static int B006 = 2131951621;
    public static int B007 = 2131951622;
    public static int C001 = 2131951623;
    public static int adp_huawei_ad_flag = 2131951663;
    public static int adp_huawei_app_detail = 2131951664;
    public static int adp_huawei_app_permission = 2131951665;
    public static int adp_huawei_app_privacy = 2131951666;
    public static int adp_huawei_app_version = 2131951667;
    public static int adp_splash_skip_name = 2131951668;

    private string() { }
  }

  public static final class color {
    public static int ijk_transparent_dark = 2131100220;
    public static int mediation_tool_layer = 2131100934;
    public static int mediation_tool_network = 2131100935;
    public static int colorPrimary = 2131099749;
    public static int colorPrimaryDark = 2131099750;
    public static int colorAccent = 2131099741;
    public static int colorWhite = 2131099753;
    public static int colorTransparentBlack = 2131099751;
    public static int colorTransparentWhite = 2131099752;
    public static int xad_color_border_yellow = 2131101204;
    public static int xad_color_gray = 2131101205;
    public static int xad_color_navy_blue = 2131101206;
    public static int xad_color_orange = 2131101207;
    public static int xad_color_transparent_black = 2131101208;
    public static int xad_color_transparent_yellow = 2131101209;
    public static int xad_color_yellow = 2131101210;

    private color() { }
  }

  public static final class dimen {
    public static int mediation_tool_layer = 2131167423;
    public static int mediation_tool_network = 2131167424;
    public static int splash_countdown_txt = 2131168511;
    public static int splash_title_txt = 2131168513;
    public static int splash_desc_txt = 2131168512;
    public static int splash_button_txt = 2131168510;
    public static int adp_splash_skip_witdh = 2131165271;
    public static int adp_splash_skip_height = 2131165267;
    public static int adp_splash_skip_textsize = 2131165270;
    public static int adp_splash_skip_marginRight = 2131165269;
    public static int adp_splash_skip_marginBottom = 2131165268;
    public static int activity_horizontal_margin = 2131165265;
    public static int activity_vertical_margin = 2131165266;

    private dimen() { }
  }

  public static final class layout {
    public static int adp_game = 2131558446;
    public static int adp_splash = 2131558454;
    public static int adp_splash_huawei = 2131558455;
    public static int adp_huawei_native_ad_with_app_download_btn_template = 2131558447;
    public static int adp_huawei_native_common_medium_template = 2131558448;
    public static int adp_huawei_native_small_template = 2131558451;
    public static int adp_huawei_native_small_image_template = 2131558450;
    public static int adp_huawei_native_video_template = 2131558453;
    public static int adp_huawei_native_three_images_template = 2131558452;
    public static int adp_huawei_native_image_only_template = 2131558449;
    public static int adp_download_confirm_dialog = 2131558444;
    public static int adp_feed_view = 2131558445;
    public static int adp_taku_feed_view = 2131558456;

    private layout() { }
  }

  public static final class drawable {
    public static int adp_background_button = 2131230842;
    public static int adp_ad_close = 2131230841;
    public static int adp_ic_download_confirm_close = 2131230853;
    public static int adp_download_confirm_background_portrait = 2131230846;
    public static int adp_download_confirm_background_landscape = 2131230845;
    public static int adp_download_confirm_background_confirm = 2131230844;
    public static int adp_background_circle = 2131230843;
    public static int adp_ic_keyboard_arrow_down_black_24dp = 2131230854;
    public static int adp_shape_bg_countdown = 2131230857;
    public static int adp_shape_bg_call_to_action = 2131230856;
    public static int adp_splash_bg_facebook = 2131230858;
    public static int adp_logo = 2131230855;
    public static int adp_huawei_btn_default_disabled_emui = 2131230847;
    public static int adp_huawei_btn_default_normal_emui = 2131230848;
    public static int adp_huawei_btn_default_pressed_emui = 2131230849;
    public static int adp_huawei_emui_button_select = 2131230850;
    public static int adp_huawei_native_button_rounded_corners_shape = 2131230851;
    public static int adp_huawei_native_flag_rounded_corners_shape = 2131230852;

    private drawable() { }
  }

  public static final class xml {
    public static int network_security_config = 2132148235;
    public static int adp_bk_sigmob_file_path = 2132148224;
    public static int tt_file_paths = 2132148240;
    public static int bd_file_paths = 2132148228;
    public static int mtg_provider_paths = 2132148234;

    private xml() { }
  }

  public static final class id {
    public static int adp_splash_ad_view = 2131361945;
    public static int adp_splash_main = 2131361948;
    public static int adp_splash_holder = 2131361947;
    public static int adp_splash_container = 2131361946;
    public static int adp_huawei_image_view_1 = 2131361931;
    public static int adp_huawei_image_view_2 = 2131361932;
    public static int adp_huawei_image_view_3 = 2131361933;
    public static int adp_huawei_ad_call_to_action = 2131361918;
    public static int adp_huawei_native_small_view = 2131361939;
    public static int adp_huawei_native_medium_view = 2131361938;
    public static int adp_huawei_native_video_view = 2131361941;
    public static int adp_huawei_native_three_images = 2131361940;
    public static int adp_huawei_native_image_only_view = 2131361937;
    public static int adp_huawei_ad_media = 2131361921;
    public static int adp_huawei_ad_title = 2131361926;
    public static int adp_huawei_ad_source_layout = 2131361925;
    public static int adp_huawei_ad_flag = 2131361920;
    public static int adp_huawei_ad_source = 2131361924;
    public static int adp_huawei_ad_detail = 2131361919;
    public static int adp_huawei_background = 2131361928;
    public static int adp_huawei_native_app_download_button_view = 2131361936;
    public static int adp_huawei_app_download_btn = 2131361927;
    public static int download_confirm_confirm = 2131362503;
    public static int download_confirm_close = 2131362502;
    public static int download_confirm_content = 2131362504;
    public static int download_confirm_holder = 2131362505;
    public static int download_confirm_root = 2131362508;
    public static int download_confirm_reload_button = 2131362507;
    public static int download_confirm_progress_bar = 2131362506;
    public static int adp_huawei_center_view = 2131361930;
    public static int frameLayoutLl = 2131362689;
    public static int adp_huawei_bottom_layout = 2131361929;
    public static int adp_huawei_left_bottom_layout = 2131361934;
    public static int adp_huawei_left_bottom_view = 2131361935;
    public static int adp_huawei_right_bottom_layout = 2131361942;
    public static int adp_huawei_right_bottom_view = 2131361943;
    public static int adp_huawei_ad_permission = 2131361922;
    public static int adp_huawei_ad_privacy = 2131361923;
    public static int adp_huawei_ad_app_detail_layout = 2131361915;
    public static int adp_huawei_ad_app_developer = 2131361916;
    public static int adp_huawei_ad_app_version = 2131361917;
    public static int ads_taku_container = 2131361950;
    public static int adp_app_logo = 2131361914;
    public static int adp_logo_view = 2131361944;
    public static int ads_huawei_close = 2131361949;
    public static int container = 2131362436;
    public static int webview = 2131365464;

    private id() { }
  }

  public static final class style {
    public static int adp_PrivacyThemeDialog2 = 2132018513;
    public static int ADPDownloadConfirmDialogFullScreen = 2132017154;
    public static int ADPDownloadConfirmDialogAnimationUp = 2132017153;
    public static int ADPDownloadConfirmDialogAnimationRight = 2132017152;

    private style() { }
  }

  public static final class styleable {
    public static int[] AdaptiveView = {2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666};
    public static int AdaptiveView_adaptive_horizontal_bias = 0;
    public static int AdaptiveView_adaptive_layout_height = 1;
    public static int AdaptiveView_adaptive_layout_width = 2;
    public static int AdaptiveView_adaptive_ratio = 3;
    public static int AdaptiveView_adaptive_vertical_bias = 4;
    public static int AdaptiveView_adaptive_width_percent = 5;

    private styleable() { }
  }

  public static final class attr {
    public static int adaptive_horizontal_bias = 2130968661;
    public static int adaptive_layout_height = 2130968662;
    public static int adaptive_layout_width = 2130968663;
    public static int adaptive_ratio = 2130968664;
    public static int adaptive_vertical_bias = 2130968665;
    public static int adaptive_width_percent = 2130968666;

    private attr() { }
  }

  public static final class anim {
    public static int adp_download_confirm_dialog_slide_right_in = 2130771980;
    public static int adp_download_confirm_dialog_slide_up = 2130771981;

    private anim() { }
  }
}
