package com.ellevik.instapress.free;

public final class R$integer {
    /**
     * The type byte is 0x0a, so 2131361792 is 0x7f0a0000. Read the value through
     * Resources.getInteger.
     */
    public static final int abs__max_action_buttons = 2131361792;
    public static final int card_flip_time_full = 2131361793;
    public static final int card_flip_time_half = 2131361794;
    public static final int num_cols = 2131361795;
}
