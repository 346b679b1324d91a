package selvedor.tajmahelphotoframe;

public final class BuildConfig {
    public static final String APPLICATION_ID = "selvedor.tajmahelphotoframe";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.13";
}
