/*
 * Sets up the shared background style page with both of its constructor flags off.
 */
package unnamed;

/** The solid background page: plain colour presets. */
public class SolidBgFragment extends BackgroundStyleFeature {
    public SolidBgFragment() {
        super(false, false);
    }
}
