/*
 * Copies the fields it needs out of a ShortcutInfo and keeps the info itself as the icon source.
 */
package unnamed;

/** An app's shortcut as LauncherApps gives it: its package, id, label and the source of its icon. */
public class AppShortcut {
    public final String pkg;
    public final String id;
    public final String label;
    public final Object iconSource;

    public AppShortcut(android.content.pm.ShortcutInfo info) {
        pkg = info.getPackage();
        id = info.getId();
        // valueOf turns a null short label into the text "null".
        label = String.valueOf(info.getShortLabel());
        iconSource = info;
    }
}
