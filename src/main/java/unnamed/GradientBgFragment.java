/*
 * A BackgroundStyleFeature page built with the flags false and true.
 */
package unnamed;

/** The gradient background page: the gradients of GradientDrawables. */
public class GradientBgFragment extends BackgroundStyleFeature {
    public GradientBgFragment() {
        super(false, true);
    }
}
