package unnamed;

/** The text size of a calendar's month title, in dp. */
public class MonthTextSizeFeature {
    public static final String KEY = "month_text_size";

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
