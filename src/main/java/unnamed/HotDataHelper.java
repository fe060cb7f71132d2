/*
 * Works out which hot sources the card shows from a bitmask of hidden tabs and picks the selected
 * one. It fetches the shown sources' lists in one server call, caching them under the comma-joined
 * keys. FLAGS and KEYS are parallel arrays.
 */
package unnamed;

import android.text.TextUtils;

import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import retrofit2.Response;

/** The hot lists of the all-in-one card: which sources it shows, which one is selected, their fetch. */
public class HotDataHelper {
    /** The sources' bits in tab order (Weibo, Douyin, Baidu, Zhihu, Bilibili) and their server keys. */
    private static final int[] FLAGS = {1, 2, 4, 8, 16};
    /**
     * The KEYS entry at each index pairs with FLAGS at the same index.
     */
    private static final String[] KEYS = {"weibo", "douyin", "baidu", "zhihu", "bili"};
    /** The setting whose set bits hide the sources' tabs. */
    public static final String KEY_STYLE = "hot_style";
    /** How many rows of each list are fetched. */
    public static final int NUM = 50;

    /**
     * 0, the default, hides nothing.
     */
    public static int getStyle(ConfigStore config) {
        return config.get(KEY_STYLE, int.class, 0);
    }

    /** The selected source: flag while its tab shows, else the first tab shown, else 0 (none shows). */
    public static int resolveFlag(int flag, ConfigStore config) {
        // For example, style 3 hides the first two tabs, so a flag of 2 gives 4. A flag of 0
        // matches nothing and gives the first shown tab. Style 31 gives 0.
        int style = getStyle(config);
        for (int each : FLAGS) {
            if (each == flag && !DisplayUtils.hasFlag(style, each)) {
                return flag;
            }
        }
        for (int each : FLAGS) {
            if (!DisplayUtils.hasFlag(style, each)) {
                return each;
            }
        }
        return 0;
    }

    /** The server keys of the sources whose tabs show, in tab order. */
    public static List<String> getKeys(ConfigStore config) {
        // For example, style 5 hides the first and third sources, leaving keys 2, 4 and 5 in
        // order.
        int style = getStyle(config);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < FLAGS.length; i++) {
            if (!DisplayUtils.hasFlag(style, FLAGS[i])) {
                keys.add(KEYS[i]);
            }
        }
        return keys;
    }

    /**
     * Fetches the lists of the keys from the app's server and keeps them under the keys joined with
     * commas, where the card's list reads them (JsonUtils.parse).
     */
    public static Single<AllInOneHotResp.DataDTO> fetch(List<String> keys) {
        // Keys ["a","b"] give "a,b", the query value and the cache key. The order of the keys
        // therefore changes the cache key.
        String hots = TextUtils.join(",", keys);
        // Nothing runs until the Single is subscribed. The blocking call runs on the subscriber's
        // scheduler.
        return Single.fromCallable(() -> {
            Response<AllInOneHotResp> response = ShortcutResolver.api().getAllInOneHot(hots, NUM).execute();
            AllInOneHotResp body = response.body();
            // A null body, a code other than 200 or missing data becomes an IOException, which
            // reaches the subscriber as an error. Nothing is cached in that case.
            if (body == null || body.getCode() != 200 || body.getData() == null) {
                throw new IOException(body != null ? body.getMsg() : response.code() + " " + response.message());
            }
            // The data is cached before it is returned, so readers of the cache see it by the time
            // the subscriber does.
            JsonUtils.put(hots, body.getData());
            return body.getData();
        });
    }
}
