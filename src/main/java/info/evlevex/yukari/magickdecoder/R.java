package info.evlevex.yukari.magickdecoder;

public final class R {

    public static final class style {
        public static final int AppTheme = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2130903040;
    }

    public static final class mipmap {
        public static final int ic_launcher = 2130837504;
    }

    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorPrimary = 2130771969;
        public static final int colorPrimaryDark = 2130771970;
    }
}
