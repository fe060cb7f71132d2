package unnamed;

import android.view.View;

public final class TimeZoneClickListener implements View.OnClickListener {
    public final TimeZoneFragment fragment;

    public TimeZoneClickListener(TimeZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // This resets time_zone to the default zone, whichever view was clicked.
        this.fragment.saveSetting("time_zone", TimeZoneFragment.DEFAULT_ZONE);
    }
}
