package com.prinoza.android.tveapps.provider;

/**
 * The build's identity and flavour: brand, app type (TVE or SVOD) and platform. Declared in Java
 * so that callers may read each value as a property or call its getter.
 */
public interface BuildProvider {
    String getApplicationId();

    boolean isDevOptionsNeeded();

    String getVersionName();

    int getVersionCode();

    Brand getBrand();

    /** The AppType id of this build, "tve" or "svod". */
    String getAppType();

    boolean isSVODBuild();

    /** True for the Android TV build, false for Fire TV. */
    boolean isAndroidBuild();
}
