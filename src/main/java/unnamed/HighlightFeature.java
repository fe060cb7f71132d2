package unnamed;

/** Whether a calendar highlights today. */
public class HighlightFeature {
    public static final String KEY = "calendar_highlight";

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
