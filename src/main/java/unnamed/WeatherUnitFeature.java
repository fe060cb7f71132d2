/*
 * Builds a choice row for weather_unit from the unit label array and the strings C and F.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The temperature unit: "C" or "F". */
public class WeatherUnitFeature extends ChoiceFeature {
    public static final String KEY = "weather_unit";

    public WeatherUnitFeature() {
        super(KEY, R.string.design_weather_unit, R.array.design_weather_units, "C", "C", "F");
    }
}
