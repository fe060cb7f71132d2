/*
 * Maps a server's weather image name to one of ten drawable ids, with index 0 as the fallback for
 * anything unknown.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.Arrays;
import java.util.List;

/** The icon of a weather image name. */
public class IconResolver {
    /** The image names of the app's server ("dw"), in the order of their icons 1 to 9. */
    private static final List<String> DW_NAMES = Arrays.asList(
            "qing", "yin", "yu", "lei", "xue", "wu", "shachen", "yun", "bingbao");
    /**
     * Index i holds icon i, and entries 1 to 9 line up with DW_NAMES, so the two lists must change
     * together.
     */
    private static final int[] DEF_ICONS = {
            R.drawable.appwidget_weather_ic_weather_0_2x,
            R.drawable.appwidget_weather_ic_weather_1_2x,
            R.drawable.appwidget_weather_ic_weather_2_2x,
            R.drawable.appwidget_weather_ic_weather_3_2x,
            R.drawable.appwidget_weather_ic_weather_4_2x,
            R.drawable.appwidget_weather_ic_weather_5_2x,
            R.drawable.appwidget_weather_ic_weather_6_2x,
            R.drawable.appwidget_weather_ic_weather_7_2x,
            R.drawable.appwidget_weather_ic_weather_8_2x,
            R.drawable.appwidget_weather_ic_weather_9_2x};

    /**
     * The drawable of the image name that server ("dw") gives, in the icon style ("def", the one
     * style there is); icon 0 for a name it does not know.
     */
    public static int resolveIcon(String server, String style, String name) {
        // indexOf gives -1 for an unknown name, so adding 1 lands on 0 as well. For example, "yu"
        // sits at 2 and gets DEF_ICONS[3], and any server other than "dw" gets DEF_ICONS[0]. style
        // is never read.
        int index = "dw".equals(server) ? DW_NAMES.indexOf(name) + 1 : 0;
        return DEF_ICONS[index];
    }
}
