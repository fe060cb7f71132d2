/*
 * Keeps fetched weather as JSON strings in a private preferences file named weather_cache, opened
 * through the app-wide BaseApp instance. The instance methods store and read raw strings. The
 * static get builds the city_id_ key from a city id and parses the stored JSON back into a Weather
 * with Gson.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.Weather;

/** The last weather fetched for each city, as JSON under "city_id_" plus the city id, kept across restarts. */
public class WeatherCache {
    public static final WeatherCache instance = new WeatherCache();

    private SharedPreferences sp() {
        // The preferences are looked up on each call rather than held in a field, so
        // BaseApp.instance is first needed at the first read or write.
        return BaseApp.instance.getSharedPreferences("weather_cache", Context.MODE_PRIVATE);
    }

    public void put(String key, String json) {
        // apply() writes to disk in the background, so a crash right after put can lose the entry.
        sp().edit().putString(key, json).apply();
    }

    public String get(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /** The last weather fetched for the city of cityId, or null when none was. */
    public static Weather get(String cityId) {
        String json = instance.get("city_id_" + cityId, null);
        return json == null ? null : new Gson().fromJson(json, Weather.class);
    }
}
