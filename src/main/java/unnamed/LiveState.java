/*
 * Holds one value and a list of observers, and pushes every setValue to all of them, with no
 * threading or lifecycle handling.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A value that tells its observers each time it is set; a new observer gets the value once set. */
public class LiveState<T> {
    private final List<AccountInfoCallback> observers = new ArrayList<>();
    private T value;
    /**
     * Kept apart from value so that a null, once set, still counts and is replayed to new
     * observers.
     */
    private boolean set;

    public LiveState() {
    }

    public LiveState(T value) {
        setValue(value);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        set = true;
        // Iterates over a copy, so an observer can remove itself or add another during the
        // callback. One added during the callback is not called in this round.
        for (AccountInfoCallback observer : new ArrayList<>(observers)) {
            observer.onAccountChanged(value);
        }
    }

    public void observe(AccountInfoCallback observer) {
        // An observer added twice is called twice for each change.
        observers.add(observer);
        if (set) {
            observer.onAccountChanged(value);
        }
    }

    public void removeObserver(AccountInfoCallback observer) {
        observers.remove(observer);
    }
}
