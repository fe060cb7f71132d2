/*
 * run starts the system's data usage settings screen through the WidgetOwner it holds, each time
 * it is called.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

/** Opens Android's data usage screen from its owner. */
public class OpenAction implements Runnable {
    public final WidgetOwner owner;

    public OpenAction(WidgetOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.startActivity(new Intent(Settings.ACTION_DATA_USAGE_SETTINGS));
    }
}
