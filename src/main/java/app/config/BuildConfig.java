package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrebex.live";
  public static final String BUILD_TYPE = "release";
  public static final Boolean FLAG_DEFAULT = false;
  public static final Boolean FLAG_ALT = BuildConfig.FLAG_DEFAULT;
  public static final Boolean FLAG_ALT_2 = BuildConfig.FLAG_ALT;
}
