/*
 * Static lookup table from the twelve zodiac-sign names to Constellation entries holding a
 * drawable resource id. The table is filled once when the class is initialized. Callers look a
 * sign up by its exact name string, and a name not in the table yields null from get.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class ConstellationData {

    public static class Constellation {
        public int drawableRes;

        /**
         * The name argument is not stored; only the drawable id is kept, so the map key is the
         * only record of the name.
         */
        public Constellation(String name, int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    /**
     * Sized for twelve entries. The map is public, static and mutable, so any code can add or
     * replace entries after the static block runs.
     */
    public static Map<String, Constellation> CONSTELLATIONS = new HashMap<>(12);
    static {
        CONSTELLATIONS.put("双子座", new Constellation("双子座", R.drawable.ic_constellation_gemini));
        CONSTELLATIONS.put("处女座", new Constellation("处女座", R.drawable.ic_constellation_virgo));
        CONSTELLATIONS.put("天秤座", new Constellation("天秤座", R.drawable.ic_constellation_libra));
        CONSTELLATIONS.put("狮子座", new Constellation("狮子座", R.drawable.ic_constellation_leo));
        CONSTELLATIONS.put("白羊座", new Constellation("白羊座", R.drawable.ic_constellation_aries));
        CONSTELLATIONS.put("射手座", new Constellation("射手座", R.drawable.ic_constellation_sagittarius));
        CONSTELLATIONS.put("巨蟹座", new Constellation("巨蟹座", R.drawable.ic_constellation_cancer));
        CONSTELLATIONS.put("摩羯座", new Constellation("摩羯座", R.drawable.ic_constellation_capricornus));
        CONSTELLATIONS.put("双鱼座", new Constellation("双鱼座", R.drawable.ic_constellation_pisces));
        CONSTELLATIONS.put("金牛座", new Constellation("金牛座", R.drawable.ic_constellation_taurus));
        CONSTELLATIONS.put("天蝎座", new Constellation("天蝎座", R.drawable.ic_constellation_scorpio));
        CONSTELLATIONS.put("水瓶座", new Constellation("水瓶座", R.drawable.ic_constellation_aquarius));
    }
}
