/*
 * Holds the weather server radio group and reacts to its changes. Every save through it also
 * refreshes a placed widget via updatePlaced.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherViewFeatureServerBinding;

/** Where the weather comes from: the app's server ("dw") or Seniverse. */
public class WeatherServerFragment extends FeatureItem<AppwidgetWeatherViewFeatureServerBinding> {

    @Override
    public void setupView(ConfigStore store) {
        // The listener is removed before loadValue checks the saved button, so the initial check
        // does not save or refresh; it is attached again afterwards.
        binding.serverGroup.setOnCheckedChangeListener(null);
        loadValue(store);
        binding.serverGroup.setOnCheckedChangeListener(new WeatherServerCheckListener(this));
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.serverGroup.check(WeatherDataProvider.isSeniverse(store) ? R.id.seniverse_btn : R.id.dw_btn);
    }

    @Override
    public void saveValue(String key, Object value) {
        super.saveValue(key, value);
        WeatherDataProvider.updatePlaced(host);
    }
}
