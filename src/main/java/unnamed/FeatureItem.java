package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A row of the design screen that shows and saves one setting of a widget. B is the row's
 * view binding, inflated from the type argument.
 */
public abstract class FeatureItem<B> {
    public B binding;
    private Context context;
    private ConfigStore config;
    private Runnable onSaved;

    /** Shows the stored value. */
    public abstract void loadValue(ConfigStore store);

    /** Sets the row up and shows the stored value. */
    public abstract void setupView(ConfigStore store);

    /** Inflates the row for a widget's settings; onSaved runs after each save. */
    @SuppressWarnings("unchecked")
    public View createView(LayoutInflater inflater, ViewGroup parent, ConfigStore config, Runnable onSaved) {
        this.context = inflater.getContext();
        this.config = config;
        this.onSaved = onSaved;
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
            setupView(config);
            return (View) bindingClass.getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Context getContext() {
        return context;
    }

    public ConfigStore getConfig() {
        return config;
    }

    public void saveValue(String key, Object value) {
        config.put(key, value);
        if (onSaved != null) {
            onSaved.run();
        }
    }
}
