package com.ellevik.instapress.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
