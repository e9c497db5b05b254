package android.gpswox.com.gpswoxclientv3;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gestiondeflotasclient.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "publishedBranded";
  public static final int VERSION_CODE = 997;
  public static final String VERSION_NAME = "9.9.7";
  public static final String APP_FLAVOR = "branded";
}
