package unnamed;

/** The text size of a calendar's year label, in dp. */
public class ExtraTextSizeFeature {
    public static final String KEY = "extra_text_size";

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
