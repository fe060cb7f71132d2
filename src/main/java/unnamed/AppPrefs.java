/*
 * Exposes the process-wide default MMKV instance as one shared static.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The app's own key-value settings. */
public class AppPrefs {
    public static final MMKV prefs = MMKV.defaultMMKV();
}
