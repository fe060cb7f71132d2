/*
 * Starts TimeZoneListActivity through the feature host's startForResult. A TimeZoneResultListener
 * bound to the same feature receives the outcome.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnezo.comm.widget.global.activity.TimeZoneListActivity;

public final class TimeZoneClick implements View.OnClickListener {

    public final TimeZoneFeature owner;

    public TimeZoneClick(TimeZoneFeature owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View clickView) {
        TimeZoneFeature timeZoneFeature = this.owner;
        Intent intent = new Intent(timeZoneFeature.getContext(), TimeZoneListActivity.class);
        timeZoneFeature.host.startForResult(intent, new TimeZoneResultListener(timeZoneFeature));
    }
}
