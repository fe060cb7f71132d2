/*
 * Immutable value for one built-in entry, looked up by id in ShortcutRepository.entries; iconRes
 * is a drawable resource id.
 */
package unnamed;

/** A built-in quick start entry (quickStart://id): its icon, title and the link it opens. */
public class ShortcutInfo {
    public final int id;
    public final int iconRes;
    public final String title;
    public final String uri;

    public ShortcutInfo(int id, int iconRes, String title, String uri) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
        this.uri = uri;
    }
}
