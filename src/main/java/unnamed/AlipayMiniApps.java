/*
 * Holds one MMKV instance, opened once by its ID and shared as a static, plus the plain record
 * kept in it.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The Alipay mini apps the user saved: JSON of a SchemeInfo by key. */
public class AlipayMiniApps {
    public static final MMKV mmkv = MMKV.mmkvWithID("alipay_mini_apps");

    public static class SchemeInfo {
        public String name;
        public String appId;
        public String path;
        public String shareUrl;

        /**
         * Only name and appId are set here; path and shareUrl start out null.
         */
        public SchemeInfo(String name, String appId) {
            this.name = name;
            this.appId = appId;
        }
    }
}
