package unnamed;

/** The text alpha (0-255) of a widget. */
public class TextAlphaFeature {
    public static final String KEY = "text_alpha";

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
