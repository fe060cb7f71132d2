package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Keeps each placed widget's ConfigStore across restarts, by app-widget id. */
public class ConfigSP {
    private final SharedPreferences sp;

    public ConfigSP(Context context) {
        sp = context.getSharedPreferences("widget_config", Context.MODE_PRIVATE);
    }

    public ConfigStore getConfig(int widgetId) {
        String json = sp.getString(String.valueOf(widgetId), null);
        return json == null ? new ConfigStore() : new ConfigStore(JsonParser.parseString(json).getAsJsonObject());
    }

    public void saveConfig(int widgetId, ConfigStore store) {
        sp.edit().putString(String.valueOf(widgetId), store.values.toString()).apply();
    }

    public void remove(int widgetId) {
        sp.edit().remove(String.valueOf(widgetId)).apply();
    }
}
