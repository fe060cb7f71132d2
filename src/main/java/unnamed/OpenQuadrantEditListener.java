/*
 * Opens QuadrantEditActivity from the fragment's host activity, passing that activity's widget id
 * and serial id as the extras system_widget_id and serial_id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnezo.widget.todo.activity.QuadrantEditActivity;

public final class OpenQuadrantEditListener implements View.OnClickListener {
    public final QuadrantWidgetFragment fragment;

    public OpenQuadrantEditListener(QuadrantWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        QuadrantWidgetFragment fragment = this.fragment;
        // requireContext throws if the fragment is detached when the click arrives.
        fragment.activity.startActivity(new Intent(fragment.requireContext(), QuadrantEditActivity.class)
                .putExtra("system_widget_id", fragment.activity.widgetId)
                .putExtra("serial_id", fragment.activity.serialId));
    }
}
