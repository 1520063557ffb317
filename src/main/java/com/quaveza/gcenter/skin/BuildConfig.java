package com.quaveza.gcenter.skin;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

  /** @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME */
  @Deprecated
  public static final String APPLICATION_ID = "com.quaveza.gcenter.skin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIBRARY_PACKAGE_NAME = "com.quaveza.gcenter.skin";
  public static final boolean DEBUG = false;
}
