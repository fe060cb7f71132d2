package unnamed;

/** Whether a square-content row shows: only while the widget keeps its content square. */
public class FeatureVisibility {

    public static boolean isVisible(ConfigStore store, boolean visible) {
        return visible && SquareFeature.get(store, false);
    }
}
