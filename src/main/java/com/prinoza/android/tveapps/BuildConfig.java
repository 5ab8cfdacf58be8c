package com.prinoza.android.tveapps;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.prinoza.history.watch.androidtv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "historyAndroidtvProd";
  public static final int VERSION_CODE = 1626208730;
  public static final String VERSION_NAME = "2.5.0";
  public static final String FLAVOR_platform = "androidtv";
  public static final String FLAVOR_brand = "history";
  public static final String FLAVOR_environment = "prod";
  public static final String APP_TYPE = "tve";
  public static final String BRAND = "history";
  public static final String DL_HOST = "deeplink.example";
  public static final String DL_SCHEME = "historyplus";
  public static final String ENVIRONMENT_PREFIX = "";
  public static final String PLATFORM = "androidtv";
}
