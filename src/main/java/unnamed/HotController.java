/*
 * A WidgetController for hot-list widgets that asks the host to reload its data.
 */
package unnamed;

/**
 * The controller of the hot-list widgets: when one is placed and on each update of the home screen
 * the lists are fetched in the background, silently; the widget redraws when they come.
 */
public class HotController extends WidgetController {

    @Override
    public void onPlaced(RemoteViewsHost host) {
        // On placement, the host's data refresh runs with the widget's settings.
        host.onDataRefresh(host.getConfig());
    }

    @Override
    public void onUpdate(RemoteViewsHost host) {
        // Each update requests a refresh rather than running one directly.
        host.onRequestRefresh(host.getConfig());
    }
}
