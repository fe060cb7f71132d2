/*
 * Shows the stored time zone id, or the device's zone when none is stored. Taps on the label and
 * on the reset button go to their own handlers.
 */
package unnamed;

import com.jalnezo.widget.time.databinding.AppwidgetTimeViewFeatureTimeZoneBinding;

import java.util.TimeZone;

/** A clock's time zone (time_zone): a tap picks one from the zone list, reset goes back to DEFAULT_ZONE. */
public class TimeZoneFeature extends FeatureItem<AppwidgetTimeViewFeatureTimeZoneBinding> {
    public static final String KEY = "time_zone";
    /**
     * Read once, when the class loads, so a later change of the device zone is not seen until the
     * process restarts.
     */
    public static final String DEFAULT_ZONE = TimeZone.getDefault().getID();

    @Override
    public void setupView(ConfigStore store) {
        binding.timeZoneTv.setOnClickListener(new TimeZoneClick(this));
        binding.resetBtn.setOnClickListener(new TimeZoneClickListener(this));
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.timeZoneTv.setText(get(store));
    }

    public static String get(ConfigStore store) {
        return store.getString(KEY, DEFAULT_ZONE);
    }
}
