package unnamed;

import android.view.View;

public final class ViewClickListener2 implements View.OnClickListener {

    public ViewClickListener2(WidgetOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates a new OpenAction bound to the same owner.
        owner.open(new OpenAction(owner));
    }

    public final WidgetOwner owner;
}
