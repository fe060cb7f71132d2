/*
 * Runs the launch action strings that widgets store. The launch method checks prefixes in a fixed
 * order, and ends with a generic URI and then a package name. It uses the helpers buildUri,
 * format, parseFloat, hasFlag and dipToPx.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.activity.flipclock.FlipClockActivity;
import com.xxxlin.core.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/** Performs a widget area's stored launch action. */
public class DisplayUtils {

    /**
     * The message shown when an openUrl call cannot open its scheme.
     */
    public static final String SCHEME_FAIL = "失败，请检查Scheme是否填写正确或是否安装了相应的APP";

    /**
     * Performs a stored action (as LaunchFeature shows it): a mini app, a quick start entry, an app
     * shortcut, a web page, a scheme, the flip clock, the lock screen, the media volume; else a
     * URI opens its viewer and anything else is the package name of an app to open.
     */
    public static void launch(Context context, String launch) {
        // The parsed form is read only by the branches that take query parameters.
        Uri uri = Uri.parse(launch);
        // Branches are tested top to bottom. Every named prefix also contains "://", so all of
        // them must come before the generic URI check near the end.
        if (launch.startsWith("cy-wxwgt://alipay-mini-app")) {
            // A LinkedHashMap keeps appId before page in the built query. Either one is left out
            // when it is missing or empty.
            Map<String, String> params = new LinkedHashMap<>();
            params.put("appId", uri.getQueryParameter("appId"));
            params.put("page", uri.getQueryParameter("page"));
            ActivityUtils.openUrl(context, buildUri("alipays://platformapi/startapp", params), SCHEME_FAIL);
        } else if (launch.startsWith("cy-wxwgt://wechat-mini-app")) {
            // Without WeChat's SDK a mini app cannot be addressed by a link: WeChat opens.
            launch(context, "com.tencent.mm");
        } else if (launch.startsWith("cy-wxwgt://custom-scheme")) {
            // The scheme to open is the value of the scheme query parameter.
            ActivityUtils.openUrl(context, uri.getQueryParameter("scheme"), SCHEME_FAIL);
        } else if (launch.startsWith("quickStart://")) {
            for (ShortcutInfo info : ShortcutRepository.query(launch.substring(13))) {
                ActivityUtils.openUrl(context, info.uri, SCHEME_FAIL);
            }
        } else if (launch.startsWith("appShortcut://")) {
            String[] shortcut = launch.substring(14).split("/", 2);
            // With no slash, shortcut[1] throws an index error. That error, like startShortcut's
            // own failures, is a RuntimeException and ends in the toast.
            try {
                context.getSystemService(LauncherApps.class).startShortcut(shortcut[0], shortcut[1], null, null, Process.myUserHandle());
            } catch (RuntimeException e) {
                ToastUtils.show("找不到快捷方式", Toast.LENGTH_SHORT);
            }
        } else if (launch.startsWith("alipayMiniApp://")) {
            ActivityUtils.openUrl(context, "alipays://platformapi/startapp?appId=" + launch.substring(16), SCHEME_FAIL);
        } else if (launch.startsWith("startWeb://")) {
            ActivityUtils.openInBrowser(context, launch.substring(11), "没有可以打开网页的浏览器");
        } else if (launch.startsWith("customSchema://")) {
            ActivityUtils.openUrl(context, launch.substring(15), SCHEME_FAIL);
        } else if (launch.startsWith("flipClock://")) {
            // NEW_TASK is needed because the context need not be an Activity.
            context.startActivity(new Intent(context, FlipClockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (launch.startsWith("lockScreen://")) {
            try {
                // lockNow throws SecurityException unless the app is an active device admin. The
                // catch turns that into a toast.
                context.getSystemService(DevicePolicyManager.class).lockNow();
            } catch (SecurityException e) {
                ToastUtils.show("锁屏需要先开启设备管理器权限", Toast.LENGTH_SHORT);
            }
        } else if (launch.startsWith("volume_up://") || launch.startsWith("volume_down://")) {
            // Moves the music stream one step and shows the system volume panel.
            context.getSystemService(AudioManager.class).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    launch.startsWith("volume_up://") ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                    AudioManager.FLAG_SHOW_UI);
        } else if (launch.contains("://")) {
            // Any other string containing "://" is treated as a URI.
            ActivityUtils.tryOpen(context, launch);
        } else {
            // A string with no "://" is taken as a package name. An unknown package gives null and
            // nothing opens.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(launch);
            if (intent != null) {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /** The scheme with the params that have a value as its query, e.g. "a://b?appId=1". */
    public static String buildUri(String scheme, Map<String, String> params) {
        // Parameters are appended to any query the scheme already has.
        Uri.Builder builder = Uri.parse(scheme).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!TextUtils.isEmpty(param.getValue())) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /** A duration in milliseconds as days and hours, hours and minutes, or minutes. */
    public static String format(long millis) {
        // Whole minutes, rounded down: 5,400,000 ms gives 90, which is 1 hour 30 minutes.
        // 90,061,000 ms gives 1501, which is 1 day and 1501/60%24 = 1 hour. Under a minute gives 0
        // minutes.
        long minutes = millis / 60000;
        if (minutes >= 24 * 60) {
            return minutes / (24 * 60) + "天" + minutes / 60 % 24 + "小时";
        }
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** The number text parses to, e.g. "24.7" gives 24.7; defaultValue when it is none. */
    public static float parseFloat(String text, float defaultValue) {
        // Both a null text and an unparsable text give the default.
        try {
            return Float.parseFloat(text);
        } catch (NullPointerException | NumberFormatException e) {
            return defaultValue;
        }
    }

    /** True when every bit of flag is set in flags, e.g. (5, 4) but not (5, 2). */
    public static boolean hasFlag(int flags, int flag) {
        // A flag of 0 is always reported as set.
        return (flags & flag) == flag;
    }

    /**
     * Rounds to the nearest pixel, e.g. 6 dip at density 2.75 is 16.5, which gives 17.
     */
    public static int dipToPx(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
