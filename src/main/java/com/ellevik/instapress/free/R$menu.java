package com.ellevik.instapress.free;

public final class R$menu {
    /**
     * Menu IDs use type byte 0x0e, so 2131623936 is 0x7f0e0000. Pass it to MenuInflater.inflate.
     */
    public static final int actionbar_home = 2131623936;
    public static final int actionbar_posts = 2131623937;
}
