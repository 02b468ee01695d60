package com.ellevik.instapress.free;

/**
 * String IDs use type byte 0x0b. For example, abs__action_bar_home_description, 2131427328, is
 * 0x7f0b0000, and pref_max_comments_summ, 2131427391, is entry 63. An ID stays the same across
 * locales, and getString returns the text for the current configuration.
 */
public final class R$string {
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
