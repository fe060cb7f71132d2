package unnamed;

/** Whether a calendar's week starts on Monday. */
public class WeekStartFeature {
    public static final String KEY = "week_start_monday";

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
