package com.ellevik.droid.framework;

/**
 * View IDs looked up with findViewById. grid_image and grid_text must exist in the GridMenuAdapter
 * layout; name, description and type_icon must exist in list_item_product_catalog.
 */
public final class R$id {
    public static final int adView1=0x7f06003d;
    public static final int close=0x7f06003c;
    public static final int feedback=0x7f06001d;
    public static final int go_pro=0x7f06001b;
    public static final int horizontal=0x7f060010;
    public static final int icon=0x7f060017;
    public static final int intro_blurb=0x7f060019;
    public static final int licenses=0x7f06001f;
    public static final int more_apps=0x7f06001e;
    public static final int rate=0x7f06001c;
    public static final int vertical=0x7f060011;
    public static final int version=0x7f06001a;
    public static final int description=0x7f060058;
    public static final int grid_image=0x7f060051;
    public static final int grid_text=0x7f060052;
    public static final int name=0x7f060018;
    public static final int type_icon=0x7f060057;
}
