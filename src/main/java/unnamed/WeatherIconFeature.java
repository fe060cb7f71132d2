/*
 * Shows a switch for weather_show_icon, on by default; the static get lets a widget read that key
 * with its own default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether the weather shows its icon. */
public class WeatherIconFeature extends ToggleFeature {
    public static final String KEY = "weather_show_icon";

    public WeatherIconFeature() {
        super(KEY, R.string.design_weather_icon, null, true);
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
