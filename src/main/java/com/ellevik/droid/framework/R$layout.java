package com.ellevik.droid.framework;

/**
 * Layout IDs; grid_image_view is the default item layout for GridMenuAdapter.
 */
public final class R$layout {
    public static final int about=0x7f030000;
    public static final int activity_adview=0x7f030016;
    public static final int grid_image_view=0x7f030022;
    public static final int list_item_product_catalog=0x7f030026;
}
