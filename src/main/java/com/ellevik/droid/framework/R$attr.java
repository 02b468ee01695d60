package com.ellevik.droid.framework;

/**
 * Attribute IDs for the custom views. Values must match the R$styleable arrays, e.g.
 * horizontalSpacing 0x7f010060 is FlowLayout index 0.
 */
public final class R$attr {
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
