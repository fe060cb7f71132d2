/*
 * Binds the launch row to the key launch and adds two helpers for it: one lists launcher apps
 * sorted by label, and one turns a stored package name into a label.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** The touch action: the launch row (LaunchFeature) of the key "launch". */
public class TouchActionFeature extends LaunchFeature {
    public static final String KEY = "launch";

    public TouchActionFeature() {
        // With no title, the row's title comes from whatever LaunchFeature does with a null title.
        this(null);
    }

    public TouchActionFeature(String title) {
        this.title = title;
    }

    @Override
    public String getKey() {
        return KEY;
    }

    /** The apps a launcher lists, by label. */
    public static List<ResolveInfo> launchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        // String.compareTo is case-sensitive, so labels with capitals sort before lowercase ones;
        // each comparison loads both labels again.
        apps.sort((a, b) -> a.loadLabel(pm).toString().compareTo(b.loadLabel(pm).toString()));
        return apps;
    }

    /** The app's label, or the value itself when it names no installed app. */
    public static String label(Context context, String value) {
        try {
            PackageManager pm = context.getPackageManager();
            // A package that is not installed throws NameNotFoundException, and the raw value is
            // returned instead.
            return pm.getApplicationLabel(pm.getApplicationInfo(value, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return value;
        }
    }
}
