/*
 * Wraps either a ShortcutInfo or a package name and turns it into a Drawable on demand, giving
 * null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/** An icon to load: an app's by its package name, or an app shortcut's (android.content.pm.ShortcutInfo). */
public class ImageSource {
    public final Object source;

    public ImageSource(Object source) {
        this.source = source;
    }

    /** The icon; null when there is none. */
    public Drawable load(Context context) {
        try {
            if (source instanceof android.content.pm.ShortcutInfo) {
                // Shortcut icons are requested at the screen's own density, so they fit the
                // display.
                return context.getSystemService(LauncherApps.class).getShortcutIconDrawable(
                        (android.content.pm.ShortcutInfo) source, context.getResources().getDisplayMetrics().densityDpi);
            }
            // Any other object is looked up as a package name through its string form.
            return context.getPackageManager().getApplicationIcon(String.valueOf(source));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
