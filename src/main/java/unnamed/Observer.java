/*
 * Redeclares SingleObserver's three callbacks under a local name, so implementations can be typed
 * against this interface.
 */
package unnamed;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public interface Observer<T> extends SingleObserver<T> {

    void onSubscribe(Disposable d) ;
    void onError(Throwable e) ;
    void onSuccess(T t);
}
