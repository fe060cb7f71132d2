/*
 * Saves the flip clock's show-seconds switch to AppPrefs, applies it to the activity, then
 * refreshes the clock.
 */
package unnamed;

import android.widget.CompoundButton;

import com.jalnezo.comm.widget.global.activity.flipclock.FlipClockActivity;

public final class FlipClockSecondListener implements CompoundButton.OnCheckedChangeListener {

    public final FlipClockActivity activity;

    public FlipClockSecondListener(FlipClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPrefs.prefs.putBoolean("flip_clock_show_second", isChecked);
        // 显示与隐藏秒数
        activity.setShowSecond(isChecked);
        // This runs after setShowSecond so that the new setting is in place before the refresh.
        activity.refreshClock();
    }
}
