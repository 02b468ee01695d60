package com.ellevik.droid.framework;

/**
 * Dimension resource ID; resolve it through Resources to get a pixel size.
 */
public final class R$dimen {
    public static final int progress_inner_size=0x7f09000c;
}
