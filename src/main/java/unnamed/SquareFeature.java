package unnamed;

/** Whether a widget keeps its content square. */
public class SquareFeature {
    public static final String KEY = "android_square";

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
