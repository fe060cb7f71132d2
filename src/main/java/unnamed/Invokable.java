/*
 * Callback that takes no arguments and returns nothing.
 */
package unnamed;

/** A piece of work to call, as CallbackRunner runs it. */
public interface Invokable {
    void invoke();
}
