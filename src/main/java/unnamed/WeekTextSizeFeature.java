package unnamed;

/** The text size of a calendar's weekday labels, in dp. */
public class WeekTextSizeFeature {
    public static final String KEY = "week_text_size";

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
