/*
 * Reads the int saved under corner_radius from a ConfigStore, or the caller's default.
 */
package unnamed;

/** The corner radius of a widget's card, in dp. */
public class PrefUtils {
    public static final String KEY = "corner_radius";

    public static int getInt(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
