package com.Galletix.Matre;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
