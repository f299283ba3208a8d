package com.jaldarel.ebtwallet;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.jaldarel.ebtwallet";
  public static final String BUILD_TYPE = "debug";
}
