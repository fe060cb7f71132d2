/*
 * Reads the row text size stored under text_size, or the caller's default when none is stored.
 */
package unnamed;

/** The text size of a widget's list rows, in dp. */
public class SizeUtils {
    public static final String KEY = "text_size";

    public static int getSize(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
