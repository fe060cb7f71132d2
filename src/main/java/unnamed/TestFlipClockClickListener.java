/*
 * A test button handler that plays a flip-clock animation built by FlipClockView with a target
 * time aligned to the current second.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.test.TestActivity;
import com.jalnezo.comm.widget.global.activity.flipclock.FlipClockView;

import java.util.Objects;

public final class TestFlipClockClickListener implements View.OnClickListener {
    public final TestActivity activity;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        long currentTimeMillis = System.currentTimeMillis();
        // Rounds the current time down to a whole second and adds 700 ms; for example, 12,345 ms
        // becomes 12,700.
        activity.playAnimator(FlipClockView.createFlipAnimator(200, 0, currentTimeMillis - (currentTimeMillis % 1000) + 700, true, 800));
    }

    public TestFlipClockClickListener(TestActivity activity) {
        this.activity = activity;
    }
}
