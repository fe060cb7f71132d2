/*
 * One-method observer; value arrives as Object, so implementations cast it themselves.
 */
package unnamed;

/** An observer of a LiveState: the signed-in account (null when signed out), or the edited settings. */
public interface AccountInfoCallback {
    void onAccountChanged(Object value);
}
