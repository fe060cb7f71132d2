package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The city whose weather is shown. */
public class WeatherCityFeature extends TextContentFeature {
    public static final String KEY = "weather_city";

    public WeatherCityFeature() {
        super(KEY, R.string.design_weather_city, null, "");
    }

    @Override
    public void saveValue(String key, Object value) {
        super.saveValue(key, value);
        WeatherDataProvider.updatePlaced(host);
    }
}
