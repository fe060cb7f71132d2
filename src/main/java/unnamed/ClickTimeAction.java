/*
 * A touch action row whose key is fixed to launch_0, overriding TouchActionFeature's getKey.
 */
package unnamed;

/** The touch action of a widget's time area, saved under launch_0. */
public class ClickTimeAction extends TouchActionFeature {

    public ClickTimeAction(String title) {
        super(title);
    }

    @Override
    public String getKey() {
        return "launch_0";
    }
}
