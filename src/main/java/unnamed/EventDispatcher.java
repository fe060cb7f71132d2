package unnamed;

public final class EventDispatcher implements AccountInfoCallback {
    public final FeatureHost host;

    @Override
    public final void onAccountChanged(Object o) {
        FeatureHost container = host;
        ConfigStore configStore = (ConfigStore) o;
        for (ConfigObserver callback : container.observers) {
            callback.onConfigChanged(configStore);
        }
    }

    public EventDispatcher(FeatureHost host) {
        this.host = host;
    }
}
