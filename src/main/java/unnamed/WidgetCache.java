/*
 * Stores small ints for one widget in a preferences file named widget_cache_ plus the widget id,
 * so widgets never share keys. Writes use apply and finish in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** A widget's own state, kept across restarts. */
public class WidgetCache {
    private final SharedPreferences sp;

    public WidgetCache(Context context, int widgetId) {
        sp = context.getSharedPreferences("widget_cache_" + widgetId, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
