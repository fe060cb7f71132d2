/*
 * The base of every design row. createView finds the row's view-binding class from the generic
 * type argument and inflates it by reflection. It then runs the setup hook chain and the load hook
 * chain, in that order. The save methods all funnel into saveValues, which writes to the store and
 * runs the after-save callback. A subclass overrides whichever hook name it uses. Overriding an
 * earlier link without calling super cuts off every later link.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

/**
 * A row of the design screen that shows and saves one setting of a widget. B is the row's
 * view binding, inflated from the type argument.
 */
public abstract class FeatureItem<B> {
    /**
     * Null until createView has run.
     */
    public B binding;
    /** The design screen that shows the row; null outside it. */
    public FeatureHost host;
    /** A VIP-gated row: for a user who is not VIP it is locked and its saves are refused. */
    public boolean locked;
    /**
     * context, config and onSaved are set only by createView. getContext, getConfig, titleOf and
     * the saves need it to have run first.
     */
    private Context context;
    private ConfigStore config;
    private Runnable onSaved;

    /** Shows the stored value. Rows name this hook loadValue, refresh, onRefresh, loadFromPrefs or onConfigChanged. */
    public void loadValue(ConfigStore store) {
        // The chain runs loadValue, then refresh, onRefresh, loadFromPrefs and finally
        // onConfigChanged, which does nothing.
        refresh(store);
    }

    public void refresh(ConfigStore store) {
        onRefresh(store);
    }

    public void onRefresh(ConfigStore store) {
        loadFromPrefs(store);
    }

    public void loadFromPrefs(ConfigStore store) {
        onConfigChanged(store);
    }

    public void onConfigChanged(ConfigStore store) {
    }

    /** Sets the row up. Rows name this hook setupView, setupViews, bindSettings, initView, onBind or bindOptions. */
    public void setupView(ConfigStore store) {
        // The chain runs setupView, then setupViews, bindSettings, initView, onBind and finally
        // bindOptions, which does nothing.
        setupViews(store);
    }

    public void setupViews(ConfigStore store) {
        bindSettings(store);
    }

    public void bindSettings(ConfigStore store) {
        initView(store);
    }

    public void initView(ConfigStore store) {
        onBind(store);
    }

    public void onBind(ConfigStore store) {
        bindOptions(store);
    }

    public void bindOptions(ConfigStore store) {
    }

    /** Inflates the row for the design screen's widget settings. */
    public View createView(LayoutInflater inflater, ViewGroup parent, FeatureHost host) {
        // Only this overload records the host. The other one leaves host as it was.
        this.host = host;
        return createView(inflater, parent, host.config, host.onSaved);
    }

    /** Inflates the row for a widget's settings, set up and showing the stored value; onSaved runs after each save. */
    @SuppressWarnings("unchecked")
    public View createView(LayoutInflater inflater, ViewGroup parent, ConfigStore config, Runnable onSaved) {
        this.context = inflater.getContext();
        this.config = config;
        this.onSaved = onSaved;
        // Climbs the superclasses until one is generic, so a subclass of a concrete row still
        // finds the binding type its ancestor names.
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // Calls the binding class's static inflate(LayoutInflater, ViewGroup, boolean) with
            // false, so the caller attaches the returned root itself.
            binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            // binding is assigned before the hooks, because they read it. Setup runs before the
            // first load.
            setupView(config);
            loadValue(config);
            return (View) bindingClass.getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a missing inflate or getRoot, becomes an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public Context getHostContext() {
        return getContext();
    }

    public ConfigStore getConfig() {
        return config;
    }

    public ConfigStore getPrefs() {
        return getConfig();
    }

    public ConfigStore getConfigStore() {
        return getConfig();
    }

    /** A title given as a string, else the string resource. */
    public String titleOf(String title, int titleRes) {
        // Needs the context from createView whenever title is null.
        return title != null ? title : context.getString(titleRes);
    }

    public void saveValue(String key, Object value) {
        // singletonMap allows a null value, so saving null clears the key.
        saveValues(Collections.singletonMap(key, value));
    }

    /** Saves several values as one change; a locked row shows the stored values again instead. */
    public void saveValues(Map<String, ?> values) {
        // When a locked row is refused, reloading puts the control back to the stored value.
        // Nothing is written and onSaved does not run.
        if (locked && !VipChecker.isVip(context)) {
            loadValue(config);
            return;
        }
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            config.put(entry.getKey(), entry.getValue());
        }
        // onSaved runs once per call, however many keys were written, and also for an empty map.
        if (onSaved != null) {
            onSaved.run();
        }
    }

    public void save(String key, Object value) {
        saveValue(key, value);
    }

    public void saveConfig(String key, Object value) {
        saveValue(key, value);
    }

    public void saveSetting(String key, Object value) {
        saveValue(key, value);
    }

    public void saveProgress(String key, Object value) {
        saveValue(key, value);
    }

    public void putConfig(String key, Object value) {
        saveValue(key, value);
    }
}
