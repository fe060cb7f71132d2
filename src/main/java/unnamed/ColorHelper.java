/*
 * Works on packed ARGB ints; withAlpha keeps only the low eight bits of alpha, because the shift
 * drops the rest.
 */
package unnamed;

/** Colour arithmetic of the widgets. */
public class ColorHelper {

    /** The colour with its alpha replaced, e.g. (0xff123456, 0x99) gives 0x99123456. */
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0x00ffffff);
    }
}
