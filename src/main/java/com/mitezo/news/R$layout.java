package com.mitezo.news;

/**
 * Layout resource ids. Each value packs three parts: the top byte 0x7f is the app's own package,
 * the next byte 0x0b is the layout type shared by every field here, and the low 16 bits are the
 * entry index. For example, 0x7f0b0049 splits into 0x7f, 0x0b and 0x0049, which is entry 73. These
 * fields are static final ints set from literals, so Java copies the number into every class that
 * reads them at compile time. Changing a value here without rebuilding those classes leaves them
 * holding the old id.
 */
public final class R$layout {
    /**
     * Indices start at 0 and rise by exactly one per field, with no gaps, in the order the names
     * sort. Even the first id, 0x7f0b0000, is non-zero, and 0 is never a resource id, so callers
     * can use 0 to mean "no layout". An id is a key into the resource table packaged with this
     * same build, so an id stored outside the app must not be read back against a different build.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_menu_item_layout = 0x7f0b0002;
    public static final int abc_action_menu_layout = 0x7f0b0003;
    public static final int abc_action_mode_bar = 0x7f0b0004;
    public static final int abc_action_mode_close_item_material = 0x7f0b0005;
    public static final int abc_activity_chooser_view = 0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
    public static final int abc_alert_dialog_material = 0x7f0b0009;
    public static final int abc_alert_dialog_title_material = 0x7f0b000a;
    public static final int abc_dialog_title_material = 0x7f0b000b;
    public static final int abc_expanded_menu_layout = 0x7f0b000c;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
    public static final int abc_list_menu_item_icon = 0x7f0b000e;
    public static final int abc_list_menu_item_layout = 0x7f0b000f;
    public static final int abc_list_menu_item_radio = 0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
    public static final int abc_popup_menu_item_layout = 0x7f0b0012;
    public static final int abc_screen_content_include = 0x7f0b0013;
    public static final int abc_screen_simple = 0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
    public static final int abc_screen_toolbar = 0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
    public static final int abc_search_view = 0x7f0b0018;
    public static final int abc_select_dialog_material = 0x7f0b0019;
    public static final int abc_tooltip = 0x7f0b001a;
    /**
     * The first name after the abc_ group sits at index 0x001b, which is 27, so that group holds
     * 27 entries, 0 through 26.
     */
    public static final int act_big_images_page = 0x7f0b001b;
    public static final int act_comment_list = 0x7f0b001c;
    public static final int act_delete_big_images_page = 0x7f0b001d;
    public static final int act_demand_page = 0x7f0b001e;
    public static final int act_edit_user_info = 0x7f0b001f;
    public static final int act_fm_detail = 0x7f0b0020;
    public static final int act_images_page = 0x7f0b0021;
    public static final int act_live_detail = 0x7f0b0022;
    public static final int act_login = 0x7f0b0023;
    public static final int act_my_order = 0x7f0b0024;
    public static final int act_news_page = 0x7f0b0025;
    public static final int act_register = 0x7f0b0026;
    public static final int act_reset_password = 0x7f0b0027;
    public static final int act_strategy_page = 0x7f0b0028;
    public static final int act_updata_photo = 0x7f0b0029;
    public static final int act_videos_page_full_screen = 0x7f0b002a;
    public static final int act_vote_and_activity = 0x7f0b002b;
    public static final int act_webview = 0x7f0b002c;
    public static final int act_zhibo = 0x7f0b002d;
    /**
     * Plain character order decides the sequence. act_zhibo at 0x2d comes before activity_about_us
     * at 0x2e because '_' (0x5f) sorts below 'i' (0x69) at the fourth character, so every act_
     * name comes before every activity_ name.
     */
    public static final int activity_about_us = 0x7f0b002e;
    public static final int activity_bind_phone = 0x7f0b002f;
    public static final int activity_browse_record = 0x7f0b0030;
    public static final int activity_camera = 0x7f0b0031;
    public static final int activity_capture = 0x7f0b0032;
    public static final int activity_change_secret = 0x7f0b0033;
    public static final int activity_choose = 0x7f0b0034;
    public static final int activity_choose_plate = 0x7f0b0035;
    public static final int activity_choose_topic = 0x7f0b0036;
    public static final int activity_city_head_line = 0x7f0b0037;
    public static final int activity_city_topic = 0x7f0b0038;
    public static final int activity_coin_details = 0x7f0b0039;
    public static final int activity_collects = 0x7f0b003a;
    public static final int activity_depart_file_list = 0x7f0b003b;
    public static final int activity_depart_list = 0x7f0b003c;
    public static final int activity_department_detail = 0x7f0b003d;
    public static final int activity_endisable_service = 0x7f0b003e;
    public static final int activity_entry = 0x7f0b003f;
    public static final int activity_expert_ranking = 0x7f0b0040;
    public static final int activity_feed_back = 0x7f0b0041;
    public static final int activity_file_detail = 0x7f0b0042;
    public static final int activity_filter_list = 0x7f0b0043;
    public static final int activity_first_cancle = 0x7f0b0044;
    public static final int activity_hot_poster = 0x7f0b0045;
    public static final int activity_information = 0x7f0b0046;
    public static final int activity_invite = 0x7f0b0047;
    public static final int activity_join_list = 0x7f0b0048;
    /**
     * Indices follow name order with no gaps, so adding or removing a layout whose name sorts
     * earlier moves every later index. One extra name ahead of activity_main would turn it from
     * 0x7f0b0049 into 0x7f0b004a, so refer to layouts by field name, never by number.
     */
    public static final int activity_main = 0x7f0b0049;
    public static final int activity_map = 0x7f0b004a;
    public static final int activity_medialist = 0x7f0b004b;
    public static final int activity_mipush_test = 0x7f0b004c;
    public static final int activity_my_attention = 0x7f0b004d;
    public static final int activity_my_award = 0x7f0b004e;
    public static final int activity_my_collect = 0x7f0b004f;
    public static final int activity_my_politics = 0x7f0b0050;
    public static final int activity_nearby = 0x7f0b0051;
    public static final int activity_notice_setting = 0x7f0b0052;
    public static final int activity_notice_setting_detail = 0x7f0b0053;
    public static final int activity_notice_system_second = 0x7f0b0054;
    public static final int activity_people_list = 0x7f0b0055;
    public static final int activity_personal_home_page = 0x7f0b0056;
    public static final int activity_picture_play_audio = 0x7f0b0057;
    public static final int activity_plate_detail = 0x7f0b0058;
    public static final int activity_play_score = 0x7f0b0059;
    public static final int activity_politics_comment = 0x7f0b005a;
    public static final int activity_politics_depart = 0x7f0b005b;
    public static final int activity_politics_detail = 0x7f0b005c;
    public static final int activity_politics_first = 0x7f0b005d;
    public static final int activity_politics_rank = 0x7f0b005e;
    public static final int activity_politics_second = 0x7f0b005f;
    public static final int activity_poster_detail = 0x7f0b0060;
    public static final int activity_praise_list = 0x7f0b0061;
    public static final int activity_search = 0x7f0b0062;
    public static final int activity_second_cancle = 0x7f0b0063;
    public static final int activity_send_poster = 0x7f0b0064;
    public static final int activity_setting = 0x7f0b0065;
    public static final int activity_shop_detial = 0x7f0b0066;
    public static final int activity_special = 0x7f0b0067;
    public static final int activity_special_new = 0x7f0b0068;
    public static final int activity_splan = 0x7f0b0069;
    public static final int activity_store_detail = 0x7f0b006a;
    public static final int activity_strategy_list = 0x7f0b006b;
    public static final int activity_sub_home_page = 0x7f0b006c;
    public static final int activity_topic_detail = 0x7f0b006d;
    public static final int activity_umeng_notify_click = 0x7f0b006e;
    public static final int activity_video_page = 0x7f0b006f;
    public static final int activity_vote_and = 0x7f0b0070;
    /**
     * banner at 0x71 (113) is the first name starting with 'b'. The activity_ names therefore run
     * from 0x2e to 0x70: 112 - 46 + 1 = 67 entries.
     */
    public static final int banner = 0x7f0b0071;
    public static final int camera_view = 0x7f0b0072;
    public static final int design_bottom_navigation_item = 0x7f0b0073;
    public static final int design_bottom_sheet_dialog = 0x7f0b0074;
    public static final int design_layout_snackbar = 0x7f0b0075;
    public static final int design_layout_snackbar_include = 0x7f0b0076;
    public static final int design_layout_tab_icon = 0x7f0b0077;
    public static final int design_layout_tab_text = 0x7f0b0078;
    public static final int design_menu_item_action_area = 0x7f0b0079;
    public static final int design_navigation_item = 0x7f0b007a;
    public static final int design_navigation_item_header = 0x7f0b007b;
    public static final int design_navigation_item_separator = 0x7f0b007c;
    public static final int design_navigation_item_subheader = 0x7f0b007d;
    public static final int design_navigation_menu = 0x7f0b007e;
    public static final int design_navigation_menu_item = 0x7f0b007f;
    public static final int design_text_input_password_icon = 0x7f0b0080;
    public static final int dialog_sex_choose = 0x7f0b0081;
    public static final int exo_list_divider = 0x7f0b0082;
    public static final int exo_playback_control_view = 0x7f0b0083;
    public static final int exo_player_control_view = 0x7f0b0084;
    public static final int exo_player_view = 0x7f0b0085;
    public static final int exo_simple_player_view = 0x7f0b0086;
    public static final int exo_track_selection_dialog = 0x7f0b0087;
    public static final int fragment_channel_select = 0x7f0b0088;
    public static final int fragment_city_life = 0x7f0b0089;
    public static final int fragment_find = 0x7f0b008a;
    public static final int fragment_find_new = 0x7f0b008b;
    public static final int fragment_home_media = 0x7f0b008c;
    public static final int fragment_knock = 0x7f0b008d;
    public static final int fragment_list_view = 0x7f0b008e;
    public static final int fragment_main_find = 0x7f0b008f;
    public static final int fragment_main_group = 0x7f0b0090;
    /**
     * fragment_main_group1 directly follows fragment_main_group (0x90, then 0x91). A name that is
     * a prefix of another sorts first, so here each suffixed variant lands right after its base
     * name, as item_politics_child1 and vw_focus_round1 also do.
     */
    public static final int fragment_main_group1 = 0x7f0b0091;
    public static final int fragment_main_index = 0x7f0b0092;
    public static final int fragment_main_index1 = 0x7f0b0093;
    public static final int fragment_main_index2 = 0x7f0b0094;
    public static final int fragment_main_information = 0x7f0b0095;
    public static final int fragment_main_personal = 0x7f0b0096;
    public static final int fragment_map = 0x7f0b0097;
    public static final int fragment_media = 0x7f0b0098;
    public static final int fragment_media_webview = 0x7f0b0099;
    public static final int fragment_news_child = 0x7f0b009a;
    public static final int fragment_news_main = 0x7f0b009b;
    public static final int fragment_news_main1 = 0x7f0b009c;
    public static final int fragment_politics_child = 0x7f0b009d;
    public static final int fragment_politics_index = 0x7f0b009e;
    public static final int fragment_recycler_view = 0x7f0b009f;
    public static final int fragment_refresh_recycler_view = 0x7f0b00a0;
    public static final int fragment_subscribe = 0x7f0b00a1;
    public static final int fragment_utils = 0x7f0b00a2;
    public static final int fragment_zhibo_chat = 0x7f0b00a3;
    public static final int fragment_zhibo_news = 0x7f0b00a4;
    /**
     * framgent_brief_intro at 0xa5 sorts after every fragment_ name because 'g' (0x67) is below
     * 'm' (0x6d) at the fourth character. Code that refers to it must use this exact spelling.
     */
    public static final int framgent_brief_intro = 0x7f0b00a5;
    public static final int framgent_leave_word = 0x7f0b00a6;
    public static final int grid_item_image = 0x7f0b00a7;
    public static final int header = 0x7f0b00a8;
    public static final int hms_download_progress = 0x7f0b00a9;
    public static final int indicator_sliding_page_tab = 0x7f0b00aa;
    public static final int item_add_attention = 0x7f0b00ab;
    public static final int item_add_collect = 0x7f0b00ac;
    public static final int item_award_list = 0x7f0b00ad;
    public static final int item_card_tag = 0x7f0b00ae;
    public static final int item_choose_depart_layout = 0x7f0b00af;
    public static final int item_choose_layout = 0x7f0b00b0;
    public static final int item_city_head_line = 0x7f0b00b1;
    public static final int item_depart_file_list = 0x7f0b00b2;
    public static final int item_list_view_swipe = 0x7f0b00b3;
    public static final int item_live_list = 0x7f0b00b4;
    public static final int item_media = 0x7f0b00b5;
    public static final int item_money_notice = 0x7f0b00b6;
    public static final int item_my_order = 0x7f0b00b7;
    public static final int item_my_phote = 0x7f0b00b8;
    public static final int item_nearby_user = 0x7f0b00b9;
    public static final int item_notice_comment = 0x7f0b00ba;
    public static final int item_notice_meeting = 0x7f0b00bb;
    public static final int item_notice_notice = 0x7f0b00bc;
    public static final int item_notice_politics = 0x7f0b00bd;
    public static final int item_notice_user = 0x7f0b00be;
    public static final int item_photo_image = 0x7f0b00bf;
    public static final int item_play_love = 0x7f0b00c0;
    public static final int item_poi_address = 0x7f0b00c1;
    public static final int item_politics_child = 0x7f0b00c2;
    public static final int item_politics_child1 = 0x7f0b00c3;
    public static final int item_politics_depart = 0x7f0b00c4;
    public static final int item_politics_focus = 0x7f0b00c5;
    public static final int item_politics_notice = 0x7f0b00c6;
    public static final int item_politics_rank = 0x7f0b00c7;
    public static final int item_program_grid_item = 0x7f0b00c8;
    public static final int item_program_header = 0x7f0b00c9;
    public static final int item_program_list_item = 0x7f0b00ca;
    public static final int item_program_live = 0x7f0b00cb;
    public static final int item_recycler_view_header = 0x7f0b00cc;
    public static final int item_rich_image_view = 0x7f0b00cd;
    public static final int item_rich_text_view = 0x7f0b00ce;
    public static final int item_riches_ranking = 0x7f0b00cf;
    public static final int item_special_page_header = 0x7f0b00d0;
    public static final int item_task_type = 0x7f0b00d1;
    public static final int item_util_footer_view = 0x7f0b00d2;
    public static final int item_vertical_header = 0x7f0b00d3;
    public static final int item_video_page_header = 0x7f0b00d4;
    public static final int item_video_page_item = 0x7f0b00d5;
    public static final int jz_dialog_brightness = 0x7f0b00d6;
    public static final int jz_dialog_progress = 0x7f0b00d7;
    public static final int jz_dialog_volume = 0x7f0b00d8;
    public static final int jz_layout_clarity = 0x7f0b00d9;
    public static final int jz_layout_clarity_item = 0x7f0b00da;
    public static final int jz_layout_std = 0x7f0b00db;
    public static final int layout_choose_image = 0x7f0b00dc;
    public static final int layout_choose_image_cirlce = 0x7f0b00dd;
    public static final int layout_choose_picker = 0x7f0b00de;
    public static final int layout_empty_purse = 0x7f0b00df;
    public static final int layout_header = 0x7f0b00e0;
    public static final int layout_sub_header = 0x7f0b00e1;
    public static final int list_item_article = 0x7f0b00e2;
    public static final int list_item_pop = 0x7f0b00e3;
    public static final int md_dialog_basic = 0x7f0b00e4;
    public static final int md_dialog_custom = 0x7f0b00e5;
    public static final int md_dialog_input = 0x7f0b00e6;
    public static final int md_dialog_list = 0x7f0b00e7;
    public static final int md_dialog_progress = 0x7f0b00e8;
    public static final int md_dialog_progress_indeterminate = 0x7f0b00e9;
    public static final int md_dialog_progress_indeterminate_horizontal = 0x7f0b00ea;
    public static final int md_listitem = 0x7f0b00eb;
    public static final int md_listitem_multichoice = 0x7f0b00ec;
    public static final int md_listitem_singlechoice = 0x7f0b00ed;
    public static final int md_stub_actionbuttons = 0x7f0b00ee;
    public static final int md_stub_progress = 0x7f0b00ef;
    public static final int md_stub_progress_indeterminate = 0x7f0b00f0;
    public static final int md_stub_progress_indeterminate_horizontal = 0x7f0b00f1;
    public static final int md_stub_titleframe = 0x7f0b00f2;
    public static final int md_stub_titleframe_lesspadding = 0x7f0b00f3;
    public static final int notification_action = 0x7f0b00f4;
    public static final int notification_action_tombstone = 0x7f0b00f5;
    public static final int notification_media_action = 0x7f0b00f6;
    public static final int notification_media_cancel_action = 0x7f0b00f7;
    public static final int notification_template_big_media = 0x7f0b00f8;
    public static final int notification_template_big_media_custom = 0x7f0b00f9;
    public static final int notification_template_big_media_narrow = 0x7f0b00fa;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b00fb;
    public static final int notification_template_custom_big = 0x7f0b00fc;
    public static final int notification_template_icon_group = 0x7f0b00fd;
    public static final int notification_template_lines_media = 0x7f0b00fe;
    public static final int notification_template_media = 0x7f0b00ff;
    /**
     * At 0x0100 the index carries past 0xff into the upper half of the low 16 bits, while the type
     * byte 0x0b stays the same. The index can reach 0xffff, so 65536 layouts fit before anything
     * would spill into the type byte.
     */
    public static final int notification_template_media_custom = 0x7f0b0100;
    public static final int notification_template_part_chronometer = 0x7f0b0101;
    public static final int notification_template_part_time = 0x7f0b0102;
    public static final int pager_navigator_layout = 0x7f0b0103;
    public static final int pager_navigator_layout_no_scroll = 0x7f0b0104;
    public static final int picture_activity_external_preview = 0x7f0b0105;
    public static final int picture_activity_video_play = 0x7f0b0106;
    public static final int picture_album_folder_item = 0x7f0b0107;
    public static final int picture_alert_dialog = 0x7f0b0108;
    public static final int picture_audio_dialog = 0x7f0b0109;
    public static final int picture_camera_pop_layout = 0x7f0b010a;
    public static final int picture_empty = 0x7f0b010b;
    public static final int picture_image_grid_item = 0x7f0b010c;
    public static final int picture_image_preview = 0x7f0b010d;
    public static final int picture_item_camera = 0x7f0b010e;
    public static final int picture_preview = 0x7f0b010f;
    public static final int picture_selector = 0x7f0b0110;
    public static final int picture_title_bar = 0x7f0b0111;
    public static final int picture_wind_base_dialog_xml = 0x7f0b0112;
    public static final int picture_window_folder = 0x7f0b0113;
    public static final int poiaroundsearch_activity = 0x7f0b0114;
    public static final int popup_list = 0x7f0b0115;
    public static final int recycle_item_newpost = 0x7f0b0116;
    public static final int recyclerview_friend_list_item = 0x7f0b0117;
    public static final int select_dialog_item_material = 0x7f0b0118;
    public static final int select_dialog_multichoice_material = 0x7f0b0119;
    public static final int select_dialog_singlechoice_material = 0x7f0b011a;
    public static final int sliding_card_root = 0x7f0b011b;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b011c;
    public static final int tab_item = 0x7f0b011d;
    public static final int tab_item_blod = 0x7f0b011e;
    public static final int tab_item_index = 0x7f0b011f;
    public static final int ucrop_activity_photobox = 0x7f0b0120;
    public static final int ucrop_aspect_ratio = 0x7f0b0121;
    public static final int ucrop_controls = 0x7f0b0122;
    public static final int ucrop_layout_rotate_wheel = 0x7f0b0123;
    public static final int ucrop_layout_scale_wheel = 0x7f0b0124;
    public static final int ucrop_picture_activity_multi_cutting = 0x7f0b0125;
    public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0b0126;
    public static final int ucrop_view = 0x7f0b0127;
    public static final int upsdk_app_dl_progress_dialog = 0x7f0b0128;
    public static final int upsdk_ota_update_view = 0x7f0b0129;
    public static final int vw_active_list_item = 0x7f0b012a;
    public static final int vw_activity_map_item = 0x7f0b012b;
    public static final int vw_award = 0x7f0b012c;
    public static final int vw_base_loading = 0x7f0b012d;
    public static final int vw_card_ad_app = 0x7f0b012e;
    public static final int vw_card_aud = 0x7f0b012f;
    public static final int vw_card_big_image = 0x7f0b0130;
    public static final int vw_card_big_images = 0x7f0b0131;
    public static final int vw_card_big_video = 0x7f0b0132;
    public static final int vw_card_no_img = 0x7f0b0133;
    public static final int vw_card_small_image = 0x7f0b0134;
    public static final int vw_card_small_images = 0x7f0b0135;
    public static final int vw_card_special_small_image = 0x7f0b0136;
    public static final int vw_card_swipe_no_img = 0x7f0b0137;
    public static final int vw_card_swipe_small_image = 0x7f0b0138;
    public static final int vw_channel_image_view = 0x7f0b0139;
    public static final int vw_channel_select_item = 0x7f0b013a;
    public static final int vw_channel_view = 0x7f0b013b;
    public static final int vw_city_strategy = 0x7f0b013c;
    public static final int vw_city_topic_item = 0x7f0b013d;
    public static final int vw_city_topic_list_item = 0x7f0b013e;
    public static final int vw_close_open_message_item = 0x7f0b013f;
    public static final int vw_comment = 0x7f0b0140;
    public static final int vw_common_bottom_bar_footer = 0x7f0b0141;
    public static final int vw_content_type_dialog = 0x7f0b0142;
    public static final int vw_custom_media_controller = 0x7f0b0143;
    public static final int vw_custom_media_controller_live = 0x7f0b0144;
    public static final int vw_delete_view = 0x7f0b0145;
    public static final int vw_dialog_common = 0x7f0b0146;
    public static final int vw_dialog_list_divider = 0x7f0b0147;
    public static final int vw_dialog_list_item = 0x7f0b0148;
    public static final int vw_dialog_privacy = 0x7f0b0149;
    public static final int vw_dialog_single_choice = 0x7f0b014a;
    public static final int vw_dialog_tips = 0x7f0b014b;
    public static final int vw_dialog_title = 0x7f0b014c;
    public static final int vw_edit_name_dialog = 0x7f0b014d;
    public static final int vw_empty = 0x7f0b014e;
    public static final int vw_empty_order = 0x7f0b014f;
    public static final int vw_empty_shop = 0x7f0b0150;
    public static final int vw_error = 0x7f0b0151;
    public static final int vw_focus_round = 0x7f0b0152;
    public static final int vw_focus_round1 = 0x7f0b0153;
    public static final int vw_follow_list_item = 0x7f0b0154;
    public static final int vw_get_success = 0x7f0b0155;
    public static final int vw_header_pager_item = 0x7f0b0156;
    public static final int vw_header_politics_child = 0x7f0b0157;
    public static final int vw_header_politics_detail = 0x7f0b0158;
    public static final int vw_horizontal_life_channel = 0x7f0b0159;
    public static final int vw_hot_post_item = 0x7f0b015a;
    public static final int vw_hot_poster = 0x7f0b015b;
    public static final int vw_image = 0x7f0b015c;
    public static final int vw_image_item = 0x7f0b015d;
    public static final int vw_image_item_recommend = 0x7f0b015e;
    public static final int vw_images_item = 0x7f0b015f;
    public static final int vw_index_header = 0x7f0b0160;
    public static final int vw_index_swift_view = 0x7f0b0161;
    public static final int vw_item_card_image = 0x7f0b0162;
    public static final int vw_item_focus_image = 0x7f0b0163;
    public static final int vw_item_focus_image1 = 0x7f0b0164;
    public static final int vw_item_focus_image2 = 0x7f0b0165;
    public static final int vw_item_focus_image3 = 0x7f0b0166;
    public static final int vw_item_focus_image4 = 0x7f0b0167;
    public static final int vw_item_focus_image_live = 0x7f0b0168;
    public static final int vw_item_focus_image_plate = 0x7f0b0169;
    public static final int vw_item_focus_image_swift = 0x7f0b016a;
    public static final int vw_item_focus_text_swift = 0x7f0b016b;
    public static final int vw_item_politics_detail_comment = 0x7f0b016c;
    public static final int vw_item_score_list = 0x7f0b016d;
    public static final int vw_item_text = 0x7f0b016e;
    public static final int vw_item_thread_detail_comment = 0x7f0b016f;
    public static final int vw_live_common_item = 0x7f0b0170;
    public static final int vw_load_more = 0x7f0b0171;
    public static final int vw_login_dialog = 0x7f0b0172;
    public static final int vw_map_article_window = 0x7f0b0173;
    public static final int vw_map_bubble_window = 0x7f0b0174;
    public static final int vw_map_toolbar = 0x7f0b0175;
    public static final int vw_message_item = 0x7f0b0176;
    public static final int vw_multiple_images = 0x7f0b0177;
    public static final int vw_multiple_images1 = 0x7f0b0178;
    public static final int vw_nearby = 0x7f0b0179;
    public static final int vw_page_bottom_bar = 0x7f0b017a;
    public static final int vw_plate_header_item = 0x7f0b017b;
    public static final int vw_player_dialog = 0x7f0b017c;
    public static final int vw_politics_comment_tip_view = 0x7f0b017d;
    public static final int vw_politics_notice_dialog = 0x7f0b017e;
    public static final int vw_politics_rank_common = 0x7f0b017f;
    public static final int vw_politics_success_dialog = 0x7f0b0180;
    public static final int vw_post_comment_item = 0x7f0b0181;
    public static final int vw_post_comment_more_item = 0x7f0b0182;
    public static final int vw_poster_header_item = 0x7f0b0183;
    public static final int vw_poster_reject = 0x7f0b0184;
    public static final int vw_praise_list_item = 0x7f0b0185;
    public static final int vw_progress_bar = 0x7f0b0186;
    public static final int vw_progress_black = 0x7f0b0187;
    public static final int vw_progress_white = 0x7f0b0188;
    public static final int vw_recomm_image_item = 0x7f0b0189;
    public static final int vw_report_setting = 0x7f0b018a;
    public static final int vw_setting_font = 0x7f0b018b;
    public static final int vw_setting_seekbar = 0x7f0b018c;
    public static final int vw_share_menu = 0x7f0b018d;
    public static final int vw_share_post_item = 0x7f0b018e;
    public static final int vw_shop_area_channel = 0x7f0b018f;
    public static final int vw_shop_car = 0x7f0b0190;
    public static final int vw_shop_header_item = 0x7f0b0191;
    public static final int vw_sign_success = 0x7f0b0192;
    public static final int vw_special_new_item = 0x7f0b0193;
    public static final int vw_store_item = 0x7f0b0194;
    public static final int vw_storedetail_textview = 0x7f0b0195;
    public static final int vw_strategy_item = 0x7f0b0196;
    public static final int vw_swipe_store_item = 0x7f0b0197;
    public static final int vw_swipe_strategy_item = 0x7f0b0198;
    public static final int vw_textview = 0x7f0b0199;
    public static final int vw_textview_life = 0x7f0b019a;
    public static final int vw_title_bar = 0x7f0b019b;
    public static final int vw_title_common_text = 0x7f0b019c;
    public static final int vw_title_left_icon = 0x7f0b019d;
    public static final int vw_title_middle_icon = 0x7f0b019e;
    public static final int vw_title_middle_text = 0x7f0b019f;
    public static final int vw_title_right_icon = 0x7f0b01a0;
    public static final int vw_upload_image_add = 0x7f0b01a1;
    public static final int vw_upload_image_list_item = 0x7f0b01a2;
    public static final int vw_upload_image_list_item1 = 0x7f0b01a3;
    public static final int vw_utils_item = 0x7f0b01a4;
    public static final int vw_video_list_text = 0x7f0b01a5;
    public static final int vw_videos_content = 0x7f0b01a6;
    /**
     * This is the last entry. Index 0x01a7 is 423, so the class defines 424 layout ids, from
     * 0x7f0b0000 through 0x7f0b01a7; a value with type byte 0x0b outside that range names no
     * layout here.
     */
    public static final int vw_view_pager_gallery = 0x7f0b01a7;
}
