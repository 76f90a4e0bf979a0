package com.belsaren.greenhousehub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belsaren.greenhousehub";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.49";
  public static final int VERSION_CODE = 179;
}
