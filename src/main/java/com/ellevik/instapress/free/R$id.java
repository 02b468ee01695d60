package com.ellevik.instapress.free;

/**
 * Each constant is an Android resource ID laid out as 0xPPTTEEEE: package byte 0x7f, then a type
 * byte, then a 16-bit entry index. For view IDs the type byte is 0x06, so wrap_content,
 * 2131099648, is 0x7f060000, entry 0.
 */
public final class R$id {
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
     * type byte differs. Here grid_image is 2131099729, but R$string.grid_image is 2131427339, so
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
