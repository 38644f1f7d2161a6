package com.mivolor.mirrorlockscreen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
