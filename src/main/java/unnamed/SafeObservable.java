/*
 * A base class for RxJava single sources that sends every subscription through subscribeActual. A
 * NullPointerException passes through unchanged. Any other throwable first goes to throwIfFatal
 * and is then reported, because subscribe cannot declare checked exceptions.
 */
package unnamed;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.Objects;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

public abstract class SafeObservable implements SingleSource {

    @Override
    public final void subscribe(SingleObserver observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            UsageStatsUtils.throwIfFatal(ex);
            UsageStatsUtils.reportError(ex);
            // other failures leave this method wrapped in a NullPointerException
            final NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            // The original throwable stays reachable through getCause().
            npe.initCause(ex);
            throw npe;
        }
    }

    /**
     * Implemented by subclasses; the observer has already been checked to be non-null.
     */
    public abstract void subscribeActual(SingleObserver observer);
}
