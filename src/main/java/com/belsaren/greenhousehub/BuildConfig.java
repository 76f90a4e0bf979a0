package com.belsaren.greenhousehub;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belsaren.greenhousehub";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3.49";
  public static final int VERSION_CODE = 179;
  /**
   * This is the loopback address, so auth requests reach only a server running on the same device,
   * on port 4000.
   */
  public static final String API_BASE_URL = "http://127.0.0.1:4000";
}
