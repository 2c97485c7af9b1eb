package com.talvaria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
