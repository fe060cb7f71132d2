/*
 * A click listener that, for any view it is attached to, calls setColor(0xFFFFFF) on the
 * WidgetPanel it holds.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    public final WidgetPanel widget;

    public ViewClickListener(WidgetPanel widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        widget.setColor(0xFFFFFF);
    }
}
