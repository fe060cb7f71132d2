/*
 * The two calls through which a widget opens actions or starts activities.
 */
package unnamed;

import android.content.Intent;

/** A screen that opens actions. */
public interface WidgetOwner {
    void open(OpenAction action);

    void startActivity(Intent intent);
}
