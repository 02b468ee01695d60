package com.ellevik.instapress.free;

public final class R {
    public static final class anim {
        public static final int card_flip_left_in = 0x7f040000;
        public static final int card_flip_left_out = 0x7f040001;
        public static final int card_flip_right_in = 0x7f040002;
        public static final int card_flip_right_out = 0x7f040003;
        public static final int slide_in_bottom = 0x7f040004;
        public static final int slide_in_left = 0x7f040005;
        public static final int slide_in_right = 0x7f040006;
        public static final int slide_out_bottom = 0x7f040007;
        public static final int slide_out_left = 0x7f040008;
        public static final int slide_out_right = 0x7f040009;
    }
    public static final class array {
        public static final int comment_actions = 0x7f0d0001;
        public static final int comment_actions_unmark = 0x7f0d0002;
        public static final int popular_blog_art = 0x7f0d0004;
        public static final int popular_blog_business = 0x7f0d0005;
        public static final int popular_blog_categories = 0x7f0d0003;
        public static final int popular_blog_fashion_entertainment = 0x7f0d0006;
        public static final int popular_blog_food_health = 0x7f0d0007;
        public static final int popular_blog_music = 0x7f0d0008;
        public static final int popular_blog_news = 0x7f0d0009;
        public static final int popular_blog_nonprofits = 0x7f0d000a;
        public static final int popular_blog_politics = 0x7f0d000b;
        public static final int popular_blog_sports = 0x7f0d000c;
        public static final int popular_blog_technology = 0x7f0d000d;
        public static final int post_actions = 0x7f0d0000;
    }
    public static final class attr {
        public static final int absForceOverflow = 0x7f01003e;
        public static final int actionBarDivider = 0x7f010013;
        public static final int actionBarItemBackground = 0x7f010014;
        public static final int actionBarSize = 0x7f010012;
        public static final int actionBarSplitStyle = 0x7f010010;
        public static final int actionBarStyle = 0x7f01000f;
        public static final int actionBarTabBarStyle = 0x7f01000c;
        public static final int actionBarTabStyle = 0x7f01000b;
        public static final int actionBarTabTextStyle = 0x7f01000d;
        public static final int actionBarWidgetTheme = 0x7f010011;
        public static final int actionButtonStyle = 0x7f010030;
        public static final int actionDropDownStyle = 0x7f01002f;
        public static final int actionMenuTextAppearance = 0x7f010015;
        public static final int actionMenuTextColor = 0x7f010016;
        public static final int actionModeBackground = 0x7f010019;
        public static final int actionModeCloseButtonStyle = 0x7f010018;
        public static final int actionModeCloseDrawable = 0x7f01001b;
        public static final int actionModePopupWindowStyle = 0x7f01001d;
        public static final int actionModeShareDrawable = 0x7f01001c;
        public static final int actionModeSplitBackground = 0x7f01001a;
        public static final int actionModeStyle = 0x7f010017;
        public static final int actionOverflowButtonStyle = 0x7f01000e;
        public static final int actionSpinnerItemStyle = 0x7f010035;
        public static final int activatedBackgroundIndicator = 0x7f01003d;
        public static final int activityChooserViewStyle = 0x7f01003c;
        public static final int background = 0x7f010007;
        public static final int backgroundSplit = 0x7f010008;
        public static final int backgroundStacked = 0x7f010045;
        public static final int behindOffset = 0x7f01006a;
        public static final int behindScrollScale = 0x7f01006c;
        public static final int behindWidth = 0x7f01006b;
        public static final int border_color = 0x7f010002;
        public static final int border_width = 0x7f010001;
        public static final int buttonStyleSmall = 0x7f01001e;
        public static final int circleColor = 0x7f010059;
        public static final int corner_radius = 0x7f010000;
        public static final int customNavigationLayout = 0x7f010046;
        public static final int debugDraw = 0x7f010063;
        public static final int displayOptions = 0x7f010040;
        public static final int divider = 0x7f01000a;
        public static final int dividerColor = 0x7f01007c;
        public static final int dividerDrawable = 0x7f01007f;
        public static final int dividerMarginBottom = 0x7f01007e;
        public static final int dividerMarginTop = 0x7f01007d;
        public static final int dividerVertical = 0x7f01002e;
        public static final int dropDownListViewStyle = 0x7f010032;
        public static final int dropdownListPreferredItemHeight = 0x7f010034;
        public static final int expandActivityOverflowButtonDrawable = 0x7f010055;
        public static final int fadeDegree = 0x7f010072;
        public static final int fadeEnabled = 0x7f010071;
        public static final int fadeOutDelay = 0x7f010075;
        public static final int fadeOutDuration = 0x7f010076;
        public static final int headerBackground = 0x7f01004f;
        public static final int height = 0x7f010009;
        public static final int homeAsUpIndicator = 0x7f010031;
        public static final int homeLayout = 0x7f010047;
        public static final int horizontalDivider = 0x7f01004d;
        public static final int horizontalSpacing = 0x7f010060;
        public static final int icon = 0x7f010043;
        public static final int indeterminateProgressStyle = 0x7f010049;
        public static final int initialActivityCount = 0x7f010054;
        public static final int innerSize = 0x7f01005e;
        public static final int is_oval = 0x7f010004;
        public static final int itemBackground = 0x7f010050;
        public static final int itemIconDisabledAlpha = 0x7f010052;
        public static final int itemPadding = 0x7f01004b;
        public static final int itemTextAppearance = 0x7f01004c;
        public static final int layout_horizontalSpacing = 0x7f010065;
        public static final int layout_newLine = 0x7f010064;
        public static final int layout_verticalSpacing = 0x7f010066;
        public static final int lineColor = 0x7f010078;
        public static final int lineColorSelected = 0x7f010079;
        public static final int lineHeight = 0x7f01007a;
        public static final int lineHeightSelected = 0x7f01007b;
        public static final int listPopupWindowStyle = 0x7f01003b;
        public static final int listPreferredItemHeightSmall = 0x7f010028;
        public static final int listPreferredItemPaddingLeft = 0x7f010029;
        public static final int listPreferredItemPaddingRight = 0x7f01002a;
        public static final int logo = 0x7f010044;
        public static final int max = 0x7f010058;
        public static final int mode = 0x7f010067;
        public static final int navigationMode = 0x7f01003f;
        public static final int orientation = 0x7f010062;
        public static final int outsideOffset = 0x7f010080;
        public static final int pinned = 0x7f01005f;
        public static final int pinnedDrawable = 0x7f01005b;
        public static final int popupMenuStyle = 0x7f010033;
        public static final int preserveIconSpacing = 0x7f010053;
        public static final int progress = 0x7f010057;
        public static final int progressBarPadding = 0x7f01004a;
        public static final int progressBarStyle = 0x7f010048;
        public static final int progressButtonStyle = 0x7f010056;
        public static final int progressColor = 0x7f01005a;
        public static final int round_background = 0x7f010003;
        public static final int selectorDrawable = 0x7f010074;
        public static final int selectorEnabled = 0x7f010073;
        public static final int shadowDrawable = 0x7f01005d;
        public static final int shadowDrawable1 = 0x7f01006f;
        public static final int shadowWidth = 0x7f010070;
        public static final int spinnerDropDownItemStyle = 0x7f010027;
        public static final int spinnerItemStyle = 0x7f010026;
        public static final int subtitle = 0x7f010042;
        public static final int subtitleTextStyle = 0x7f010006;
        public static final int textAppearanceLargePopupMenu = 0x7f010020;
        public static final int textAppearanceListItemSmall = 0x7f01002b;
        public static final int textAppearanceSmall = 0x7f010022;
        public static final int textAppearanceSmallPopupMenu = 0x7f010021;
        public static final int textColorPrimary = 0x7f010023;
        public static final int textColorPrimaryDisableOnly = 0x7f010024;
        public static final int textColorPrimaryInverse = 0x7f010025;
        public static final int textColorSelected = 0x7f010077;
        public static final int title = 0x7f010041;
        public static final int titleTextStyle = 0x7f010005;
        public static final int touchModeAbove = 0x7f01006d;
        public static final int touchModeBehind = 0x7f01006e;
        public static final int unpinnedDrawable = 0x7f01005c;
        public static final int verticalDivider = 0x7f01004e;
        public static final int verticalSpacing = 0x7f010061;
        public static final int viewAbove = 0x7f010068;
        public static final int viewBehind = 0x7f010069;
        public static final int windowActionBar = 0x7f010037;
        public static final int windowActionBarOverlay = 0x7f010038;
        public static final int windowActionModeOverlay = 0x7f010039;
        public static final int windowAnimationStyle = 0x7f010051;
        public static final int windowContentOverlay = 0x7f01001f;
        public static final int windowMinWidthMajor = 0x7f01002c;
        public static final int windowMinWidthMinor = 0x7f01002d;
        public static final int windowNoTitle = 0x7f010036;
        public static final int windowSplitActionBar = 0x7f01003a;
    }
    public static final class bool {
        public static final int abs__action_bar_embed_tabs = 0x7f070000;
        public static final int abs__action_bar_expanded_action_views_exclusive = 0x7f070002;
        public static final int abs__config_actionMenuItemAllCaps = 0x7f070004;
        public static final int abs__config_allowActionMenuItemTextWithIcon = 0x7f070005;
        public static final int abs__config_showMenuShortcutsWhenKeyboardPresent = 0x7f070003;
        public static final int abs__split_action_bar_is_narrow = 0x7f070001;
        public static final int ga_autoActivityTracking = 0x7f070006;
        public static final int ga_debug = 0x7f070008;
        public static final int ga_reportUncaughtExceptions = 0x7f070007;
    }
    public static final class color {
        public static final int about_bg = 0x7f08000e;
        public static final int abs__background_holo_dark = 0x7f080000;
        public static final int abs__background_holo_light = 0x7f080001;
        public static final int abs__bright_foreground_disabled_holo_dark = 0x7f080004;
        public static final int abs__bright_foreground_disabled_holo_light = 0x7f080005;
        public static final int abs__bright_foreground_holo_dark = 0x7f080002;
        public static final int abs__bright_foreground_holo_light = 0x7f080003;
        public static final int abs__bright_foreground_inverse_holo_dark = 0x7f080006;
        public static final int abs__bright_foreground_inverse_holo_light = 0x7f080007;
        public static final int abs__holo_blue_light = 0x7f080008;
        public static final int abs__primary_text_disable_only_holo_dark = 0x7f080014;
        public static final int abs__primary_text_disable_only_holo_light = 0x7f080015;
        public static final int abs__primary_text_holo_dark = 0x7f080016;
        public static final int abs__primary_text_holo_light = 0x7f080017;
        public static final int action_bar_color = 0x7f080012;
        public static final int background_light = 0x7f080013;
        public static final int card_shadow = 0x7f080011;
        public static final int card_white = 0x7f080010;
        public static final int dark_gray_text_color = 0x7f08000d;
        public static final int progress_default_circle_color = 0x7f08000a;
        public static final int progress_default_progress_color = 0x7f08000b;
        public static final int scrollable_menu_item_selected_text = 0x7f080009;
        public static final int second_grey = 0x7f08000f;
        public static final int text_light = 0x7f08000c;
    }
    public static final class dimen {
        public static final int abs__action_bar_default_height = 0x7f090001;
        public static final int abs__action_bar_icon_vertical_padding = 0x7f090002;
        public static final int abs__action_bar_subtitle_bottom_margin = 0x7f090006;
        public static final int abs__action_bar_subtitle_text_size = 0x7f090004;
        public static final int abs__action_bar_subtitle_top_margin = 0x7f090005;
        public static final int abs__action_bar_title_text_size = 0x7f090003;
        public static final int abs__action_button_min_width = 0x7f090007;
        public static final int abs__alert_dialog_title_height = 0x7f090008;
        public static final int abs__config_prefDialogWidth = 0x7f090000;
        public static final int abs__dialog_min_width_major = 0x7f090009;
        public static final int abs__dialog_min_width_minor = 0x7f09000a;
        public static final int action_button_min_width = 0x7f09000b;
        public static final int activity_horizontal_margin = 0x7f090010;
        public static final int activity_vertical_margin = 0x7f090011;
        public static final int author = 0x7f090014;
        public static final int content = 0x7f090013;
        public static final int list_padding = 0x7f09000e;
        public static final int progress_inner_size = 0x7f09000c;
        public static final int shadow_width = 0x7f09000f;
        public static final int slidingmenu_offset = 0x7f09000d;
        public static final int title = 0x7f090012;
    }
    public static final class drawable {
        public static final int abs__ab_bottom_solid_dark_holo = 0x7f020000;
        public static final int abs__ab_bottom_solid_inverse_holo = 0x7f020001;
        public static final int abs__ab_bottom_solid_light_holo = 0x7f020002;
        public static final int abs__ab_bottom_transparent_dark_holo = 0x7f020003;
        public static final int abs__ab_bottom_transparent_light_holo = 0x7f020004;
        public static final int abs__ab_share_pack_holo_dark = 0x7f020005;
        public static final int abs__ab_share_pack_holo_light = 0x7f020006;
        public static final int abs__ab_solid_dark_holo = 0x7f020007;
        public static final int abs__ab_solid_light_holo = 0x7f020008;
        public static final int abs__ab_solid_shadow_holo = 0x7f020009;
        public static final int abs__ab_stacked_solid_dark_holo = 0x7f02000a;
        public static final int abs__ab_stacked_solid_light_holo = 0x7f02000b;
        public static final int abs__ab_stacked_transparent_dark_holo = 0x7f02000c;
        public static final int abs__ab_stacked_transparent_light_holo = 0x7f02000d;
        public static final int abs__ab_transparent_dark_holo = 0x7f02000e;
        public static final int abs__ab_transparent_light_holo = 0x7f02000f;
        public static final int abs__activated_background_holo_dark = 0x7f020010;
        public static final int abs__activated_background_holo_light = 0x7f020011;
        public static final int abs__btn_cab_done_default_holo_dark = 0x7f020012;
        public static final int abs__btn_cab_done_default_holo_light = 0x7f020013;
        public static final int abs__btn_cab_done_focused_holo_dark = 0x7f020014;
        public static final int abs__btn_cab_done_focused_holo_light = 0x7f020015;
        public static final int abs__btn_cab_done_holo_dark = 0x7f020016;
        public static final int abs__btn_cab_done_holo_light = 0x7f020017;
        public static final int abs__btn_cab_done_pressed_holo_dark = 0x7f020018;
        public static final int abs__btn_cab_done_pressed_holo_light = 0x7f020019;
        public static final int abs__cab_background_bottom_holo_dark = 0x7f02001a;
        public static final int abs__cab_background_bottom_holo_light = 0x7f02001b;
        public static final int abs__cab_background_top_holo_dark = 0x7f02001c;
        public static final int abs__cab_background_top_holo_light = 0x7f02001d;
        public static final int abs__dialog_full_holo_dark = 0x7f02001e;
        public static final int abs__dialog_full_holo_light = 0x7f02001f;
        public static final int abs__ic_ab_back_holo_dark = 0x7f020020;
        public static final int abs__ic_ab_back_holo_light = 0x7f020021;
        public static final int abs__ic_cab_done_holo_dark = 0x7f020022;
        public static final int abs__ic_cab_done_holo_light = 0x7f020023;
        public static final int abs__ic_menu_moreoverflow_holo_dark = 0x7f020024;
        public static final int abs__ic_menu_moreoverflow_holo_light = 0x7f020025;
        public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 0x7f020026;
        public static final int abs__ic_menu_moreoverflow_normal_holo_light = 0x7f020027;
        public static final int abs__ic_menu_share_holo_dark = 0x7f020028;
        public static final int abs__ic_menu_share_holo_light = 0x7f020029;
        public static final int abs__item_background_holo_dark = 0x7f02002a;
        public static final int abs__item_background_holo_light = 0x7f02002b;
        public static final int abs__list_activated_holo = 0x7f02002c;
        public static final int abs__list_divider_holo_dark = 0x7f02002d;
        public static final int abs__list_divider_holo_light = 0x7f02002e;
        public static final int abs__list_focused_holo = 0x7f02002f;
        public static final int abs__list_longpressed_holo = 0x7f020030;
        public static final int abs__list_pressed_holo_dark = 0x7f020031;
        public static final int abs__list_pressed_holo_light = 0x7f020032;
        public static final int abs__list_selector_background_transition_holo_dark = 0x7f020033;
        public static final int abs__list_selector_background_transition_holo_light = 0x7f020034;
        public static final int abs__list_selector_disabled_holo_dark = 0x7f020035;
        public static final int abs__list_selector_disabled_holo_light = 0x7f020036;
        public static final int abs__list_selector_holo_dark = 0x7f020037;
        public static final int abs__list_selector_holo_light = 0x7f020038;
        public static final int abs__menu_dropdown_panel_holo_dark = 0x7f020039;
        public static final int abs__menu_dropdown_panel_holo_light = 0x7f02003a;
        public static final int abs__progress_bg_holo_dark = 0x7f02003b;
        public static final int abs__progress_bg_holo_light = 0x7f02003c;
        public static final int abs__progress_horizontal_holo_dark = 0x7f02003d;
        public static final int abs__progress_horizontal_holo_light = 0x7f02003e;
        public static final int abs__progress_medium_holo = 0x7f02003f;
        public static final int abs__progress_primary_holo_dark = 0x7f020040;
        public static final int abs__progress_primary_holo_light = 0x7f020041;
        public static final int abs__progress_secondary_holo_dark = 0x7f020042;
        public static final int abs__progress_secondary_holo_light = 0x7f020043;
        public static final int abs__spinner_48_inner_holo = 0x7f020044;
        public static final int abs__spinner_48_outer_holo = 0x7f020045;
        public static final int abs__spinner_ab_default_holo_dark = 0x7f020046;
        public static final int abs__spinner_ab_default_holo_light = 0x7f020047;
        public static final int abs__spinner_ab_disabled_holo_dark = 0x7f020048;
        public static final int abs__spinner_ab_disabled_holo_light = 0x7f020049;
        public static final int abs__spinner_ab_focused_holo_dark = 0x7f02004a;
        public static final int abs__spinner_ab_focused_holo_light = 0x7f02004b;
        public static final int abs__spinner_ab_holo_dark = 0x7f02004c;
        public static final int abs__spinner_ab_holo_light = 0x7f02004d;
        public static final int abs__spinner_ab_pressed_holo_dark = 0x7f02004e;
        public static final int abs__spinner_ab_pressed_holo_light = 0x7f02004f;
        public static final int abs__tab_indicator_ab_holo = 0x7f020050;
        public static final int abs__tab_selected_focused_holo = 0x7f020051;
        public static final int abs__tab_selected_holo = 0x7f020052;
        public static final int abs__tab_selected_pressed_holo = 0x7f020053;
        public static final int abs__tab_unselected_pressed_holo = 0x7f020054;
        public static final int active_status_bubble_left = 0x7f020055;
        public static final int active_status_bubble_right = 0x7f020056;
        public static final int ad = 0x7f020057;
        public static final int btn_star_off_normal_holo_light = 0x7f020058;
        public static final int btn_star_on_normal_holo_light = 0x7f020059;
        public static final int card_bg = 0x7f02005a;
        public static final int comment_bg = 0x7f02005b;
        public static final int comment_bg_left = 0x7f02005c;
        public static final int comment_bg_right = 0x7f02005d;
        public static final int date_asc = 0x7f02005e;
        public static final int date_desc = 0x7f02005f;
        public static final int default_avatar = 0x7f020060;
        public static final int expandable_selector = 0x7f020061;
        public static final int expander_close_holo_light = 0x7f020062;
        public static final int expander_open_holo_light = 0x7f020063;
        public static final int grid_button_border = 0x7f020064;
        public static final int ic_action_remove = 0x7f020065;
        public static final int ic_add = 0x7f020066;
        public static final int ic_backup = 0x7f020067;
        public static final int ic_category_small = 0x7f020068;
        public static final int ic_clear_notifications = 0x7f020069;
        public static final int ic_close_ad = 0x7f02006a;
        public static final int ic_comment = 0x7f02006b;
        public static final int ic_comment_small = 0x7f02006c;
        public static final int ic_drawer = 0x7f02006d;
        public static final int ic_favourite = 0x7f02006e;
        public static final int ic_favourite_dark = 0x7f02006f;
        public static final int ic_instapress = 0x7f020070;
        public static final int ic_launcher = 0x7f020071;
        public static final int ic_launcher_web = 0x7f020072;
        public static final int ic_like_small = 0x7f020073;
        public static final int ic_menu_delete = 0x7f020074;
        public static final int ic_menu_find_holo_light = 0x7f020075;
        public static final int ic_menu_mapmode = 0x7f020076;
        public static final int ic_menu_refresh = 0x7f020077;
        public static final int ic_menu_save = 0x7f020078;
        public static final int ic_menu_share_holo_light = 0x7f020079;
        public static final int ic_menu_sort_alphabetically = 0x7f02007a;
        public static final int ic_menu_star = 0x7f02007b;
        public static final int ic_menu_start_conversation = 0x7f02007c;
        public static final int ic_play_store = 0x7f02007d;
        public static final int ic_restore = 0x7f02007e;
        public static final int ic_settings = 0x7f02007f;
        public static final int ic_share = 0x7f020080;
        public static final int ic_stat_new_posts = 0x7f020081;
        public static final int ic_zadmin = 0x7f020082;
        public static final int ic_zcard = 0x7f020083;
        public static final int ic_zdrive = 0x7f020084;
        public static final int ic_ztasks = 0x7f020085;
        public static final int instapress_rounded_corners = 0x7f020086;
        public static final int list_activated_holo = 0x7f020087;
        public static final int list_divider = 0x7f020088;
        public static final int list_focused_holo = 0x7f020089;
        public static final int list_longpressed_holo = 0x7f02008a;
        public static final int list_pressed_holo_light = 0x7f02008b;
        public static final int list_selector_disabled_holo_light = 0x7f02008c;
        public static final int logo_light = 0x7f02008d;
        public static final int mark_read = 0x7f02008e;
        public static final int notes = 0x7f02008f;
        public static final int notification_available = 0x7f020090;
        public static final int notification_disabled = 0x7f020091;
        public static final int notification_enabled = 0x7f020092;
        public static final int pin_progress_pinned = 0x7f020093;
        public static final int pin_progress_shadow = 0x7f020094;
        public static final int pin_progress_unpinned = 0x7f020095;
        public static final int post_list_selector = 0x7f020096;
        public static final int rounded_corners = 0x7f020097;
        public static final int section_header = 0x7f020098;
        public static final int shadow = 0x7f020099;
        public static final int shadowright = 0x7f02009a;
        public static final int site = 0x7f02009b;
        public static final int sort = 0x7f02009c;
        public static final int tab_date_asc = 0x7f02009d;
        public static final int tab_date_desc = 0x7f02009e;
        public static final int tab_favourites = 0x7f02009f;
        public static final int tab_icon_background = 0x7f0200a0;
        public static final int tab_icon_background_focused = 0x7f0200a1;
        public static final int tab_icon_background_normal = 0x7f0200a2;
        public static final int tab_icon_background_pressed = 0x7f0200a3;
        public static final int tab_shadow = 0x7f0200a4;
        public static final int tab_shadow_comments = 0x7f0200a5;
    }
    /**
     * Each constant is an Android resource ID laid out as 0xPPTTEEEE: package byte 0x7f, then a type
     * byte, then a 16-bit entry index. For view IDs the type byte is 0x06, so wrap_content,
     * 2131099648, is 0x7f060000, entry 0.
     */
    public static final class id {
        /**
         * Each value must match an entry in the packaged resource table. With an ID that has no
         * matching entry, findViewById returns null and Resources lookups throw
         * Resources.NotFoundException.
         */
        public static final int abs__action_bar = 2131099698;
        public static final int abs__action_bar_container = 2131099697;
        public static final int abs__action_bar_subtitle = 2131099681;
        public static final int abs__action_bar_title = 2131099680;
        public static final int abs__action_context_bar = 2131099699;
        public static final int abs__action_menu_divider = 2131099660;
        public static final int abs__action_menu_presenter = 2131099661;
        public static final int abs__action_mode_bar = 2131099702;
        public static final int abs__action_mode_bar_stub = 2131099701;
        public static final int abs__action_mode_close_button = 2131099684;
        public static final int abs__activity_chooser_view_content = 2131099685;
        public static final int abs__checkbox = 2131099694;
        public static final int abs__content = 2131099693;
        public static final int abs__default_activity_button = 2131099688;
        public static final int abs__expand_activities_button = 2131099686;
        public static final int abs__home = 2131099658;
        public static final int abs__icon = 2131099690;
        public static final int abs__image = 2131099687;
        public static final int abs__imageButton = 2131099682;
        public static final int abs__list_item = 2131099689;
        public static final int abs__progress_circular = 2131099662;
        public static final int abs__progress_horizontal = 2131099663;
        public static final int abs__radio = 2131099696;
        public static final int abs__shortcut = 2131099695;
        public static final int abs__split_action_bar = 2131099700;
        public static final int abs__textButton = 2131099683;
        public static final int abs__title = 2131099691;
        public static final int abs__titleDivider = 2131099692;
        public static final int abs__up = 2131099659;
        /**
         * Declaration order does not matter. The values run without gaps from entry 0 to entry 105,
         * which is menu_share_link, 2131099753 = 0x7f060069.
         */
        public static final int wrap_content = 2131099648;
        public static final int normal = 2131099649;
        public static final int listMode = 2131099650;
        public static final int tabMode = 2131099651;
        public static final int useLogo = 2131099652;
        public static final int showHome = 2131099653;
        public static final int homeAsUp = 2131099654;
        public static final int showTitle = 2131099655;
        public static final int showCustom = 2131099656;
        public static final int disableHome = 2131099657;
        /**
         * These are static final int fields with constant values, so javac copies each value into
         * every class that uses it. If one changes here, every such class must be recompiled, or it
         * keeps the old number.
         */
        public static final int feedback = 2131099677;
        public static final int fullscreen = 2131099669;
        public static final int go_pro = 2131099675;
        public static final int icon = 2131099671;
        public static final int name = 2131099672;
        public static final int selected_view = 2131099670;
        public static final int margin = 2131099668;
        public static final int right = 2131099667;
        public static final int left = 2131099666;
        public static final int vertical = 2131099665;
        public static final int horizontal = 2131099664;
        public static final int intro_blurb = 2131099673;
        public static final int licenses = 2131099679;
        public static final int more_apps = 2131099678;
        public static final int rate = 2131099676;
        public static final int version = 2131099674;
        public static final int post = 2131099713;
        public static final int sites = 2131099712;
        public static final int comments = 2131099711;
        public static final int loading = 2131099710;
        public static final int adView1 = 2131099709;
        public static final int close = 2131099708;
        public static final int btn_save = 2131099707;
        public static final int btn_cancel = 2131099706;
        public static final int domain = 2131099705;
        public static final int domain_header = 2131099704;
        public static final int add_site = 2131099703;
        public static final int avatar = 2131099718;
        public static final int avatar_holder = 2131099717;
        public static final int btn_login = 2131099715;
        public static final int btn_popular_blogs = 2131099716;
        public static final int welcome = 2131099714;
        public static final int content = 2131099720;
        public static final int details = 2131099721;
        public static final int indicator = 2131099719;
        public static final int ad_filler = 2131099727;
        public static final int frame_menu = 2131099728;
        public static final int pager = 2131099726;
        public static final int shadow = 2131099725;
        public static final int fixed_icon_tabs = 2131099724;
        public static final int light = 2131099723;
        public static final int upgrade_blurb = 2131099722;
        public static final int title = 2131099732;
        public static final int favourite = 2131099731;
        public static final int grid_text = 2131099730;
        /**
         * An ID sharing a name with another resource type is still a different number, because the
         * type byte differs. Here grid_image is 2131099729, but R.string.grid_image is 2131427339, so
         * passing this one to getString fails.
         */
        public static final int grid_image = 2131099729;
        public static final int popular_blogs = 2131099738;
        public static final int notification_icon = 2131099737;
        public static final int description = 2131099736;
        public static final int type_icon = 2131099735;
        public static final int categories = 2131099734;
        public static final int likes = 2131099733;
        public static final int progressContainer = 2131099739;
        public static final int listContainer = 2131099740;
        public static final int slidingmenumain = 2131099741;
        /**
         * Because these are compile-time constants, they can serve as switch case labels, for example
         * when comparing against MenuItem.getItemId().
         */
        public static final int menu_add = 2131099742;
        public static final int menu_sort = 2131099743;
        public static final int menu_discover = 2131099744;
        public static final int menu_backup = 2131099745;
        public static final int menu_settings = 2131099746;
        public static final int menu_about = 2131099747;
        public static final int menu_comments = 2131099748;
        public static final int menu_share = 2131099749;
        public static final int menu_favourite = 2131099750;
        public static final int menu_unmark_favourite = 2131099751;
        public static final int menu_view_full = 2131099752;
        public static final int menu_share_link = 2131099753;
    }
    public static final class integer {
        /**
         * The type byte is 0x0a, so 2131361792 is 0x7f0a0000. Read the value through
         * Resources.getInteger.
         */
        public static final int abs__max_action_buttons = 2131361792;
        public static final int card_flip_time_full = 2131361793;
        public static final int card_flip_time_half = 2131361794;
        public static final int num_cols = 2131361795;
    }
    /**
     * Layout IDs use type byte 0x03. For example, about, 2130903040, is 0x7f030000, entry 0, and
     * tab_fixed_icon, 2130903087, is entry 47 (0x2f). These numbers are passed to setContentView or
     * LayoutInflater.inflate, not to findViewById.
     */
    public static final class layout {
        public static final int about = 2130903040;
        public static final int abs__action_bar_home = 2130903041;
        public static final int abs__action_bar_tab = 2130903042;
        public static final int abs__action_bar_tab_bar_view = 2130903043;
        public static final int abs__action_bar_title_item = 2130903044;
        public static final int abs__action_menu_item_layout = 2130903045;
        public static final int abs__action_menu_layout = 2130903046;
        public static final int abs__action_mode_bar = 2130903047;
        public static final int abs__action_mode_close_item = 2130903048;
        public static final int abs__activity_chooser_view = 2130903049;
        public static final int abs__activity_chooser_view_list_item = 2130903050;
        public static final int abs__dialog_title_holo = 2130903051;
        public static final int abs__list_menu_item_checkbox = 2130903052;
        public static final int abs__list_menu_item_icon = 2130903053;
        public static final int abs__list_menu_item_layout = 2130903054;
        public static final int abs__list_menu_item_radio = 2130903055;
        public static final int abs__popup_menu_item_layout = 2130903056;
        public static final int abs__screen_action_bar = 2130903057;
        public static final int abs__screen_action_bar_overlay = 2130903058;
        public static final int abs__screen_simple = 2130903059;
        public static final int abs__screen_simple_overlay_action_mode = 2130903060;
        public static final int activity_add_site = 2130903061;
        public static final int activity_adview = 2130903062;
        public static final int activity_comment = 2130903063;
        public static final int activity_home = 2130903064;
        public static final int activity_post = 2130903065;
        public static final int activity_welcome = 2130903066;
        public static final int comment_left = 2130903067;
        public static final int comment_right = 2130903068;
        public static final int dialog_upgrade = 2130903069;
        public static final int fragment_comments = 2130903070;
        public static final int fragment_post_content = 2130903071;
        public static final int fragment_post_menu = 2130903072;
        public static final int fragment_posts = 2130903073;
        public static final int grid_image_view = 2130903074;
        public static final int list_item_pending = 2130903075;
        public static final int list_item_post_header = 2130903076;
        public static final int list_item_post_menu = 2130903077;
        public static final int list_item_product_catalog = 2130903078;
        public static final int list_item_site = 2130903079;
        public static final int list_popular_blogs = 2130903080;
        public static final int list_post_menu = 2130903081;
        public static final int list_posts = 2130903082;
        public static final int list_posts_headers = 2130903083;
        public static final int sherlock_spinner_dropdown_item = 2130903084;
        public static final int sherlock_spinner_item = 2130903085;
        /**
         * This layout ID is 2130903086, while R.id.slidingmenumain is 2131099741. The two share a name
         * but have different type bytes. One names a layout, the other a view ID, and neither works in
         * place of the other.
         */
        public static final int slidingmenumain = 2130903086;
        public static final int tab_fixed_icon = 2130903087;
    }
    public static final class menu {
        /**
         * Menu IDs use type byte 0x0e, so 2131623936 is 0x7f0e0000. Pass it to MenuInflater.inflate.
         */
        public static final int actionbar_home = 2131623936;
        public static final int actionbar_posts = 2131623937;
    }
    /**
     * String IDs use type byte 0x0b. For example, abs__action_bar_home_description, 2131427328, is
     * 0x7f0b0000, and pref_max_comments_summ, 2131427391, is entry 63. An ID stays the same across
     * locales, and getString returns the text for the current configuration.
     */
    public static final class string {
        public static final int abs__action_bar_home_description = 2131427328;
        public static final int abs__action_bar_up_description = 2131427329;
        public static final int abs__action_menu_overflow_description = 2131427330;
        public static final int abs__action_mode_done = 2131427331;
        public static final int abs__activity_chooser_view_see_all = 2131427332;
        public static final int abs__activity_chooser_view_dialog_title_default = 2131427333;
        public static final int abs__share_action_provider_share_with = 2131427334;
        public static final int abs__activitychooserview_choose_application = 2131427335;
        public static final int abs__shareactionprovider_share_with = 2131427336;
        public static final int abs__shareactionprovider_share_with_application = 2131427337;
        public static final int app_name = 2131427338;
        public static final int grid_image = 2131427339;
        public static final int close_ad = 2131427340;
        public static final int intro_blurb = 2131427341;
        public static final int rate_app = 2131427342;
        public static final int go_pro = 2131427343;
        public static final int send_feedback = 2131427344;
        public static final int more_apps = 2131427345;
        public static final int licenses = 2131427346;
        public static final int about_application = 2131427347;
        /**
         * ga_trackingId (entry 21) and ga_appName (entry 22) are declared before product_name (entry
         * 20). Source order never decides a value; only the resource table does.
         */
        public static final int ga_trackingId = 2131427349;
        public static final int ga_appName = 2131427350;
        public static final int product_name = 2131427348;
        public static final int action_settings = 2131427351;
        public static final int welcome = 2131427352;
        public static final int welcome_intro = 2131427353;
        public static final int add_site = 2131427354;
        public static final int discover_blog = 2131427355;
        public static final int backup_database = 2131427356;
        public static final int restore_database = 2131427357;
        public static final int sort = 2131427358;
        public static final int settings = 2131427359;
        public static final int version = 2131427360;
        public static final int domain_prefix = 2131427361;
        public static final int domain_hint = 2131427362;
        public static final int domain_icon = 2131427363;
        public static final int notifications = 2131427364;
        public static final int mark_read = 2131427365;
        public static final int view_full_site = 2131427366;
        public static final int share = 2131427367;
        public static final int delete = 2131427368;
        public static final int comments = 2131427369;
        public static final int mark_favourite = 2131427370;
        public static final int mark_not_favourite = 2131427371;
        public static final int share_link = 2131427372;
        public static final int sort_a_z = 2131427373;
        public static final int sort_date_asc = 2131427374;
        public static final int sort_date_desc = 2131427375;
        public static final int sort_fav = 2131427376;
        public static final int find = 2131427377;
        public static final int loading_posts = 2131427378;
        public static final int no_posts = 2131427379;
        public static final int favourite_post = 2131427380;
        public static final int avatar = 2131427381;
        public static final int loading_comments = 2131427382;
        public static final int no_comments = 2131427383;
        public static final int close_dialog = 2131427384;
        public static final int instapress_pro = 2131427385;
        public static final int upgrade_blurb = 2131427386;
        public static final int pref_misc = 2131427387;
        public static final int pref_max_posts = 2131427388;
        public static final int pref_max_posts_summ = 2131427389;
        public static final int pref_max_comments = 2131427390;
        public static final int pref_max_comments_summ = 2131427391;
    }
    /**
     * Style IDs use type byte 0x0c. For example, Widget, 2131492864, is 0x7f0c0000, entry 0, and
     * AppTheme_Panel, 2131492961, is entry 97 (0x61), the highest here. The 98 constants cover entries
     * 0 to 97 without gaps, though they are declared out of order.
     */
    public static final class style {
        /**
         * A dot in a style's resource name becomes an underscore in the field name. So this field
         * refers to the style written Widget.Sherlock.Light.ActionBar in the resources, and the same
         * holds for every entry below.
         */
        public static final int Widget_Sherlock_Light_ActionBar = 2131492868;
        public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131492869;
        public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131492870;
        public static final int Widget_Sherlock_ActionBar_TabView = 2131492871;
        public static final int Widget_Sherlock_ActionBar_TabBar = 2131492874;
        public static final int Widget_Sherlock_ActionBar_TabText = 2131492877;
        public static final int Widget_Sherlock_ActionButton = 2131492880;
        public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131492885;
        public static final int Widget_Sherlock_ActionMode = 2131492887;
        public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131492889;
        public static final int Widget_Sherlock_ActivityChooserView = 2131492895;
        public static final int Widget_Sherlock_Button_Small = 2131492897;
        public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131492900;
        public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131492901;
        public static final int Widget_Sherlock_ListView_DropDown = 2131492903;
        public static final int Widget_Sherlock_Light_ListView_DropDown = 2131492904;
        public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131492907;
        public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131492909;
        public static final int Widget_Sherlock_ProgressBar = 2131492910;
        public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131492912;
        public static final int Widget_Sherlock_TextView_SpinnerItem = 2131492914;
        /**
         * Widget is entry 0, the lowest value here, yet it is declared after many higher entries.
         * Anything that relies on these values staying sorted must sort by value rather than by
         * position in this file.
         */
        public static final int Widget = 2131492864;
        public static final int Widget_Sherlock_ActionBar = 2131492866;
        public static final int Widget_Sherlock_ActionBar_Solid = 2131492867;
        public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131492872;
        public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131492873;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131492875;
        public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131492876;
        public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131492878;
        public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131492879;
        public static final int Widget_Sherlock_Light_ActionButton = 2131492881;
        public static final int Widget_Sherlock_ActionButton_CloseMode = 2131492882;
        public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131492883;
        public static final int Widget_Sherlock_ActionButton_Overflow = 2131492884;
        public static final int Widget_Sherlock_Light_ActionMode = 2131492888;
        public static final int Widget_Sherlock_ListPopupWindow = 2131492890;
        public static final int Widget_Sherlock_Light_ListPopupWindow = 2131492891;
        public static final int Widget_Sherlock_PopupMenu = 2131492892;
        public static final int Widget_Sherlock_Light_PopupMenu = 2131492893;
        public static final int Widget_Sherlock_Light_ActivityChooserView = 2131492896;
        public static final int Widget_Sherlock_Light_Button_Small = 2131492898;
        public static final int Widget_Sherlock_DropDownItem_Spinner = 2131492906;
        public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131492908;
        public static final int Widget_Sherlock_Light_ProgressBar = 2131492911;
        public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131492913;
        public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131492931;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131492917;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131492921;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131492923;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131492925;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131492929;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131492930;
        public static final int TextAppearance_Sherlock_DialogWindowTitle = 2131492933;
        public static final int TextAppearance_Sherlock_Light_DialogWindowTitle = 2131492934;
        public static final int Sherlock___TextAppearance_Small = 2131492935;
        public static final int TextAppearance_Sherlock_Small = 2131492936;
        public static final int TextAppearance_Sherlock_Light_Small = 2131492937;
        public static final int Sherlock___Theme = 2131492938;
        public static final int Sherlock___Theme_Light = 2131492939;
        public static final int Sherlock___Theme_DarkActionBar = 2131492940;
        /**
         * This is entry 85, which falls between Theme_Sherlock_Light_ForceOverflow (2131492948, entry
         * 84) and Theme_Sherlock_Dialog (2131492950, entry 86). Adjacent names do not mean adjacent
         * numbers, so never compute one ID from another by adding an offset.
         */
        public static final int Theme_Sherlock_Light_DarkActionBar_ForceOverflow = 2131492949;
        public static final int Theme_Sherlock_Light_NoActionBar = 2131492946;
        /**
         * A theme ID given to setTheme must be applied before the content view is inflated. Views
         * created earlier keep the theme they were built with.
         */
        public static final int AppTheme = 2131492956;
        public static final int AppTheme_Posts = 2131492960;
        public static final int AppTheme_Panel = 2131492961;
        public static final int AppBaseTheme = 2131492955;
        public static final int ProgressButton = 2131492952;
        public static final int ProgressButton_Pin = 2131492953;
        public static final int rounded_corner_buttons = 2131492954;
        public static final int DialogWindowTitle_Sherlock = 2131492915;
        public static final int DialogWindowTitle_Sherlock_Light = 2131492916;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131492918;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131492919;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131492920;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131492922;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131492924;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131492926;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131492927;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131492928;
        public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131492932;
        public static final int Theme_Sherlock = 2131492942;
        public static final int Theme_Sherlock_Light = 2131492943;
        public static final int Theme_Sherlock_Light_DarkActionBar = 2131492944;
        public static final int Theme_Sherlock_NoActionBar = 2131492945;
        public static final int Theme_Sherlock_ForceOverflow = 2131492947;
        public static final int Theme_Sherlock_Light_ForceOverflow = 2131492948;
        public static final int Theme_Sherlock_Dialog = 2131492950;
        public static final int Theme_Sherlock_Light_Dialog = 2131492951;
        public static final int table_header = 2131492957;
        public static final int listPostHeader = 2131492959;
        public static final int instapress_buttons = 2131492958;
        public static final int Sherlock___Theme_Dialog = 2131492941;
        /**
         * This is entry 1, while Widget_Sherlock_ActionBar is entry 2. The two names differ only by
         * prefix and underscores, but they are separate styles, so copy the field name exactly when
         * referring to either.
         */
        public static final int Sherlock___Widget_ActionBar = 2131492865;
        public static final int Sherlock___Widget_ActionMode = 2131492886;
        public static final int Sherlock___Widget_ActivityChooserView = 2131492894;
        public static final int Sherlock___Widget_Holo_Spinner = 2131492899;
        public static final int Sherlock___Widget_Holo_ListView = 2131492902;
        public static final int Sherlock___Widget_Holo_DropDownItem = 2131492905;
    }
}
