/*
 * A TimerFeature row with default Long.MIN_VALUE and label "left", which vip locks.
 */
package unnamed;

/** The count-down's target date, saved under the given key. */
public class CountDownArgs extends TimerFeature {

    public CountDownArgs(boolean vip, String key) {
        super(Long.MIN_VALUE, "left", key);
        locked = vip;
    }
}
