package unnamed;

/** Ids that never repeat in a run and grow with time: the clock in ms, or one past the last id. */
public class IdGenerator {
    private static long last;

    public static synchronized long nextId() {
        last = Math.max(System.currentTimeMillis(), last + 1);
        return last;
    }
}
