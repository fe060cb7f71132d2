/*
 * Settings row for the Seniverse key; its button opens SeniverseKeyDialogClick for this row.
 */
package unnamed;

import com.jalnezo.widget.weather.databinding.AppwidgetWeatherViewFeatureSeniverseKeyBinding;

/** The Seniverse private key (weather_seniverse_key), typed in the dialog its button opens. */
public class SeniverseKeyOwner extends FeatureItem<AppwidgetWeatherViewFeatureSeniverseKeyBinding> {

    @Override
    public void setupView(ConfigStore store) {
        binding.keyBtn.setOnClickListener(new SeniverseKeyDialogClick(this));
    }

    @Override
    public void saveValue(String key, Object value) {
        // After the value is stored, WeatherDataProvider.updatePlaced is called with the host, so
        // every save also triggers it.
        super.saveValue(key, value);
        WeatherDataProvider.updatePlaced(host);
    }
}
