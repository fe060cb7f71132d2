/*
 * Checks whether any installed activity answers an ACTION_VIEW intent for a scheme string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Whether an installed app opens a scheme. */
public class SchemeUtils {
    public static boolean canHandleScheme(Context context, String scheme) {
        // An empty or null scheme gives false before the package manager is asked.
        return !TextUtils.isEmpty(scheme) && !context.getPackageManager()
                .queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)), 0).isEmpty();
    }
}
