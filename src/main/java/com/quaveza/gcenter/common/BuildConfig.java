package com.quaveza.gcenter.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.quaveza.gcenter.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 50002000;
  public static final String VERSION_NAME = "5.0.2.000";
  public static final String MARKET = "qtt";
  public static final int SHELL_VERSION_CODE = 50002000;
  public static final String SHELL_VERSION = "5.0.2.000";
  public static final String LIBRARY_PACKAGE_NAME = "com.quaveza.gcenter.common";
}
