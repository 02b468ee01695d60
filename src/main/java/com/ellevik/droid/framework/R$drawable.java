package com.ellevik.droid.framework;

/**
 * Drawable resource IDs. ProductCatalogAdapter uses ic_clear_notifications, ic_instapress and the
 * ic_z* icons as product icons.
 */
public final class R$drawable {
    public static final int grid_button_border=0x7f020064;
    public static final int ic_clear_notifications=0x7f020069;
    public static final int ic_close_ad=0x7f02006a;
    public static final int ic_instapress=0x7f020070;
    public static final int ic_launcher=0x7f020071;
    public static final int ic_launcher_web=0x7f020072;
    public static final int ic_play_store=0x7f02007d;
    public static final int ic_zadmin=0x7f020082;
    public static final int ic_zcard=0x7f020083;
    public static final int ic_zdrive=0x7f020084;
    public static final int ic_ztasks=0x7f020085;
    public static final int pin_progress_pinned=0x7f020093;
    public static final int pin_progress_shadow=0x7f020094;
    public static final int pin_progress_unpinned=0x7f020095;
    public static final int rounded_corners=0x7f020097;
}
