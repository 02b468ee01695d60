package com.ellevik.droid.framework;

public final class R {
}
