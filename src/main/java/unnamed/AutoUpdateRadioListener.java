/*
 * Saves the auto_update flag from a radio group: true for auto_rb and false for click_rb. Any
 * other checked id leaves the setting unchanged.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

public final class AutoUpdateRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final AutoUpdateFeature target;

    public AutoUpdateRadioListener(AutoUpdateFeature target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.auto_rb) {
            target.saveValue("auto_update", true);
        } else if (checkedId == R.id.click_rb) {
            target.saveValue("auto_update", false);
        }
    }
}
