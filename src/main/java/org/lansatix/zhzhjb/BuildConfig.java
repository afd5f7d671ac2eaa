package org.lansatix.zhzhjb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
