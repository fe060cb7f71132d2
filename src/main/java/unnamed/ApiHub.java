package unnamed;

/** The clients of the services the widgets call. */
public class ApiHub {
    public static final ApiHub instance = new ApiHub();

    /** The app's own server (h3). */
    public h3 server() {
        return ShortcutResolver.api();
    }
}
