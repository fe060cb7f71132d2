/*
 * Stores objects as Gson JSON strings in BaseApp.instance's private "json_cache" SharedPreferences
 * and reads them back as AllInOneHotResp.DataDTO.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.AllInOneHotResp;

/** Data kept on the device as JSON under a key, such as the hot lists that HotDataHelper.fetch keeps. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    private static SharedPreferences store() {
        return BaseApp.instance.getSharedPreferences("json_cache", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // apply() writes to disk in the background, but the in-memory map changes at once, so a
        // parse right after already sees the value.
        store().edit().putString(key, GSON.toJson(value)).apply();
    }

    /** The hot lists kept under key, or null when none are kept. */
    public static AllInOneHotResp.DataDTO parse(String key) {
        String json = store().getString(key, null);
        // Whatever type was put, reading always builds a DataDTO, so put and parse must agree on
        // the type.
        return json == null ? null : GSON.fromJson(json, AllInOneHotResp.DataDTO.class);
    }
}
