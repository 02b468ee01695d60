package com.ellevik.droid.framework;

/**
 * Style IDs; ProgressButton_Pin is a named variant of ProgressButton.
 */
public final class R$style {
    public static final int ProgressButton=0x7f0c0058;
    public static final int ProgressButton_Pin=0x7f0c0059;
    public static final int rounded_corner_buttons=0x7f0c005a;
}
