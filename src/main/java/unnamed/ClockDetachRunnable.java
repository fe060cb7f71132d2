/*
 * When run, unregisters a FixTextClock's content observer from its context's content resolver. If
 * no observer is set, it makes no call.
 */
package unnamed;

import com.xxxlin.core.widget.FixTextClock;

public final class ClockDetachRunnable implements Runnable {

    public final FixTextClock clock;

    public ClockDetachRunnable(FixTextClock clock) {
        this.clock = clock;
    }


    @Override
    public void run() {
        FixTextClock textClock = clock;
        if (textClock.contentObserver != null) {
            textClock.getContext().getContentResolver().unregisterContentObserver(textClock.contentObserver);
        }
    }
}
