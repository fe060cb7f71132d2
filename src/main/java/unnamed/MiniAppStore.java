/*
 * One MMKV instance with ID wechat_mini_apps, opened when the class loads, and MiniApp, the saved
 * record.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/** The WeChat mini apps the user saved: JSON of a MiniApp by key. */
public class MiniAppStore {
    public static final MMKV mmkv = MMKV.mmkvWithID("wechat_mini_apps");

    public static class MiniApp {
        public String name;
        /** The mini app's account original id (gh_...). */
        public String userName;
        /**
         * The constructor leaves this null; callers set it when the mini app opens on a page.
         */
        public String path;

        public MiniApp(String name, String userName) {
            this.name = name;
            this.userName = userName;
        }
    }
}
