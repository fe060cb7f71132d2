/*
 * Wraps a view binding as a RecyclerView row and takes the row's view from the binding's getRoot
 * by reflection; a binding without a public getRoot makes construction throw
 * IllegalStateException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView row holding its view binding. */
public class BindingViewHolder<B> extends RecyclerView.ViewHolder {
    public final B binding;

    public BindingViewHolder(B binding) {
        super(rootOf(binding));
        this.binding = binding;
    }

    private static View rootOf(Object binding) {
        try {
            return (View) binding.getClass().getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
