package com.ellevik.droid.framework;

/**
 * Color resource IDs, passed to resource lookups rather than used as ARGB values themselves.
 */
public final class R$color {
    public static final int about_bg=0x7f08000e;
    public static final int dark_gray_text_color=0x7f08000d;
    public static final int progress_default_circle_color=0x7f08000a;
    public static final int progress_default_progress_color=0x7f08000b;
    public static final int scrollable_menu_item_selected_text=0x7f080009;
    public static final int text_light=0x7f08000c;
}
