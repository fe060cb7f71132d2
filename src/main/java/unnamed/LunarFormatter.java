/*
 * Formats a LunarDate as Chinese text by indexing fixed character strings; nothing is held besides
 * the date.
 */
package unnamed;

/** The Chinese names of a lunar date: month, day, the year's ganzhi and zodiac. */
public class LunarFormatter {
    private static final String MONTHS = "正二三四五六七八九十冬腊";
    private static final String DIGITS = "一二三四五六七八九十";
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private final LunarDate date;

    public LunarFormatter(LunarDate date) {
        this.date = date;
    }

    /** The month's name without 月, e.g. "正", "冬", "闰二". */
    public String getLunarMonth() {
        // Month 1 indexes MONTHS at 0. A leap month only adds the 闰 prefix.
        return (date.leap ? "闰" : "") + MONTHS.charAt(date.month - 1);
    }

    /** The day's name, e.g. "初一", "初十", "十五", "二十", "廿六", "三十". */
    public String getLunarDay() {
        // 20 and 30 are special-cased because the general rule would give "十十" and "廿十".
        if (date.day == 20) {
            return "二十";
        } else if (date.day == 30) {
            return "三十";
        }
        // For day 15, the tens index is 15 / 10 = 1, giving "十", and (15 - 1) % 10 = 4 gives "五",
        // so the result is "十五". Day 10 lowers the tens index by 1 to get "初十".
        return TENS[date.day / 10 - (date.day % 10 == 0 ? 1 : 0)] + DIGITS.charAt((date.day - 1) % 10);
    }

    /** The year's stem and branch, e.g. "甲辰" for 2024. */
    public String getGanzhiYear() {
        // Year 4 starts the cycle. For 2024, (2024 - 4) mod 60 = 40, so the stem is 40 % 10 = 0
        // (甲) and the branch is 40 % 12 = 4 (辰). floorMod keeps early years non-negative.
        int cycle = Math.floorMod(date.year - 4, 60);
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12);
    }

    /** The year's animal, e.g. "龙" for 2024. */
    public String getZodiac() {
        // Uses the same base year as the branch, so the animal always matches it.
        return "" + ZODIAC.charAt(Math.floorMod(date.year - 4, 12));
    }
}
