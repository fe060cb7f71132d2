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

    /** True when every bit of flag is set in flags, e.g. (5, 4) but not (5, 2). */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
