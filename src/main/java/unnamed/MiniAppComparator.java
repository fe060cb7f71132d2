/*
 * Orders items by sortLetter, with '#' after every other letter, and breaks ties by comparing
 * their path strings.
 */
package unnamed;

import java.util.Comparator;

/** Orders mini apps by section letter, A to Z with '#' last, then by sort key. */
public final class MiniAppComparator implements Comparator<WechatMiniAppListFragment.MiniAppItem> {
    public static final MiniAppComparator INSTANCE = new MiniAppComparator();

    @Override
    public int compare(WechatMiniAppListFragment.MiniAppItem a, WechatMiniAppListFragment.MiniAppItem b) {
        if (a.sortLetter == b.sortLetter) {
            // Equal letters, two '#'s included, fall through to the path order.
            return a.path.compareTo(b.path);
        }
        // For 'B' against '#', a is not '#' and b is, so the result is -1 and 'B' comes first; for
        // 'A' against 'C' it is 'A' - 'C' = -2.
        return a.sortLetter == '#' ? 1 : b.sortLetter == '#' ? -1 : a.sortLetter - b.sortLetter;
    }
}
