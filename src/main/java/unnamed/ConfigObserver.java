/*
 * Gets the edited widget's whole settings store on every change.
 */
package unnamed;

/** Told each time the edited widget's settings change. */
public interface ConfigObserver {
    void onConfigChanged(ConfigStore configStore);
}
