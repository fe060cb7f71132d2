/*
 * Holder for SchemeInfo, a value that pairs a scheme string with its query parameter map; the map
 * reference is fixed, while the scheme can be reassigned.
 */
package unnamed;

import java.util.Map;

/** A scheme to open and its query parameters. */
public class SchemeConfig {
    public static class SchemeInfo {
        public String scheme;
        public final Map<String, String> params;

        public SchemeInfo(String scheme, Map<String, String> params) {
            this.scheme = scheme;
            this.params = params;
        }
    }
}
