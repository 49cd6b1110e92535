package com.valtetia.jfb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valtetia.jfb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jfb";
  public static final int VERSION_CODE = 596;
  public static final String VERSION_NAME = "v5.9.6";
}
