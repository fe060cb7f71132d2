/*
 * Inflates the fragment's view by reflection on the binding class given as the type argument. It
 * then runs the hooks in a fixed order: initData, then initView, whose default forwards to the
 * no-argument onViewCreated. onRelease runs after the platform has torn the view down.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A fragment whose view is the binding of its type argument B. */
public abstract class BindingFragment<B> extends Fragment {
    public B binding;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Type type = getClass().getGenericSuperclass();
        // Walks up past subclasses written without type arguments to the first superclass that has
        // one, whose first argument is taken as the binding class.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            // Calls the binding's static inflate(inflater, container, false), so the view is not
            // added to the container here and the platform attaches the returned root.
            binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, container, false);
            return (View) bindingClass.getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            // A binding class without public inflate or getRoot methods fails view creation with
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initData();
        initView();
    }

    public void initData() {
    }

    /** Sets the views up. Fragments name this hook initView or onViewCreated. */
    public void initView() {
        onViewCreated();
    }

    public void onViewCreated() {
    }

    public void onRelease() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; binding keeps its last value.
        onRelease();
    }
}
