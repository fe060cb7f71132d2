/*
 * Hands out MainScheduler's scheduler so Rx results are observed on the main thread.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;

/** The main thread as an RxJava scheduler: MainScheduler's. */
public class UiSchedulers {

    public static Scheduler mainThread() {
        return MainScheduler.get();
    }
}
