package com.torlarel.torlarel;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
