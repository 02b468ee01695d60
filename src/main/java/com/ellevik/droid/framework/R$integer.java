package com.ellevik.droid.framework;

/**
 * Integer resource IDs for the flip durations; resolve them through Resources before use.
 */
public final class R$integer {
    public static final int card_flip_time_full=0x7f0a0001;
    public static final int card_flip_time_half=0x7f0a0002;
}
