package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/**
 * Helpers of the widgets' view chains. Each put* helper puts the given wrapper in the map under
 * its id and returns a new wrapper for the next id.
 */
public class VipChecker {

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

    public static TextWrapper putLinearNextText(int id, Map map, LinearWrapper wrapper, RemoteViewsBase views, int nextId) {
        map.put(id, wrapper);
        return new TextWrapper(views, nextId);
    }

    /** Routes a click on viewId to the widget and returns a new intent for the next view. */
    public static Intent bindClick(RemoteViewsBase views, int viewId, Intent intent) {
        views.setClickIntent(viewId, intent);
        return new Intent();
    }

    /** Whether the signed-in user is VIP: a licence check, nothing here grants it. */
    public static boolean isVip(Context context) {
        return checkVip(context);
    }

    private static boolean checkVip(Context context) {
        // issue 3 reads the signed-in account's VIP expiry here
        return false;
    }

    /**
     * Puts a single feature, made with its (vip, flag) constructor, in the tab and builds the tab;
     * with vip the feature is locked for a user who is not VIP.
     */
    public static void addGatedTab(boolean vip, boolean flag, TabListFragment.TabBuilder tab, Class<?> featureClass) {
        try {
            FeatureItem<?> feature = (FeatureItem<?>) featureClass.getConstructor(boolean.class, boolean.class)
                    .newInstance(vip, flag);
            feature.locked = vip;
            tab.addFeature(feature);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tab.build();
    }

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
