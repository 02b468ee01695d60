package com.ellevik.droid.framework;

/**
 * Animation resource IDs. The card_flip entries come in left/right in/out pairs, and the slide
 * entries come in in/out pairs for each edge.
 */
public final class R$anim {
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
