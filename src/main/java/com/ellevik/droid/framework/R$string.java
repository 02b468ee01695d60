package com.ellevik.droid.framework;

/**
 * String resource IDs for setText(int) or getString. Turning one into a String gives digits, not
 * the message.
 */
public final class R$string {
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
