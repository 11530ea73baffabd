package com.cyrinia.art.studio.collages;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tpas.photo.collage.maker.fx.editor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "photoCollageMakerFxEditor";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
