/*
 * Bundles what a widget's renderers need. config and configStore hold the same store, and night
 * and isNightMode hold the same flag, so either name reads the same value.
 */
package unnamed;

import android.content.Context;

/** What a widget renders with: the context, the widget's settings and the night mode. */
public class StyleContext {
    public final Context context;
    public final ConfigStore config;
    public final ConfigStore configStore;
    public final boolean night;
    public final boolean isNightMode;

    public StyleContext(Context context, ConfigStore config, boolean night) {
        this.context = context;
        this.config = config;
        this.configStore = config;
        this.night = night;
        this.isNightMode = night;
    }
}
