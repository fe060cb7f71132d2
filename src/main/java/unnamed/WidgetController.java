package unnamed;

/**
 * What the framework does for a placed widget besides drawing it; a widget class names its own with
 * @ControllerFor. This one does nothing more.
 */
public class WidgetController {

    /** The widget was put on the home screen and drawn. */
    public void onPlaced(RemoteViewsHost host) {
    }

    /** The home screen asked for an update of the widget (at start, each update period) and it was drawn. */
    public void onUpdate(RemoteViewsHost host) {
    }
}
