package com.ellevik.instapress.free;

/**
 * Layout IDs use type byte 0x03. For example, about, 2130903040, is 0x7f030000, entry 0, and
 * tab_fixed_icon, 2130903087, is entry 47 (0x2f). These numbers are passed to setContentView or
 * LayoutInflater.inflate, not to findViewById.
 */
public final class R$layout {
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
     * This layout ID is 2130903086, while R$id.slidingmenumain is 2131099741. The two share a name
     * but have different type bytes. One names a layout, the other a view ID, and neither works in
     * place of the other.
     */
    public static final int slidingmenumain = 2130903086;
    public static final int tab_fixed_icon = 2130903087;
}
