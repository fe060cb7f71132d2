/*
 * A two-choice row under clock_style with values 0 and 1, default 0, and labels from
 * design_clock_styles.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** What the clock shows: 0 the time, 1 the time and the date. */
public class ClockStyleFeature extends ChoiceFeature {
    public static final String KEY = "clock_style";

    public ClockStyleFeature() {
        super(KEY, R.string.design_clock_style, R.array.design_clock_styles, 0, 0, 1);
    }
}
