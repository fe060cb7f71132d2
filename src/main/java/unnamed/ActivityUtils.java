/*
 * Static helpers that each build a VIEW intent and route it through start, which reports whether
 * any activity accepted it. toastUnless then shows the optional failure message only when nothing
 * did. openUrl and openSearch build on tryOpen, while openInBrowser adds the browsable category to
 * its intent.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

/** Opens links, apps and browsers for taps on the widgets. */
public class ActivityUtils {

    /** Opens the url in what views it; false when nothing on the device does. */
    public static boolean tryOpen(Context context, String url) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** As tryOpen; when nothing opens the url, failMsg (if any) is toasted. */
    public static boolean openUrl(Context context, String url, String failMsg) {
        return toastUnless(tryOpen(context, url), failMsg);
    }

    /** Opens the url in a browser; when none opens it, failMsg (if any) is toasted. */
    public static boolean openInBrowser(Context context, String url, String failMsg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        return toastUnless(start(context, intent), failMsg);
    }

    /** Opens the Douyin app's search for the word; when it cannot be opened, failMsg (if any) is toasted. */
    public static boolean openSearch(Context context, String word, String failMsg) {
        return openUrl(context, "snssdk1128://search?keyword=" + EncodeUtils.encode(word), failMsg);
    }

    private static boolean start(Context context, Intent intent) {
        // NEW_TASK is needed because context may be a non-activity context, such as the
        // application, from which startActivity otherwise throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static boolean toastUnless(boolean opened, String failMsg) {
        // A null or empty failMsg means stay silent, even on failure.
        if (!opened && !TextUtils.isEmpty(failMsg)) {
            ToastUtils.show(failMsg, Toast.LENGTH_SHORT);
        }
        return opened;
    }
}
