/*
 * Passes success and error through to a downstream observer, and stores each new subscription's
 * Disposable in a shared AtomicReference.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplacingObserver<T> implements Observer<T> {

    public final AtomicReference<Disposable> disposable;
    public final Observer<? super T> downstream;

    public ReplacingObserver(AtomicReference<Disposable> disposable, Observer<? super T> downstream) {
        this.disposable = disposable;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Replaces the held Disposable without disposing the old one. If the reference is already
        // disposed, d is disposed instead. The downstream's onSubscribe is never called.
        DisposableHelper.replace(disposable, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
