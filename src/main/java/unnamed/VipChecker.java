/*
 * Static helpers used while building widgets and design tabs. The put* helpers advance a chain
 * over view ids: each stores the wrapper for the current id in the caller's map and returns a new
 * wrapper of the next kind for nextId, so one call both files the finished view and starts the
 * next. isVip compares the stored login's expiry with now. addGatedTab and its four aliases with
 * the same body build a one-feature tab by reflection. The string, JSON and intent helpers are
 * thin one-line wrappers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.LoginInfo;

import java.util.Map;

/**
 * Helpers of the widgets' view chains. Each put* helper puts the given wrapper in the map under
 * its id and returns a new wrapper for the next id.
 */
public class VipChecker {

    /** The current wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** True only while the stored login's VIP expiry (milliseconds) is later than now. */
    public static boolean isVip(Context context) {
        LoginInfo loginInfo = LoginInfo.get();
        // No stored login counts as not VIP, and an expiry equal to now already counts as expired.
        return loginInfo != null && loginInfo.getVipExpiry() > now();
    }

    /**
     * The raw Map takes the id autoboxed as an Integer; an entry already under that id is
     * replaced.
     */
    public static ImageWrapper putLayoutNextImage(int id, Map map, LayoutWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new ImageWrapper(views, nextId);
    }

    public static ViewWrapper putImageNextView(int id, Map map, ImageWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new ViewWrapper(views, nextId);
    }

    public static ImageWrapper putImageNextImage(int id, Map map, ImageWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new ImageWrapper(views, nextId);
    }

    public static TextWrapper putTextNextText(int id, Map map, TextWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new TextWrapper(views, nextId);
    }

    public static ContainerWrapper putImageNextContainer(int id, Map map, ImageWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new ContainerWrapper(views, nextId);
    }

    public static TextWrapper putLinearNextText(int id, Map map, LinearWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new TextWrapper(views, nextId);
    }

    public static TextWrapper putImageNextText(int id, Map map, ImageWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new TextWrapper(views, nextId);
    }

    public static TextWrapper putLayoutNextText(int id, Map map, LayoutWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new TextWrapper(views, nextId);
    }

    /** The two texts joined, a null one left out: ("28", "°") gives "28°". */
    public static String joinText(String first, String second) {
        // Two nulls give "", not "nullnull".
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /** A log line of three parts, e.g. ("val:", "x", "error:") gives "val:xerror:". */
    public static String logMessage(String first, String second, String third) {
        // Unlike joinText, nulls are not dropped: ("a", null, "b") gives "anullb".
        return first + second + third;
    }

    /** The object of the type that the JSON text holds. */
    public static Object fromJson(String json, Class<?> type) {
        // A new Gson is made on each call; the caller casts the result to the type it passed.
        return new Gson().fromJson(json, type);
    }

    /** A key that starts with prefix, to append the rest to. */
    public static StringBuilder cacheKey(String prefix) {
        return new StringBuilder(prefix);
    }

    /** Routes a click on viewId to the widget and returns a new intent for the next view. */
    public static Intent bindClick(RemoteViewsBase views, int viewId, Intent intent) {
        // Returns a new empty Intent for the next view rather than reusing the one just bound.
        views.setClickIntent(viewId, intent);
        return new Intent();
    }

    /** A builder of a path that starts with the given folder. */
    public static StringBuilder pathBuilder(String folder) {
        return new StringBuilder(folder);
    }

    /**
     * Puts a single feature, made with its (vip, flag) constructor, in the tab and builds the tab;
     * with vip the feature is locked for a user who is not VIP.
     */
    public static void addGatedTab(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        try {
            // getConstructor finds only a public (boolean, boolean) constructor; without one the
            // NoSuchMethodException is rethrown wrapped in IllegalStateException.
            FeatureItem<?> feature = (FeatureItem<?>) featureClass.getConstructor(boolean.class, boolean.class)
                    .newInstance(vip, flag);
            // Set again after construction, so the tab's lock follows vip whatever the constructor
            // did with it.
            feature.locked = vip;
            tab.addFeature(feature);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Reached only when adding succeeded; a reflection failure throws before the tab is built.
        tab.build();
    }

    /**
     * add, addSingleFeature, addTab and addVipTab all pass their arguments unchanged to
     * addGatedTab.
     */
    public static void add(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        addGatedTab(vip, flag, tab, featureClass);
    }

    public static void addSingleFeature(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        addGatedTab(vip, flag, tab, featureClass);
    }

    public static void addTab(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        addGatedTab(vip, flag, tab, featureClass);
    }

    public static void addVipTab(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        addGatedTab(vip, flag, tab, featureClass);
    }
}
