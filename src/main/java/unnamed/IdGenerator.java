/*
 * Hands out strictly increasing ids from one shared static counter.
 */
package unnamed;

/** Ids that are unique within the app's run and grow with time: the clock in ms, never repeated. */
public final class IdGenerator {
    private static long last;

    public static synchronized long nextId() {
        // When the clock has not moved or has gone back, last + 1 is used instead: two calls at
        // 1000 ms give 1000, then 1001.
        last = Math.max(System.currentTimeMillis(), last + 1);
        return last;
    }
}
