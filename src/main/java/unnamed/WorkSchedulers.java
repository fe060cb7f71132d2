/*
 * Keeps RxJava's shared io scheduler in one static field for background work.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Where work off the main thread runs: io for network and storage. */
public class WorkSchedulers {
    public static final Scheduler io = Schedulers.io();
}
