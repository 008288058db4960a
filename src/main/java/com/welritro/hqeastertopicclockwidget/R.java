package com.welritro.hqeastertopicclockwidget;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class xml {
        public static final int widget_large=0x7f050000;
        public static final int widget_small=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int Theme_IAPTheme=0x7f080002;
    }
    public static final class string {
        public static final int ApplovinKey=0x7f060007;
        public static final int NOTIFICATION_CONTENT=0x7f060008;
        public static final int admob_app_id=0x7f060009;
        public static final int admob_banner_Banner=0x7f06000a;
        public static final int admob_interstitial_1=0x7f06000b;
        public static final int admob_interstitial_2=0x7f06000c;
        public static final int app_name=0x7f06000d;
        public static final int common_google_play_services_unknown_issue=0x7f060000;
        public static final int default_city_code=0x7f06000e;
        public static final int friday=0x7f06000f;
        public static final int key_lp_notification_time=0x7f060010;
        public static final int locations_title=0x7f060011;
        public static final int main_title=0x7f060012;
        public static final int monday=0x7f060013;
        public static final int more_apps_link=0x7f060014;
        public static final int rate_link=0x7f060015;
        public static final int s1=0x7f060001;
        public static final int s2=0x7f060002;
        public static final int s3=0x7f060003;
        public static final int s4=0x7f060004;
        public static final int s5=0x7f060005;
        public static final int s6=0x7f060006;
        public static final int saturday=0x7f060016;
        public static final int settings_about_text=0x7f060017;
        public static final int settings_data_source=0x7f060018;
        public static final int settings_licenses_title=0x7f060019;
        public static final int settings_title=0x7f06001a;
        public static final int sunday=0x7f06001b;
        public static final int themes_title=0x7f06001c;
        public static final int thursday=0x7f06001d;
        public static final int tuesday=0x7f06001e;
        public static final int wednesday=0x7f06001f;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.welritro.hqeastertopicclockwidget:adSize}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.welritro.hqeastertopicclockwidget:adSizes}</code></td><td></td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.welritro.hqeastertopicclockwidget:adUnitId}</code></td><td></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a GradientView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GradientView_lockPointerInBounds com.welritro.hqeastertopicclockwidget:lockPointerInBounds}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientView_pointerDrawable com.welritro.hqeastertopicclockwidget:pointerDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #GradientView_radius com.welritro.hqeastertopicclockwidget:radius}</code></td><td></td></tr>
           </table>
           @see #GradientView_lockPointerInBounds
           @see #GradientView_pointerDrawable
           @see #GradientView_radius
         */
        public static final int[] GradientView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int GradientView_lockPointerInBounds = 2;
        public static final int GradientView_pointerDrawable = 0;
        public static final int GradientView_radius = 1;
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.welritro.hqeastertopicclockwidget:behindOffset}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.welritro.hqeastertopicclockwidget:behindScrollScale}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.welritro.hqeastertopicclockwidget:behindWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.welritro.hqeastertopicclockwidget:fadeDegree}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.welritro.hqeastertopicclockwidget:fadeEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.welritro.hqeastertopicclockwidget:mode}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.welritro.hqeastertopicclockwidget:selectorDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.welritro.hqeastertopicclockwidget:selectorEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.welritro.hqeastertopicclockwidget:shadowDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.welritro.hqeastertopicclockwidget:shadowWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.welritro.hqeastertopicclockwidget:touchModeAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.welritro.hqeastertopicclockwidget:touchModeBehind}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.welritro.hqeastertopicclockwidget:viewAbove}</code></td><td></td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.welritro.hqeastertopicclockwidget:viewBehind}</code></td><td></td></tr>
           </table>
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013
        };
        public static final int SlidingMenu_behindOffset = 3;
        public static final int SlidingMenu_behindScrollScale = 5;
        public static final int SlidingMenu_behindWidth = 4;
        public static final int SlidingMenu_fadeDegree = 11;
        public static final int SlidingMenu_fadeEnabled = 10;
        public static final int SlidingMenu_mode = 0;
        public static final int SlidingMenu_selectorDrawable = 13;
        public static final int SlidingMenu_selectorEnabled = 12;
        public static final int SlidingMenu_shadowDrawable = 8;
        public static final int SlidingMenu_shadowWidth = 9;
        public static final int SlidingMenu_touchModeAbove = 6;
        public static final int SlidingMenu_touchModeBehind = 7;
        public static final int SlidingMenu_viewAbove = 1;
        public static final int SlidingMenu_viewBehind = 2;
    };
    public static final class menu {
        public static final int activity_forecast=0x7f0d0000;
        public static final int activity_main=0x7f0d0001;
    }
    public static final class layout {
        public static final int activity_location=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_settings=0x7f030002;
        public static final int activity_splash=0x7f030003;
        public static final int activity_themes=0x7f030004;
        public static final int dialog_about=0x7f030005;
        public static final int dialog_add_location=0x7f030006;
        public static final int dialog_delete_confirm=0x7f030007;
        public static final int dialog_show_popup=0x7f030008;
        public static final int fragment_choose_font_color=0x7f030009;
        public static final int fragment_choose_font_type=0x7f03000a;
        public static final int fragment_widget_large=0x7f03000b;
        public static final int fragment_widget_small=0x7f03000c;
        public static final int item_list_font_chooser=0x7f03000d;
        public static final int item_list_location=0x7f03000e;
        public static final int item_list_themes=0x7f03000f;
        public static final int lib_slidingmenu=0x7f030010;
        public static final int licence_dialog=0x7f030011;
        public static final int menu_location=0x7f030012;
        public static final int predictions_list_item=0x7f030013;
        public static final int widget_large_layout=0x7f030014;
        public static final int widget_small_layout=0x7f030015;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0c0000;
    }
    public static final class id {
        public static final int action_settings=0x7f0b0077;
        public static final int activity_location_adView=0x7f0b000d;
        public static final int activity_main_adView=0x7f0b0032;
        public static final int activity_options_adView=0x7f0b003a;
        public static final int add_location=0x7f0b0008;
        public static final int address=0x7f0b004a;
        public static final int bt_addlocation=0x7f0b006a;
        public static final int btn_next=0x7f0b003d;
        public static final int btn_refresh=0x7f0b0020;
        public static final int button_no=0x7f0b004b;
        public static final int button_ok=0x7f0b0048;
        public static final int button_yes=0x7f0b004c;
        public static final int custom_font_colour_bottom=0x7f0b0057;
        public static final int custom_font_colour_colour_view=0x7f0b0055;
        public static final int custom_font_colour_top=0x7f0b0056;
        public static final int font_chooser_list_item_bg=0x7f0b005d;
        public static final int font_chooser_list_item_root=0x7f0b005c;
        public static final int font_chooser_list_item_text_preview=0x7f0b005e;
        public static final int font_list_view=0x7f0b005a;
        public static final int fragment_font_color_btn_reset=0x7f0b0058;
        public static final int fragment_font_color_btn_set=0x7f0b0059;
        public static final int fragment_font_color_root=0x7f0b0054;
        public static final int fragment_widget_large_adView=0x7f0b0045;
        public static final int fullscreen=0x7f0b0003;
        public static final int imageView1=0x7f0b0047;
        public static final int img_wind_both=0x7f0b0016;
        public static final int lay_w_btn_refresh=0x7f0b0074;
        public static final int lay_w_txt_clock_img=0x7f0b0070;
        public static final int lay_w_txt_date_img=0x7f0b006f;
        public static final int lay_w_txt_description_img=0x7f0b0072;
        public static final int lay_w_txt_last_update_img=0x7f0b0075;
        public static final int lay_w_txt_location_img=0x7f0b006e;
        public static final int lay_w_txt_temp_img=0x7f0b0071;
        public static final int left=0x7f0b0001;
        public static final int listview_location=0x7f0b0069;
        public static final int loading_splash=0x7f0b003c;
        public static final int location_relative_layout=0x7f0b0005;
        public static final int locations_btn_add_loc=0x7f0b0007;
        public static final int locations_btn_back=0x7f0b0006;
        public static final int locations_click_wrapper=0x7f0b005f;
        public static final int locations_item_background=0x7f0b0060;
        public static final int locations_item_btn_delete_loc=0x7f0b0062;
        public static final int locations_item_txt_address=0x7f0b0064;
        public static final int locations_item_txt_temp=0x7f0b0063;
        public static final int locations_layout_left_empty_space=0x7f0b0061;
        public static final int locations_layout_right_empty_space=0x7f0b0065;
        public static final int locations_list_view_locations=0x7f0b000c;
        public static final int lyt_form=0x7f0b0049;
        public static final int lyt_progress=0x7f0b004d;
        public static final int lyt_w_bg_image=0x7f0b006d;
        public static final int lyt_w_weather_image=0x7f0b0073;
        public static final int main_img_small_1_weather=0x7f0b0023;
        public static final int main_img_small_2_weather=0x7f0b0026;
        public static final int main_img_small_3_weather=0x7f0b0029;
        public static final int main_img_small_4_weather=0x7f0b002c;
        public static final int main_img_small_5_weather=0x7f0b002f;
        public static final int main_img_weather_big=0x7f0b0010;
        public static final int main_img_wind=0x7f0b0017;
        public static final int main_relative_layout=0x7f0b000e;
        public static final int main_txt_description=0x7f0b0012;
        public static final int main_txt_humidity=0x7f0b0018;
        public static final int main_txt_humidity_value=0x7f0b0019;
        public static final int main_txt_last_update=0x7f0b0021;
        public static final int main_txt_last_update_value=0x7f0b0022;
        public static final int main_txt_location_name=0x7f0b000f;
        public static final int main_txt_pressure=0x7f0b001a;
        public static final int main_txt_pressure_value=0x7f0b001b;
        public static final int main_txt_sunrise=0x7f0b001d;
        public static final int main_txt_sunset=0x7f0b001c;
        public static final int main_txt_temp=0x7f0b0011;
        public static final int main_txt_temp_1=0x7f0b0024;
        public static final int main_txt_temp_1_day=0x7f0b0025;
        public static final int main_txt_temp_2=0x7f0b0027;
        public static final int main_txt_temp_2_day=0x7f0b0028;
        public static final int main_txt_temp_3=0x7f0b002a;
        public static final int main_txt_temp_3_day=0x7f0b002b;
        public static final int main_txt_temp_4=0x7f0b002d;
        public static final int main_txt_temp_4_day=0x7f0b002e;
        public static final int main_txt_temp_5=0x7f0b0030;
        public static final int main_txt_temp_5_day=0x7f0b0031;
        public static final int main_txt_wind=0x7f0b0014;
        public static final int main_txt_wind_value=0x7f0b0015;
        public static final int margin=0x7f0b0004;
        public static final int options_relative_layout=0x7f0b0033;
        public static final int popup_btn_ok=0x7f0b0053;
        public static final int popup_message=0x7f0b0052;
        public static final int popup_title=0x7f0b0051;
        public static final int product_name=0x7f0b006b;
        public static final int progressBar1=0x7f0b004e;
        public static final int right=0x7f0b0002;
        public static final int select_widget_l=0x7f0b0009;
        public static final int select_widget_s=0x7f0b000a;
        public static final int selected=0x7f0b0076;
        public static final int selected_view=0x7f0b0000;
        public static final int settings=0x7f0b000b;
        public static final int settings_btn_about=0x7f0b0037;
        public static final int settings_btn_back=0x7f0b0034;
        public static final int settings_btn_degrees=0x7f0b0035;
        public static final int settings_btn_licences=0x7f0b0036;
        public static final int settings_btn_more_apps=0x7f0b0039;
        public static final int settings_btn_rate=0x7f0b0038;
        public static final int slidingmenumain=0x7f0b0068;
        public static final int splash_ll_rotation_wrapper=0x7f0b003b;
        public static final int textView1=0x7f0b004f;
        public static final int theme_list_item_image=0x7f0b0067;
        public static final int theme_list_item_root=0x7f0b0066;
        public static final int themes_btn_back=0x7f0b003f;
        public static final int themes_btn_font_color=0x7f0b0041;
        public static final int themes_btn_font_type=0x7f0b0040;
        public static final int themes_footer=0x7f0b0043;
        public static final int themes_fragment_panel=0x7f0b0042;
        public static final int themes_header=0x7f0b0044;
        public static final int themes_list_view=0x7f0b005b;
        public static final int title=0x7f0b0046;
        public static final int tv_message=0x7f0b0050;
        public static final int txt_next_5_days=0x7f0b001e;
        public static final int view=0x7f0b001f;
        public static final int widget_large_relative_layout=0x7f0b003e;
        public static final int widget_root=0x7f0b006c;
        public static final int wind_and_speed=0x7f0b0013;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int add_location=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bg_item_loc=0x7f020003;
        public static final int bg_left=0x7f020004;
        public static final int bg_widget=0x7f020005;
        public static final int btn_font_selector=0x7f020006;
        public static final int btn_next=0x7f020007;
        public static final int close=0x7f020008;
        public static final int color_normal=0x7f020009;
        public static final int color_pressed=0x7f02000a;
        public static final int color_selector=0x7f02000b;
        public static final int edittext_style1=0x7f02000c;
        public static final int font_1=0x7f02000d;
        public static final int font_10=0x7f02000e;
        public static final int font_2=0x7f02000f;
        public static final int font_3=0x7f020010;
        public static final int font_4=0x7f020011;
        public static final int font_5=0x7f020012;
        public static final int font_6=0x7f020013;
        public static final int font_7=0x7f020014;
        public static final int font_8=0x7f020015;
        public static final int font_9=0x7f020016;
        public static final int font_normal=0x7f020017;
        public static final int font_pressed=0x7f020018;
        public static final int footer=0x7f020019;
        public static final int gradient_background=0x7f02001a;
        public static final int header=0x7f02001b;
        public static final int home=0x7f02001c;
        public static final int humidity=0x7f02001d;
        public static final int icon=0x7f02001e;
        public static final int info=0x7f02001f;
        public static final int layout_click=0x7f020020;
        public static final int line_anim=0x7f020021;
        public static final int loading=0x7f020022;
        public static final int loading_splash_1=0x7f020023;
        public static final int loading_splash_2=0x7f020024;
        public static final int loading_splash_3=0x7f020025;
        public static final int loading_splash_4=0x7f020026;
        public static final int more_apps=0x7f020027;
        public static final int next_5_days_location_bg=0x7f020028;
        public static final int pointer_arrows=0x7f020029;
        public static final int pointer_simple=0x7f02002a;
        public static final int pressure=0x7f02002b;
        public static final int rate=0x7f02002c;
        public static final int refresh=0x7f02002d;
        public static final int reset=0x7f02002e;
        public static final int selector_themes_list=0x7f02002f;
        public static final int set=0x7f020030;
        public static final int splash=0x7f020031;
        public static final int unit=0x7f020032;
        public static final int w_clear_day=0x7f020033;
        public static final int w_clear_night=0x7f020034;
        public static final int w_cloud=0x7f020035;
        public static final int w_fewcloud_day=0x7f020036;
        public static final int w_fewcloud_night=0x7f020037;
        public static final int w_mist=0x7f020038;
        public static final int w_rain=0x7f020039;
        public static final int w_shower_day=0x7f02003a;
        public static final int w_shower_night=0x7f02003b;
        public static final int w_small_clear=0x7f02003c;
        public static final int w_small_cloud=0x7f02003d;
        public static final int w_small_fewcloud=0x7f02003e;
        public static final int w_small_mist=0x7f02003f;
        public static final int w_small_rain=0x7f020040;
        public static final int w_small_shower=0x7f020041;
        public static final int w_small_snow=0x7f020042;
        public static final int w_small_thunderstorm=0x7f020043;
        public static final int w_snow=0x7f020044;
        public static final int w_thunderstorm=0x7f020045;
        public static final int widget_1=0x7f020046;
        public static final int widget_10=0x7f020047;
        public static final int widget_10_preview=0x7f020048;
        public static final int widget_11=0x7f020049;
        public static final int widget_11_preview=0x7f02004a;
        public static final int widget_12=0x7f02004b;
        public static final int widget_12_preview=0x7f02004c;
        public static final int widget_13=0x7f02004d;
        public static final int widget_13_preview=0x7f02004e;
        public static final int widget_14=0x7f02004f;
        public static final int widget_14_preview=0x7f020050;
        public static final int widget_15=0x7f020051;
        public static final int widget_15_preview=0x7f020052;
        public static final int widget_1_preview=0x7f020053;
        public static final int widget_2=0x7f020054;
        public static final int widget_2_preview=0x7f020055;
        public static final int widget_3=0x7f020056;
        public static final int widget_3_preview=0x7f020057;
        public static final int widget_4=0x7f020058;
        public static final int widget_4_preview=0x7f020059;
        public static final int widget_5=0x7f02005a;
        public static final int widget_5_preview=0x7f02005b;
        public static final int widget_6=0x7f02005c;
        public static final int widget_6_preview=0x7f02005d;
        public static final int widget_7=0x7f02005e;
        public static final int widget_7_preview=0x7f02005f;
        public static final int widget_8=0x7f020060;
        public static final int widget_8_preview=0x7f020061;
        public static final int widget_9=0x7f020062;
        public static final int widget_9_preview=0x7f020063;
        public static final int widget_blanco=0x7f020064;
        public static final int widget_blanco_preview=0x7f020065;
        public static final int widget_s_1=0x7f020066;
        public static final int widget_s_10=0x7f020067;
        public static final int widget_s_10_preview=0x7f020068;
        public static final int widget_s_11=0x7f020069;
        public static final int widget_s_11_preview=0x7f02006a;
        public static final int widget_s_12=0x7f02006b;
        public static final int widget_s_12_preview=0x7f02006c;
        public static final int widget_s_13=0x7f02006d;
        public static final int widget_s_13_preview=0x7f02006e;
        public static final int widget_s_14=0x7f02006f;
        public static final int widget_s_14_preview=0x7f020070;
        public static final int widget_s_15=0x7f020071;
        public static final int widget_s_15_preview=0x7f020072;
        public static final int widget_s_1_preview=0x7f020073;
        public static final int widget_s_2=0x7f020074;
        public static final int widget_s_2_preview=0x7f020075;
        public static final int widget_s_3=0x7f020076;
        public static final int widget_s_3_preview=0x7f020077;
        public static final int widget_s_4=0x7f020078;
        public static final int widget_s_4_preview=0x7f020079;
        public static final int widget_s_5=0x7f02007a;
        public static final int widget_s_5_preview=0x7f02007b;
        public static final int widget_s_6=0x7f02007c;
        public static final int widget_s_6_preview=0x7f02007d;
        public static final int widget_s_7=0x7f02007e;
        public static final int widget_s_7_preview=0x7f02007f;
        public static final int widget_s_8=0x7f020080;
        public static final int widget_s_8_preview=0x7f020081;
        public static final int widget_s_9=0x7f020082;
        public static final int widget_s_9_preview=0x7f020083;
        public static final int widget_s_blanco=0x7f020084;
        public static final int widget_s_blanco_preview=0x7f020085;
        public static final int wind=0x7f020086;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int gap=0x7f070002;
        public static final int gap_large=0x7f070003;
        public static final int gap_small=0x7f070004;
        public static final int header_footer_left_right_padding=0x7f070005;
        public static final int header_footer_top_bottom_padding=0x7f070006;
        public static final int indicator_corner_radius=0x7f070007;
        public static final int indicator_internal_padding=0x7f070008;
        public static final int indicator_right_padding=0x7f070009;
        public static final int location_list_delete_btn_width=0x7f07000a;
        public static final int location_list_item_height=0x7f07000b;
        public static final int location_list_left_empty_space_width=0x7f07000c;
        public static final int location_list_right_empty_space_width=0x7f07000d;
        public static final int location_list_text_size=0x7f07000e;
        public static final int main_btn_group_left_right_padding=0x7f07000f;
        public static final int main_loc_wid_l_wid_s_settings_size=0x7f070010;
        public static final int main_medium_padding=0x7f070011;
        public static final int main_next_5_days_padding=0x7f070012;
        public static final int main_small_padding=0x7f070013;
        public static final int main_tv_last_update_title_size=0x7f070014;
        public static final int main_tv_last_update_value_size=0x7f070015;
        public static final int main_tv_location_text_size=0x7f070016;
        public static final int main_tv_next_5_days_temp_items_text_size=0x7f070017;
        public static final int main_tv_next_5_days_text_size=0x7f070018;
        public static final int main_tv_sunrise_size=0x7f070019;
        public static final int main_tv_sunset_size=0x7f07001a;
        public static final int main_tv_temp_description_size=0x7f07001b;
        public static final int main_tv_temp_text_size=0x7f07001c;
        public static final int main_tv_wind_hum_pressure_size=0x7f07001d;
        public static final int main_weather_small_inner_pic_padding=0x7f07001e;
        public static final int radius=0x7f07001f;
        public static final int text=0x7f070020;
        public static final int widget_clock_padding=0x7f070021;
        public static final int widget_text_size=0x7f070022;
        public static final int widget_text_size_large=0x7f070024;
        public static final int widget_text_size_large_x2=0x7f070025;
        public static final int widget_text_size_medium=0x7f070026;
        public static final int widget_text_size_medium_x2=0x7f070027;
        public static final int widget_text_size_small=0x7f070023;
        public static final int widget_text_size_small_x2=0x7f070028;
        public static final int widget_text_size_x2=0x7f070029;
    }
    public static final class color {
        public static final int AliceBlue=0x7f0a0000;
        public static final int AntiqueWhite=0x7f0a0001;
        public static final int Aqua=0x7f0a0002;
        public static final int Aquamarine=0x7f0a0003;
        public static final int Azure=0x7f0a0004;
        public static final int Beige=0x7f0a0005;
        public static final int Bisque=0x7f0a0006;
        public static final int Black=0x7f0a0007;
        public static final int BlanchedAlmond=0x7f0a0008;
        public static final int Blue=0x7f0a0009;
        public static final int BlueViolet=0x7f0a000a;
        public static final int Brown=0x7f0a000b;
        public static final int BurlyWood=0x7f0a000c;
        public static final int CadetBlue=0x7f0a000d;
        public static final int Chartreuse=0x7f0a000e;
        public static final int Chocolate=0x7f0a000f;
        public static final int Coral=0x7f0a0010;
        public static final int CornflowerBlue=0x7f0a0011;
        public static final int Cornsilk=0x7f0a0012;
        public static final int Crimson=0x7f0a0013;
        public static final int Cyan=0x7f0a0014;
        public static final int DarkBlue=0x7f0a0015;
        public static final int DarkCyan=0x7f0a0016;
        public static final int DarkGoldenrod=0x7f0a0017;
        public static final int DarkGray=0x7f0a0018;
        public static final int DarkGreen=0x7f0a0019;
        public static final int DarkKhaki=0x7f0a001a;
        public static final int DarkMagenta=0x7f0a001b;
        public static final int DarkOliveGreen=0x7f0a001c;
        public static final int DarkOrange=0x7f0a001d;
        public static final int DarkOrchid=0x7f0a001e;
        public static final int DarkRed=0x7f0a001f;
        public static final int DarkSalmon=0x7f0a0020;
        public static final int DarkSeaGreen=0x7f0a0021;
        public static final int DarkSlateBlue=0x7f0a0022;
        public static final int DarkSlateGray=0x7f0a0023;
        public static final int DarkTurquoise=0x7f0a0024;
        public static final int DarkViolet=0x7f0a0025;
        public static final int DeepPink=0x7f0a0026;
        public static final int DeepSkyBlue=0x7f0a0027;
        public static final int DimGray=0x7f0a0028;
        public static final int DodgerBlue=0x7f0a0029;
        public static final int FireBrick=0x7f0a002a;
        public static final int FloralWhite=0x7f0a002b;
        public static final int ForestGreen=0x7f0a002c;
        public static final int Fuchsia=0x7f0a002d;
        public static final int Gainsboro=0x7f0a002e;
        public static final int GhostWhite=0x7f0a002f;
        public static final int Gold=0x7f0a0030;
        public static final int Goldenrod=0x7f0a0031;
        public static final int Gray=0x7f0a0032;
        public static final int Green=0x7f0a0033;
        public static final int GreenYellow=0x7f0a0034;
        public static final int Honeydew=0x7f0a0035;
        public static final int HotPink=0x7f0a0036;
        public static final int IndianRed=0x7f0a0037;
        public static final int Indigo=0x7f0a0038;
        public static final int Ivory=0x7f0a0039;
        public static final int Khaki=0x7f0a003a;
        public static final int Lavender=0x7f0a003b;
        public static final int LavenderBlush=0x7f0a003c;
        public static final int LawnGreen=0x7f0a003d;
        public static final int LemonChiffon=0x7f0a003e;
        public static final int LightBlue=0x7f0a003f;
        public static final int LightCoral=0x7f0a0040;
        public static final int LightCyan=0x7f0a0041;
        public static final int LightGoldenrodYellow=0x7f0a0042;
        public static final int LightGreen=0x7f0a0043;
        public static final int LightGrey=0x7f0a0044;
        public static final int LightPink=0x7f0a0045;
        public static final int LightSalmon=0x7f0a0046;
        public static final int LightSeaGreen=0x7f0a0047;
        public static final int LightSkyBlue=0x7f0a0048;
        public static final int LightSlateGray=0x7f0a0049;
        public static final int LightSteelBlue=0x7f0a004a;
        public static final int LightYellow=0x7f0a004b;
        public static final int Lime=0x7f0a004c;
        public static final int LimeGreen=0x7f0a004d;
        public static final int Linen=0x7f0a004e;
        public static final int Magenta=0x7f0a004f;
        public static final int Maroon=0x7f0a0050;
        public static final int MediumAquamarine=0x7f0a0051;
        public static final int MediumBlue=0x7f0a0052;
        public static final int MediumOrchid=0x7f0a0053;
        public static final int MediumPurple=0x7f0a0054;
        public static final int MediumSeaGreen=0x7f0a0055;
        public static final int MediumSlateBlue=0x7f0a0056;
        public static final int MediumSpringGreen=0x7f0a0057;
        public static final int MediumTurquoise=0x7f0a0058;
        public static final int MediumVioletRed=0x7f0a0059;
        public static final int MidnightBlue=0x7f0a005a;
        public static final int MintCream=0x7f0a005b;
        public static final int MistyRose=0x7f0a005c;
        public static final int Moccasin=0x7f0a005d;
        public static final int NavajoWhite=0x7f0a005e;
        public static final int Navy=0x7f0a005f;
        public static final int OldLace=0x7f0a0060;
        public static final int Olive=0x7f0a0061;
        public static final int OliveDrab=0x7f0a0062;
        public static final int Orange=0x7f0a0063;
        public static final int OrangeRed=0x7f0a0064;
        public static final int Orchid=0x7f0a0065;
        public static final int PaleGoldenrod=0x7f0a0066;
        public static final int PaleGreen=0x7f0a0067;
        public static final int PaleTurquoise=0x7f0a0068;
        public static final int PaleVioletRed=0x7f0a0069;
        public static final int PapayaWhip=0x7f0a006a;
        public static final int PeachPuff=0x7f0a006b;
        public static final int Peru=0x7f0a006c;
        public static final int Pink=0x7f0a006d;
        public static final int Plum=0x7f0a006e;
        public static final int PowderBlue=0x7f0a006f;
        public static final int Purple=0x7f0a0070;
        public static final int Red=0x7f0a0071;
        public static final int RosyBrown=0x7f0a0072;
        public static final int RoyalBlue=0x7f0a0073;
        public static final int SaddleBrown=0x7f0a0074;
        public static final int Salmon=0x7f0a0075;
        public static final int SandyBrown=0x7f0a0076;
        public static final int SeaGreen=0x7f0a0077;
        public static final int Seashell=0x7f0a0078;
        public static final int Sienna=0x7f0a0079;
        public static final int Silver=0x7f0a007a;
        public static final int SkyBlue=0x7f0a007b;
        public static final int SlateBlue=0x7f0a007c;
        public static final int SlateGray=0x7f0a007d;
        public static final int Snow=0x7f0a007e;
        public static final int SpringGreen=0x7f0a007f;
        public static final int SteelBlue=0x7f0a0080;
        public static final int Tan=0x7f0a0081;
        public static final int Teal=0x7f0a0082;
        public static final int Thistle=0x7f0a0083;
        public static final int Tomato=0x7f0a0084;
        public static final int Turquoise=0x7f0a0085;
        public static final int Violet=0x7f0a0086;
        public static final int Wheat=0x7f0a0087;
        public static final int White=0x7f0a0088;
        public static final int WhiteSmoke=0x7f0a0089;
        public static final int Yellow=0x7f0a008a;
        public static final int YellowGreen=0x7f0a008b;
        public static final int aqua=0x7f0a008c;
        public static final int bg_slidemenu=0x7f0a008d;
        public static final int black=0x7f0a008e;
        public static final int blue=0x7f0a008f;
        public static final int button_press=0x7f0a0090;
        public static final int counter_text_bg=0x7f0a0091;
        public static final int counter_text_color=0x7f0a0092;
        public static final int fuchsia=0x7f0a0093;
        public static final int gray=0x7f0a0094;
        public static final int green=0x7f0a0095;
        public static final int grey=0x7f0a0096;
        public static final int lime=0x7f0a0097;
        public static final int list_background=0x7f0a0098;
        public static final int list_background_pressed=0x7f0a0099;
        public static final int list_divider=0x7f0a009a;
        public static final int list_item_title=0x7f0a009b;
        public static final int main_blue=0x7f0a009c;
        public static final int main_green=0x7f0a009d;
        public static final int main_red=0x7f0a009e;
        public static final int main_some_kind_of_transparent_white=0x7f0a009f;
        public static final int main_yellow=0x7f0a00a0;
        public static final int maroon=0x7f0a00a1;
        public static final int navy=0x7f0a00a2;
        public static final int olive=0x7f0a00a3;
        public static final int picker_background=0x7f0a00a4;
        public static final int purple=0x7f0a00a5;
        public static final int red=0x7f0a00a6;
        public static final int selector_background=0x7f0a00a7;
        public static final int selector_font_background=0x7f0a00a8;
        public static final int silver=0x7f0a00a9;
        public static final int soft_grey=0x7f0a00aa;
        public static final int soft_grey2=0x7f0a00ab;
        public static final int teal=0x7f0a00ac;
        public static final int translucent_black=0x7f0a00ad;
        public static final int translucent_black_light=0x7f0a00ae;
        public static final int translucent_white=0x7f0a00af;
        public static final int white=0x7f0a00b0;
        public static final int yellow=0x7f0a00b1;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int behindOffset=0x7f010009;
        public static final int behindScrollScale=0x7f01000b;
        public static final int behindWidth=0x7f01000a;
        public static final int fadeDegree=0x7f010011;
        public static final int fadeEnabled=0x7f010010;
        public static final int lockPointerInBounds=0x7f010005;
        public static final int mode=0x7f010006;
        public static final int pointerDrawable=0x7f010003;
        public static final int radius=0x7f010004;
        public static final int selectorDrawable=0x7f010013;
        public static final int selectorEnabled=0x7f010012;
        public static final int shadowDrawable=0x7f01000e;
        public static final int shadowWidth=0x7f01000f;
        public static final int touchModeAbove=0x7f01000c;
        public static final int touchModeBehind=0x7f01000d;
        public static final int viewAbove=0x7f010007;
        public static final int viewBehind=0x7f010008;
    }
    public static final class array {
        public static final int color_weather=0x7f090000;
        public static final int string_unit=0x7f090001;
    }
    public static final class anim {
        public static final int rotate=0x7f040000;
    }
}
