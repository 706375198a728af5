package cn.dortafen.sport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daltatix.vfit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cooperatorGoogle";
  public static final int VERSION_CODE = 144;
  public static final String VERSION_NAME = "2.5.9";
  public static final boolean ForceConnTest = false;
  public static final boolean MAC = false;
  public static final boolean USEGOOGLE_MAP = true;
  public static final boolean USE_LOCAL_PRINT = false;
  public static final boolean USE_BLUE_LOCAL_PRINT = false;
  public static final String BUILD_DIMENSION = "release";
  public static final boolean ISUPLOAD = false;
  public static final boolean buglyDebug = true;
}
