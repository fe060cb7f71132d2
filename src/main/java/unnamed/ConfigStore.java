/*
 * Holds a widget's settings as one JSON object and reads them back through Gson. Every read goes
 * through get, which returns the caller's default when a key is absent or holds JSON null, and
 * otherwise converts the stored element to the requested class. Every write goes through put,
 * which turns any object into a JSON tree under its key. The getValue, getOrDefault, getString and
 * putValue methods only forward to these two.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** A widget's settings: values by key, kept as JSON by ConfigSP. */
public class ConfigStore {
    private static final Gson GSON = new Gson();
    /**
     * The object passed to the constructor is kept as it is, not copied, so its owner and this
     * store see each other's writes.
     */
    final JsonObject values;

    public ConfigStore() {
        this(new JsonObject());
    }

    ConfigStore(JsonObject values) {
        this.values = values;
    }

    public <T> T get(String key, Class<T> type, T defaultValue) {
        // A missing key and a key stored as JSON null both give the default, so saving null clears
        // a setting back to its default.
        if (!values.has(key) || values.get(key).isJsonNull()) {
            return defaultValue;
        }
        // Gson's conversion errors for a stored value that does not fit the type reach the caller.
        return GSON.fromJson(values.get(key), type);
    }

    public <T> T get(String key, Class<T> type) {
        // Gives null when the key is unset.
        return get(key, type, null);
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        return get(key, type, defaultValue);
    }

    public <T> T getOrDefault(String key, Class<T> type, T defaultValue) {
        return get(key, type, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    public void put(String key, Object value) {
        // Replaces any earlier value under the key. A null value becomes JSON null, which get then
        // reads as unset.
        values.add(key, GSON.toJsonTree(value));
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }
}
