/*
 * Reads the font size stored under font_size, or the caller's default when none is stored.
 */
package unnamed;

/** A widget's font size, in sp. */
public class SizeSetting {
    public static final String KEY = "font_size";

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
