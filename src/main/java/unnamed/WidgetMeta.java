/*
 * Holds one value, fixed at construction, that chooses between a live preview and a picture.
 */
package unnamed;

/** What the design screen knows of a widget beyond its class: the SDK its live preview needs. */
public class WidgetMeta {
    /** Below this SDK the preview is the widget's picture at a fixed size; WidgetInfo.previewViewApi. */
    public final int minSdk;

    public WidgetMeta(int minSdk) {
        this.minSdk = minSdk;
    }
}
