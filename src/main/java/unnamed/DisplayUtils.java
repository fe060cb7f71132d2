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

    /** A duration in milliseconds as days and hours, hours and minutes, or minutes. */
    public static String format(long millis) {
        long minutes = millis / 60000;
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时";
        }
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** The number text parses to, e.g. "24.7" gives 24.7; defaultValue when it is none. */
    public static float parseFloat(String text, float defaultValue) {
        try {
            return Float.parseFloat(text);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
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
