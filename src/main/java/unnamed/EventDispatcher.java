/*
 * Passes each account-change payload on to every observer held by the host, cast to ConfigStore,
 * in observer list order.
 */
package unnamed;

public final class EventDispatcher implements AccountInfoCallback {
    public final FeatureHost host;

    @Override
    public final void onAccountChanged(Object o) {
        ConfigStore configStore = (ConfigStore) o;
        for (ConfigObserver callback : host.observers) {
            callback.onConfigChanged(configStore);
        }
    }

    public EventDispatcher(FeatureHost host) {
        this.host = host;
    }
}
