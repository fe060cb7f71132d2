/*
 * Holds app-wide static settings and a mode switch that decides which colors the getters return.
 * getPrimaryColor and getSecondaryColor return the configured fields only while isModeEnabled is
 * true, and fixed fallbacks otherwise.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

public abstract class AppConfig {

    /**
     * 隐私策略是否已同意
     */
    public static boolean isPrivacyAccepted() {
        // Only a stored value of 3 counts as accepted, so a missing key, which reads as -1, means
        // not accepted.
        return AppPrefs.prefs.getInt("privacy_policy", -1) == 3;
    }

    public static int primaryColor = -15066597;

    public static int secondaryColor = -1;

    public static String deviceBrand = Build.BRAND;
    /**
     * 配置的key
     */
    public static String configKey = "config";
    /**
     * 配置的key
     */
    public static String settingKey = "setting";

    public static int defaultSize = 15;

    /** The name a setting left at its default stores. */
    public static String defaultName = "default";

    /** The corner radius of a widget's background, 16dp in pixels. */
    public static int defaultCornersPx = Math.round(16 * Resources.getSystem().getDisplayMetrics().density);

    public static int modeFlag = 0;


    public static int getPrimaryColor() {
        return isModeEnabled() ? primaryColor : -1;
    }

    public static int getSecondaryColor() {
        return isModeEnabled() ? secondaryColor : -14273992;
    }

    public static boolean isModeEnabled() {
        // modeFlag must equal exactly 32 (1 << 5). With its initial 0, both color getters return
        // their fallbacks.
        return modeFlag == (1 << 5);
    }

}
