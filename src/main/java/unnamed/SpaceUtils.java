/*
 * Reads the row spacing stored under item_space, or the caller's default when none is stored.
 */
package unnamed;

/** The space above and below the text of a widget's list rows, in dp. */
public class SpaceUtils {
    public static final String KEY = "item_space";

    public static int getSpace(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
