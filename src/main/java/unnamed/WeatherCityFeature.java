/*
 * Adds two hooks to the text row for weather_city: the keyboard's done action and the field losing
 * focus. Both call update, which rereads the saved city and asks for the placed widget's weather
 * only when that city differs from the last one asked.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

import com.example.raccoon.dialogwidget.R;

/**
 * The city whose weather is shown. It is saved as it is typed; the placed widget asks for it once
 * the user has finished entering it (the keyboard's done action or the field losing focus).
 */
public class WeatherCityFeature extends TextContentFeature {
    public static final String KEY = "weather_city";
    /** The city last asked for, so that done and the focus leaving ask for it once. */
    private String asked;

    public WeatherCityFeature() {
        super(KEY, R.string.design_weather_city, null, "");
    }

    @Override
    public void setupView(ConfigStore store) {
        super.setupView(store);
        // Seeded with the stored city, so opening the screen and leaving the field unchanged asks
        // for nothing.
        asked = store.getString(KEY, "");
        binding.contentEt.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.contentEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                update();
            }
            // Returning false leaves the done action unconsumed, so the default handling still
            // runs after update.
            return false;
        });
        binding.contentEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                update();
            }
        });
    }

    private void update() {
        String city = getConfig().getString(KEY, "");
        // Pressing done after typing a city asks once; the focus loss that follows finds the same
        // city in asked and skips the second request.
        if (!city.equals(asked)) {
            asked = city;
            WeatherDataProvider.updatePlaced(host);
        }
    }
}
