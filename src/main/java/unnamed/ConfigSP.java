/*
 * Caches one ConfigStore per widget id in memory. Each store is loaded on first request from the
 * widget_config preferences, where it is kept as JSON text under its id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each placed widget's ConfigStore across restarts, by app-widget id. Everyone who reads a
 * widget's settings gets the same ConfigStore, so a save keeps what another part stored meanwhile.
 */
public class ConfigSP {
    private final SharedPreferences sp;
    private final Map<Integer, ConfigStore> stores = new ConcurrentHashMap<>();

    public ConfigSP(Context context) {
        sp = context.getSharedPreferences("widget_config", Context.MODE_PRIVATE);
    }

    public ConfigStore getConfig(int widgetId) {
        // computeIfAbsent loads each id at most once, so readers share one instance; an id that
        // was never saved starts as an empty store.
        return stores.computeIfAbsent(widgetId, id -> {
            String json = sp.getString(String.valueOf(id), null);
            return json == null ? new ConfigStore() : new ConfigStore(JsonParser.parseString(json).getAsJsonObject());
        });
    }

    public void saveConfig(int widgetId, ConfigStore store) {
        stores.put(widgetId, store);
        // The cache changes at once, while apply writes the JSON to disk in the background.
        sp.edit().putString(String.valueOf(widgetId), store.values.toString()).apply();
    }

    public void remove(int widgetId) {
        stores.remove(widgetId);
        // Forgets both the cached store and its saved JSON.
        sp.edit().remove(String.valueOf(widgetId)).apply();
    }
}
