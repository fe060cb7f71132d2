/*
 * The single call through which a chosen colour reaches the screen.
 */
package unnamed;

/** A screen whose colour the user sets. */
public interface WidgetPanel {
    void setColor(int color);
}
