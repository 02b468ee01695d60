package com.ellevik.droid.framework;

public final class R {
    /**
     * Animation resource IDs. The card_flip entries come in left/right in/out pairs, and the slide
     * entries come in in/out pairs for each edge.
     */
    public static final class anim {
        public static final int card_flip_left_in=0x7f040000;
        public static final int card_flip_left_out=0x7f040001;
        public static final int card_flip_right_in=0x7f040002;
        public static final int card_flip_right_out=0x7f040003;
        public static final int slide_in_bottom=0x7f040004;
        public static final int slide_in_left=0x7f040005;
        public static final int slide_in_right=0x7f040006;
        public static final int slide_out_bottom=0x7f040007;
        public static final int slide_out_left=0x7f040008;
        public static final int slide_out_right=0x7f040009;
    }
    /**
     * Attribute IDs for the custom views. Values must match the R.styleable arrays, e.g.
     * horizontalSpacing 0x7f010060 is FlowLayout index 0.
     */
    public static final class attr {
        public static final int circleColor=0x7f010059;
        public static final int debugDraw=0x7f010063;
        public static final int horizontalSpacing=0x7f010060;
        public static final int innerSize=0x7f01005e;
        public static final int layout_horizontalSpacing=0x7f010065;
        public static final int layout_newLine=0x7f010064;
        public static final int layout_verticalSpacing=0x7f010066;
        public static final int max=0x7f010058;
        public static final int orientation=0x7f010062;
        public static final int pinned=0x7f01005f;
        public static final int pinnedDrawable=0x7f01005b;
        public static final int progress=0x7f010057;
        public static final int progressButtonStyle=0x7f010056;
        public static final int progressColor=0x7f01005a;
        public static final int shadowDrawable=0x7f01005d;
        public static final int unpinnedDrawable=0x7f01005c;
        public static final int verticalSpacing=0x7f010061;
    }
    /**
     * Color resource IDs, passed to resource lookups rather than used as ARGB values themselves.
     */
    public static final class color {
        public static final int about_bg=0x7f08000e;
        public static final int dark_gray_text_color=0x7f08000d;
        public static final int progress_default_circle_color=0x7f08000a;
        public static final int progress_default_progress_color=0x7f08000b;
        public static final int scrollable_menu_item_selected_text=0x7f080009;
        public static final int text_light=0x7f08000c;
    }
    /**
     * Dimension resource ID; resolve it through Resources to get a pixel size.
     */
    public static final class dimen {
        public static final int progress_inner_size=0x7f09000c;
    }
    /**
     * Drawable resource IDs. ProductCatalogAdapter uses ic_clear_notifications, ic_instapress and the
     * ic_z* icons as product icons.
     */
    public static final class drawable {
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
    /**
     * View IDs looked up with findViewById. grid_image and grid_text must exist in the GridMenuAdapter
     * layout; name, description and type_icon must exist in list_item_product_catalog.
     */
    public static final class id {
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
    /**
     * Integer resource IDs for the flip durations; resolve them through Resources before use.
     */
    public static final class integer {
        public static final int card_flip_time_full=0x7f0a0001;
        public static final int card_flip_time_half=0x7f0a0002;
    }
    /**
     * Layout IDs; grid_image_view is the default item layout for GridMenuAdapter.
     */
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_adview=0x7f030016;
        public static final int grid_image_view=0x7f030022;
        public static final int list_item_product_catalog=0x7f030026;
    }
    /**
     * String resource IDs for setText(int) or getString. Turning one into a String gives digits, not
     * the message.
     */
    public static final class string {
        public static final int about_application=0x7f0b0013;
        public static final int app_name=0x7f0b000a;
        public static final int close_ad=0x7f0b000c;
        public static final int go_pro=0x7f0b000f;
        public static final int grid_image=0x7f0b000b;
        public static final int intro_blurb=0x7f0b000d;
        public static final int licenses=0x7f0b0012;
        public static final int more_apps=0x7f0b0011;
        public static final int product_name=0x7f0b0014;
        public static final int rate_app=0x7f0b000e;
        public static final int send_feedback=0x7f0b0010;
    }
    /**
     * Style IDs; ProgressButton_Pin is a named variant of ProgressButton.
     */
    public static final class style {
        public static final int ProgressButton=0x7f0c0058;
        public static final int ProgressButton_Pin=0x7f0c0059;
        public static final int rounded_corner_buttons=0x7f0c005a;
    }
    /**
     * Each int[] lists attribute IDs, and the constants after it are indexes into that array for
     * TypedArray lookups, so reordering an array breaks them.
     */
    public static final class styleable {
        public static final int[] FlowLayout = { 0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063 };
        public static final int FlowLayout_horizontalSpacing = 0;
        public static final int FlowLayout_verticalSpacing = 1;
        public static final int FlowLayout_orientation = 2;
        public static final int FlowLayout_debugDraw = 3;
        public static final int[] FlowLayout_LayoutParams = { 0x7f010064, 0x7f010065, 0x7f010066 };
        public static final int FlowLayout_LayoutParams_layout_newLine = 0;
        public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
        public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
        /**
         * Indexes 0 to 2 are the android: attributes and the custom ones follow, e.g.
         * ProgressButton_max 4 picks 0x7f010058, which is R.attr.max.
         */
        public static final int[] ProgressButton = { 0x010100da, 0x010100e5, 0x0101030e, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f };
        public static final int ProgressButton_android_focusable = 0;
        public static final int ProgressButton_android_clickable = 1;
        public static final int ProgressButton_android_selectableItemBackground = 2;
        public static final int ProgressButton_progress = 3;
        public static final int ProgressButton_max = 4;
        public static final int ProgressButton_circleColor = 5;
        public static final int ProgressButton_progressColor = 6;
        public static final int ProgressButton_pinnedDrawable = 7;
        public static final int ProgressButton_unpinnedDrawable = 8;
        public static final int ProgressButton_shadowDrawable = 9;
        public static final int ProgressButton_innerSize = 10;
        public static final int ProgressButton_pinned = 11;
    }
}
