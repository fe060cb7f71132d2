/*
 * Copies a StyleContext's context, config and night flag into a separate type used by list rows.
 */
package unnamed;

/** What a list's rows render with: the same context, settings and night mode as their widget. */
public class ItemContext extends StyleContext {
    public ItemContext(StyleContext style) {
        super(style.context, style.config, style.night);
    }
}
