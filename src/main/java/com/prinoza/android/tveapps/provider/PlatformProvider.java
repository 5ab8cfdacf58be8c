package com.prinoza.android.tveapps.provider;

/**
 * The device platform the app runs on. Declared in Java so that callers may read each value as a
 * property or call its getter.
 */
public interface PlatformProvider {
    Platform getPlatform();

    boolean isDebugEnable();

    boolean isShowLogs();

    /** The device model name. */
    String getModel();
}
