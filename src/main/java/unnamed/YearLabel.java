/*
 * Converts the SimpleDate to a lunar date once, in the constructor; getLabel then joins the ganzhi
 * year, the zodiac and the year character.
 */
package unnamed;

/** The sexagenary (ganzhi) name and zodiac of a date's lunar year, e.g. 2024-03-06 gives "甲辰龙年". */
public class YearLabel {
    private final LunarFormatter lunar;

    public YearLabel(SimpleDate date) {
        this.lunar = new LunarFormatter(new LunarDate(date.year, date.month, date.day));
    }

    public String getLabel() {
        return lunar.getGanzhiYear() + lunar.getZodiac() + "年";
    }
}
