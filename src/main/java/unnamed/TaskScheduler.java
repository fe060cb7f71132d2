/*
 * An RxJava Scheduler that gives every task to the Handler's post, so all work runs on the
 * Handler's looper thread. Its workers come from Schedulers.from, with post used as the executor.
 */
package unnamed;

import android.os.Handler;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** An RxJava scheduler that runs its work on a Handler's thread. */
public class TaskScheduler extends Scheduler {
    private final Scheduler scheduler;

    public TaskScheduler(Handler handler) {
        scheduler = Schedulers.from(handler::post);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }
}
