/*
 * Percent-encodes text as a UTF-8 form value, so spaces become "+".
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtils {

    /** The text as a URL query value, e.g. "#a b#" gives "%23a+b%23". */
    public static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
