package unnamed;

/** The path of a widget's background picture, or null for none. */
public class BackgroundImageFeature {
    public static final String KEY = "bg_image";

    public static String get(ConfigStore config) {
        return config.get(KEY, String.class, null);
    }
}
