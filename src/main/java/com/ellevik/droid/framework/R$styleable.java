package com.ellevik.droid.framework;

/**
 * Each int[] lists attribute IDs, and the constants after it are indexes into that array for
 * TypedArray lookups, so reordering an array breaks them.
 */
public final class R$styleable {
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
     * ProgressButton_max 4 picks 0x7f010058, which is R$attr.max.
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
