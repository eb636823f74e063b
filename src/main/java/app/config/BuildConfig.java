package app.config;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valrebex.live";
  public static final String BUILD_TYPE = "release";
  public static final Boolean FLAG_DEFAULT = false;
  public static final Boolean FLAG_ALT = BuildConfig.FLAG_DEFAULT;
  public static final Boolean FLAG_ALT_2 = BuildConfig.FLAG_ALT;
  public static final boolean SHOW_ENGINEERING_MENU = DEBUG;
  public static final boolean ENGINEERING_MENU_ENABLED = DEBUG;
  public static final boolean IS_FREE_VERSION = false;
  public static final boolean LOG_HTTP_REQUESTS = DEBUG;
}
