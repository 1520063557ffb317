package com.telmenia.xy11;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.telmenia.xy11";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android_qutt";
  public static final int VERSION_CODE = 103001;
  public static final String VERSION_NAME = "1.3.3";
}
