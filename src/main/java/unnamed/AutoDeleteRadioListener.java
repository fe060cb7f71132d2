/*
 * Saves the auto-delete choice from a radio group under quadrant_auto_del through the holder. The
 * no-delete button saves 0 and the after-delete button saves 1.
 */
package unnamed;

import android.widget.RadioGroup;

public final class AutoDeleteRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final AutoDeleteFeature holder;
    public final ConfigStore prefs;

    public AutoDeleteRadioListener(AutoDeleteFeature holder, ConfigStore prefs) {
        this.holder = holder;
        this.prefs = prefs;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id that matches neither button saves nothing.
        if (checkedId == holder.binding.noDelRb.getId()) {
            holder.saveValue("quadrant_auto_del", 0);
        } else if (checkedId == holder.binding.afterDelRb.getId()) {
            holder.saveValue("quadrant_auto_del", 1);
        }
    }
}
