package unnamed;

/** The sexagenary (ganzhi) name and zodiac of a date's year, e.g. 2024 gives "甲辰龙年". */
public class YearLabel {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    private final int year;

    public YearLabel(SimpleDate date) {
        this.year = date.year;
    }

    public String getLabel() {
        int cycle = Math.floorMod(year - 4, 60);
        return "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12) + ZODIAC.charAt(cycle % 12) + "年";
    }
}
