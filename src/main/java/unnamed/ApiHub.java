/*
 * Singleton whose server method hands out whatever ServerApi ShortcutResolver.api returns.
 */
package unnamed;

/** The clients of the services the widgets call. */
public class ApiHub {
    public static final ApiHub instance = new ApiHub();

    /** The app's own server (ServerApi). */
    public ServerApi server() {
        return ShortcutResolver.api();
    }
}
