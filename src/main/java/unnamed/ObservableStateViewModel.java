/*
 * View model that exposes a single live state holding a ConfigStore.
 */
package unnamed;

public class ObservableStateViewModel extends BaseViewModel {
    public LiveState<ConfigStore> states = new LiveState<>();
}
