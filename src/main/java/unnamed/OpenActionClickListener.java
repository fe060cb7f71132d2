/*
 * A view click listener that hands its WidgetOwner's open method a fresh OpenAction bound to that
 * same owner.
 */
package unnamed;

import android.view.View;

public final class OpenActionClickListener implements View.OnClickListener {

    public OpenActionClickListener(WidgetOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates a new OpenAction bound to the same owner.
        owner.open(new OpenAction(owner));
    }

    public final WidgetOwner owner;
}
