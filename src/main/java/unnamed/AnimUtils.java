/*
 * One static helper for integer interpolation.
 */
package unnamed;

/** Animation arithmetic. */
public class AnimUtils {

    /** The value a fraction of the way from start to end, e.g. (100, 200, 0.25) gives 125. */
    public static int lerp(int start, int end, float fraction) {
        // Fractions outside 0 to 1 extrapolate: (100, 200, 1.5) gives 250.
        return start + Math.round(fraction * (end - start));
    }
}
