package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Performs a widget area's stored launch action. */
public class DisplayUtils {

    /** A URI opens its viewer; anything else is the package name of an app to open. */
    public static void launch(Context context, String launch) {
        Intent intent = launch.contains("://")
                ? new Intent(Intent.ACTION_VIEW, Uri.parse(launch))
                : context.getPackageManager().getLaunchIntentForPackage(launch);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
