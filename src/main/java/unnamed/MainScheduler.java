/*
 * Wraps a Handler on the main looper in a TaskScheduler that is built once in the nested holder
 * class and shared through DEFAULT and get.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

/** The main thread as an RxJava scheduler, for results that touch views. */
public final class MainScheduler {
    public static final TaskScheduler DEFAULT = Resources.INSTANCE;

    /**
     * Every call returns the same shared instance.
     */
    public static Scheduler get() {
        return DEFAULT;
    }

    public static final class Resources {
        public static final TaskScheduler INSTANCE = new TaskScheduler(new Handler(Looper.getMainLooper()));
    }
}
