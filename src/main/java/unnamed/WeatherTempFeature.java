/*
 * Shows a switch for weather_show_temp, on by default; the static get lets a widget read that key
 * with its own default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether the weather shows the temperature. */
public class WeatherTempFeature extends ToggleFeature {
    public static final String KEY = "weather_show_temp";

    public WeatherTempFeature() {
        super(KEY, R.string.design_weather_temp, null, true);
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
