package com.jalnezo.comm.widget.global.activity.flipclock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnezo.comm.widget.global.databinding.ActivityFlipClockBinding;

import unnamed.AppPrefs;
import unnamed.CallbackRunner;
import unnamed.FlipClockSecondListener;

/** The flip clock: flips to the time each second; the switch shows or hides the seconds (flip_clock_show_second). */
public class FlipClockActivity extends Activity {
    public ActivityFlipClockBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new CallbackRunner(this::tick);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFlipClockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        boolean showSecond = AppPrefs.prefs.getBoolean("flip_clock_show_second", true);
        binding.secondSwitch.setChecked(showSecond);
        setShowSecond(showSecond);
        refreshClock();
        binding.secondSwitch.setOnCheckedChangeListener(new FlipClockSecondListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    private void tick() {
        long now = System.currentTimeMillis();
        binding.flipClock.play(FlipClockView.createFlipAnimator(0, 0, now, binding.flipClock.showSecond, 600));
        handler.postDelayed(tick, 1000 - now % 1000);
    }

    public void setShowSecond(boolean showSecond) {
        binding.flipClock.showSecond = showSecond;
    }

    /** Shows the time now at once. */
    public void refreshClock() {
        binding.flipClock.setTime(System.currentTimeMillis());
    }
}
