/*
 * Static helpers on three unrelated themes. toPinyin romanizes a name character by character.
 * resolve and query read other apps' shortcuts through LauncherApps. serverUrl, api and create
 * build Retrofit clients whose requests carry the signed-in user's token. Nothing is cached: each
 * api call builds a new OkHttpClient and Retrofit.
 */
package unnamed;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutManager;
import android.os.Process;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Makes the clients of the server's endpoint interfaces; the apps' shortcuts; the pinyin of names. */
public class ShortcutResolver {
    /**
     * One shared format, set up once in the static block before any call can use it.
     */
    private static final HanyuPinyinOutputFormat PINYIN = new HanyuPinyinOutputFormat();

    static {
        PINYIN.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        PINYIN.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /** The name with each Chinese character as its pinyin in capitals, e.g. "蚂蚁a1" gives "MAYIa1". */
    public static String toPinyin(String name) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a character that is not Chinese, which is then kept as
                // it is.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                Logger.error(e.getMessage());
            }
            // A character with several readings takes the first one the library lists.
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }

    /** The shortcut of the package with the id; null when there is none (or none may be read). */
    public static AppShortcut resolve(Context context, String pkg, String id) {
        List<AppShortcut> shortcuts = query(context, pkg, id);
        return shortcuts.isEmpty() ? null : shortcuts.get(0);
    }

    /** The apps' shortcuts, of one package and id when given; none when this app may not read them. */
    public static List<AppShortcut> query(Context context, String pkg, String id) {
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setQueryFlags(
                LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        // Without a package, neither package nor ids are set, so the query covers every app's
        // shortcuts for this user.
        if (pkg != null) {
            query.setPackage(pkg).setShortcutIds(Collections.singletonList(id));
        }
        List<AppShortcut> shortcuts = new ArrayList<>();
        try {
            for (android.content.pm.ShortcutInfo info : context.getSystemService(LauncherApps.class).getShortcuts(query, Process.myUserHandle())) {
                shortcuts.add(new AppShortcut(info));
            }
        } catch (RuntimeException e) {
            // Any RuntimeException, such as the SecurityException LauncherApps raises when this
            // app may not read shortcuts, is logged, and the shortcuts collected so far are
            // returned.
            Logger.error("shortcuts: " + e);
        }
        return shortcuts;
    }

    /** Removes the shortcuts this app has published. */
    public static void clearShortcuts(Context context) {
        // Only dynamic shortcuts are removed; pinned and manifest shortcuts stay.
        context.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
    }

    /**
     * The app's server: the system property "server.url" when set, else the string resource
     * server_url (this machine).
     */
    public static String serverUrl() {
        // The default is evaluated before the property is read, so the resource is looked up on
        // every call.
        return System.getProperty("server.url", BaseApp.instance.getString(R.string.server_url));
    }

    /** The endpoints of ServerApi on the app's server. */
    public static ServerApi api() {
        return create(ServerApi.class, serverUrl());
    }

    /** A client of the endpoint interface at baseUrl; the signed-in user's token goes along. */
    public static <T> T create(Class<T> api, String baseUrl) {
        // The interceptor runs per request and reads LoginInfo at that moment, so a sign-in or
        // sign-out takes effect without building a new client.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            LoginInfo loginInfo = LoginInfo.get();
            if (loginInfo != null && loginInfo.getToken() != null) {
                // header replaces any token header the request already had.
                request = request.newBuilder().header("token", loginInfo.getToken()).build();
            }
            return chain.proceed(request);
        }).build();
        // The RxJava3 adapter lets methods return Observable, and the Gson converter handles
        // bodies. Retrofit rejects a baseUrl whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
