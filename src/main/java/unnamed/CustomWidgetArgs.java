/*
 * A text row for the widget's title, stored under KEY.
 */
package unnamed;

/** The widget's own title text, with its row title and default. */
public class CustomWidgetArgs extends TextContentFeature {
    public static final String KEY = "custom_title";

    public CustomWidgetArgs(String title, String defaultText) {
        super(KEY, 0, title, defaultText);
    }

    /**
     * Gives defaultText when the title is unset or stored as JSON null.
     */
    public static String get(ConfigStore config, String defaultText) {
        return config.getString(KEY, defaultText);
    }
}
