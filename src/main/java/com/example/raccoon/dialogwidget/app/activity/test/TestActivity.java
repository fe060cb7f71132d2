package com.example.raccoon.dialogwidget.app.activity.test;

import android.app.Activity;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.databinding.ActivityTestBinding;
import com.jalnezo.comm.widget.global.activity.flipclock.FlipClockView;

import unnamed.TestFlipClockClickListener;

/** The test screen: the flip clock's flip, played on demand. */
public class TestActivity extends Activity {
    public ActivityTestBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.flipClock.setTime(System.currentTimeMillis() - 1000);
        binding.testFlipBtn.setOnClickListener(new TestFlipClockClickListener(this));
    }

    public void playAnimator(FlipClockView.Flip flip) {
        binding.flipClock.play(flip);
    }
}
