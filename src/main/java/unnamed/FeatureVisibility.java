/*
 * Reports whether a row shows, using only the given flag.
 */
package unnamed;

/** Whether a row shows: as its design's visible flag says. */
public class FeatureVisibility {

    public static boolean isVisible(ConfigStore store, boolean visible) {
        return visible;
    }
}
